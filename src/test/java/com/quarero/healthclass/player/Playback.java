package com.quarero.healthclass.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.download.ProgramCacheHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support for playback: the shadow media player knows the stand-in server's audio files of
 * album 1 (programs 101-104, 1 s each), every bindService to PlayerService reaches one real service,
 * and the media players made are kept to see what plays.
 */
public class Playback {
    /**
     * Each registered file lasts this many milliseconds, so idling DURATION plays a program to its
     * end.
     */
    public static final int DURATION = 1000;
    private static final List<ShadowMediaPlayer> sPlayers = new ArrayList<>();

    public static String url(String programId) {
        return "http://api.audio-app.example/files/talk" + programId + ".wav";
    }

    public static PlayerService start() {
        // sPlayers is static, so players from earlier tests are dropped here and plays sees only
        // this test's.
        sPlayers.clear();
        for (int id = 101; id <= 104; id++) {
            // Files 101 to 104 play for 1000 ms each with no preparation delay; only these urls
            // are registered.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("" + id)), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        // Collects every media player made from now on, including those the service creates later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sPlayers.add(shadow));
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // The service is created first so its binder exists; any later bindService to
        // PlayerService then gets this same binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class), service.onBind(null));
        return service;
    }

    /** True when a media player has started the file at url. */
    public static boolean plays(String url) {
        for (ShadowMediaPlayer player : sPlayers) {
            // The player must be both STARTED and on this url, so a paused or stopped player does
            // not count.
            if (player.getState() == ShadowMediaPlayer.State.STARTED && DataSource.toDataSource(url).equals(player.getDataSource())) {
                return true;
            }
        }
        return false;
    }

    /** Album 1's programs as the album screen caches them. */
    public static List<OverProgram> cacheAlbum() {
        String[] names = {"春季养肝", "夏季养心", "秋季养肺", "冬季养肾"};
        List<OverProgram> programs = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            OverProgram program = new OverProgram();
            program.setAlbum_id("1");
            program.setAlbum_name("中医养生讲座");
            program.setProgram_type("1");
            // Ids 101 to 104 match the files registered in start.
            program.setProgram_id("" + (101 + i));
            program.setProgram_name(names[i]);
            program.setProgram_file(url("" + (101 + i)));
            // Each program is saved to the program cache, so code that looks programs up by id
            // finds them.
            ProgramCacheHelper.getInstance().saveProgramInfo(program);
            programs.add(program);
        }
        return programs;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** True when a text view under view shows text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The loop condition checks for a ViewGroup, so a leaf view only tests its own text; the
        // search is depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
