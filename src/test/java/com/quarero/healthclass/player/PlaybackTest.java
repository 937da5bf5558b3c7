/*
 * Exercises playback through the settings screen's player bar, through PlayerHelper on the home
 * screen, and through PlayUtil with PlayService on Wi-Fi and on a mobile network. setUp starts
 * StubServer, then Playback.start, which binds PlayerService and registers each file's media info,
 * then caches album 1's four programs. Whether a file plays is read from Playback's kept shadow
 * media players. Playback.idle moves the main looper's clock forward, so posted binder work,
 * callbacks and completions run inside those windows.
 */
package com.quarero.healthclass.player;

import static com.quarero.healthclass.player.Playback.idle;
import static com.quarero.healthclass.player.Playback.plays;
import static com.quarero.healthclass.player.Playback.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.play.MobileNetWorkActivity;
import com.quarero.healthclass.play.PlayService;
import com.quarero.healthclass.play.PlayUtil;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.home.HomeActivity;
import com.quarero.healthclass.ui.player.PlayerActivity;
import com.quarero.healthclass.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubserver.StubServer;

/**
 * The player bar, going on to the next program, and the live-stream player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Started fresh in setUp and stopped in tearDown for each test.
     */
    private StubServer server;
    /**
     * Programs 101 to 104, in that order, as Playback.cacheAlbum saved them.
     */
    private List<OverProgram> album;

    @Before
    public void setUp() {
        server = StubServer.start();
        // This has to run before any screen binds, so that the bind reaches this test's
        // PlayerService and the list of kept players starts empty.
        Playback.start();
        album = Playback.cacheAlbum();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void barShowsTheProgramItsButtonStopsAndPlaysATapOpensThePlayer() {
        // Saving the second program (102) as the last played gives the bar something to show and
        // to play.
        PlayerSettings.saveLastPlayProgram(album.get(1));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the bar's bind and first update run before its text is checked.
        idle(100);
        View bar = activity.findViewById(R.id.player_bar);
        assertTrue(Playback.shows(bar, "夏季养心"));
        ImageView button = (ImageView) bar.findViewById(R.id.play_btn);

        // The first tap starts 102, and the button's drawable switches to the pause image.
        button.performClick();
        idle(100);
        assertTrue(plays(url("102")));
        assertEquals(R.drawable.player_bar_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The second tap stops it, and the drawable goes back to the play image.
        button.performClick();
        idle(100);
        assertFalse(plays(url("102")));
        assertEquals(R.drawable.player_bar_play, shadowOf(button.getDrawable()).getCreatedFromResId());

        ((ViewGroup) bar.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        // Tapping the view pager's first page asks for PlayerActivity.
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNextProgramOfTheAlbumFollowsAtTheEndOfOne() throws Exception {
        // The home screen is created first, so that its player bar exists when the play index
        // changes later.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        // 104 is the album's last program, so its end must wrap round to 101.
        PlayerSettings.saveLastPlayProgram(album.get(3));
        PlayerHelper helper = new PlayerHelper(RuntimeEnvironment.getApplication(), null);
        helper.bindPlayService();
        idle(100);
        helper.play();
        idle(100);
        assertTrue(plays(url("104")));

        // Each file was registered as 1000 ms long, so one DURATION of idling runs 104's shadow
        // player to completion and lets the next program start.
        idle(Playback.DURATION);
        // the last program wraps round to the first
        assertTrue(plays(url("101")));
        assertEquals("101", PlayerSettings.getLastPlayRecord().getId());
        // playIndex sends onPlayIndex alone; the bar refreshes on it
        assertTrue(Playback.shows(home.findViewById(R.id.player_bar), "春季养肝"));
    }

    @Test
    public void playUtilPlaysAStreamAndOnAMobileNetworkAsksFirst() {
        // First pass: an active Wi-Fi network, so PlayUtil's request plays straight away.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlayUtil.play(app, url("101"));
        // Robolectric only records the service start, so the test builds PlayService from that
        // intent and delivers startCommand itself. The start ids rise from 1 to 3 across the three
        // deliveries.
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        idle(100);
        assertTrue(plays(url("101")));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On a mobile network the same request does not play. An activity asking the user is
        // started instead.
        PlayUtil.play(app, url("102"));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle(100);
        assertFalse(plays(url("102")));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(MobileNetWorkActivity.class.getName(), prompt.getComponent().getClassName());

        MobileNetWorkActivity activity = Robolectric.buildActivity(MobileNetWorkActivity.class, prompt).setup().get();
        // Continuing finishes the prompt and starts PlayService once more. The test delivers that
        // start with id 3, after which 102 plays.
        activity.findViewById(R.id.mobile_network_continue_btn).performClick();
        assertTrue(activity.isFinishing());
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        idle(100);
        assertTrue(plays(url("102")));
    }
}
