/*
 * Checks the player screen, the album detail list and the program list against a StubServer, with
 * Playback started before each test to observe what the player is playing. Tests either reach the
 * player from an album tap, or seed the last played program through PlayerSettings using
 * Playback.cacheAlbum. They then click controls and let posted work run with idle(100) before
 * asking Playback whether a URL plays or a text is shown. The advert test edits server data to
 * take the advert path, and the last test calls PlayerHelper directly to check where an early seek
 * is stored.
 */
package com.quarero.healthclass.ui.player;

import static com.quarero.healthclass.player.Playback.idle;
import static com.quarero.healthclass.player.Playback.plays;
import static com.quarero.healthclass.player.Playback.url;
import static com.quarero.healthclass.Looping.waitFor;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.player.Playback;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.album.AlbumDetailsActivity;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/**
 * The player screen and the program list, with the server stand-in's album 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Playback.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProgramTappedOnTheAlbumPlaysAndThePlayerShowsIt() throws Exception {
        TopAodCategory aod = new TopAodCategory();
        aod.setAlbum_id("1");
        aod.setAlbum_type("1");
        aod.setAlbum_name("中医养生讲座");
        // Passed as the topAod extra so the album screen loads album 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class).putExtra("topAod", aod);
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) album.findViewById(R.id.album_recycler_view);
        // Waiting for all three programs keeps the tap from landing before the list is filled;
        // position 1 should play program 102.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        assertTrue(plays(url("102")));

        // The album tap also queued the player screen, which is built from that same intent so it
        // shows what was started.
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        idle(100);
        assertTrue(Playback.shows(player.getWindow().getDecorView(), "夏季养心"));
    }

    @Test
    public void playStopsPlaysAndNextGoesOnInTheAlbum() {
        List<OverProgram> album = Playback.cacheAlbum();
        // Saving the first cached program as last played makes the player open on program 101.
        PlayerSettings.saveLastPlayProgram(album.get(0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle(100);
        View play = player.findViewById(R.id.play_iv);

        // The play button toggles: the first click plays 101 and the second stops it. Next then
        // moves on to 102 in album order and updates the title shown.
        play.performClick();
        idle(100);
        assertTrue(plays(url("101")));
        play.performClick();
        idle(100);
        assertFalse(plays(url("101")));

        player.findViewById(R.id.next_iv).performClick();
        idle(100);
        assertTrue(plays(url("102")));
        assertTrue(Playback.shows(player.getWindow().getDecorView(), "夏季养心"));
    }

    @Test
    public void theProgramListPlaysTheTappedProgram() throws Exception {
        PlayerSettings.saveLastPlayProgram(Playback.cacheAlbum().get(0));
        ProgramListActivity activity = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.program_list_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle(100);
        // Tapping the third row must play 103, record it as last played and close the list.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        assertTrue(plays(url("103")));
        assertEquals("103", PlayerSettings.getLastPlayRecord().getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProgramListsAdvertWithoutClickListOpensAndATapWhileItReloadsDoesNothing() throws Exception {
        JsonObject adverts = data("adverts");
        // Copies the adverts under key 2 to key 17 and removes click from the first one. Its tap
        // must still open the advert page.
        adverts.add("17", adverts.get("2"));
        adverts.getAsJsonArray("17").get(0).getAsJsonObject().remove("click");
        server.setData("adverts", adverts);
        PlayerSettings.saveLastPlayProgram(Playback.cacheAlbum().get(0));
        final ProgramListActivity activity = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.advert).getVisibility() == View.VISIBLE);
        View advert = activity.findViewById(R.id.iv_advert);

        advert.performClick();
        assertEquals(WebviewAdvertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After an AnyEvent with code 302 is posted, a second tap is expected to start nothing.
        EventBus.getDefault().post(new AnyEvent<>(302, null));
        advert.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        EventBus.getDefault().unregister(activity); // later tests' events are theirs alone
    }

    @Test
    public void aSeekBeforeThePlayerServiceConnectsIsKeptForTheProgram() {
        PlayerSettings.saveLastPlayProgram(Playback.cacheAlbum().get(0));

        // The helper is built directly with a null second argument, and seekTo(5000) is expected
        // to land in ProgramCacheHelper as the current position of 101, the program saved above.
        new PlayerHelper(RuntimeEnvironment.getApplication(), null).seekTo(5000);

        assertEquals(5000, ProgramCacheHelper.getInstance().getCurrent("101"));
    }
}
