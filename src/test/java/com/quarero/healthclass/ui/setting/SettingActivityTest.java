/*
 * Drives the settings screens under Robolectric against a StubServer that setUp starts and
 * tearDown stops for each test. The cache tests make files of exact sizes and check the size label
 * and DataCleanManager's text before and after clearing. The timed-shutdown tests bind a
 * PlayerService whose MediaPlayer shadow knows the test audio, then go from the settings screen
 * through the timer list and into TimerService. They then advance the main looper's virtual clock
 * to check the countdown text, the stored "time" value and the finishing of the screen. The about
 * and feedback tests wait for content loaded in the background.
 */
package com.quarero.healthclass.ui.setting;

import static com.quarero.healthclass.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.player.IPlayerAidl;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.player.PlayerService;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.preference.time.TimeSettings;
import com.quarero.healthclass.ui.setting.about.MyAboutActivity;
import com.quarero.healthclass.ui.setting.about.ProductActivity;
import com.quarero.healthclass.utils.DataCleanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Settings, cache, timed shutdown, about and "more exciting", against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so size checks start from
     * an empty folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // A new server for every test; tearDown stops it so none outlives its test.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives the file an exact length without writing data; only its size matters to the size
     * checks.
     */
    private static File fileOf(File dir, String name, long size) throws Exception {
        File file = new File(dir, name);
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.setLength(size);
        raf.close();
        return file;
    }

    @Test
    public void cacheSizeShowsAndIsZeroAfterClearing() throws Exception {
        // One file sits in a subdirectory and one at the top, so the size shown must count nested
        // files too: 2 × 1024 bytes here.
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        fileOf(dir, "a", 1024);
        fileOf(app.getCacheDir(), "b", 1024);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) activity.findViewById(R.id.tv_cache_size);
        assertEquals(DataCleanManager.getCacheSize(app.getCacheDir()), size.getText().toString());
        assertTrue(size.getText().toString().endsWith("KB"));

        // The clear row asks first; btn_ok in the latest dialog confirms the clearing.
        activity.findViewById(R.id.rlayout_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // After clearing, the label and the helper both report an empty cache, each in its own
        // format.
        assertEquals("0KB", size.getText().toString());
        assertEquals("0.0Byte", DataCleanManager.getCacheSize(app.getCacheDir()));
    }

    @Test
    public void sizeTextIsInBytesKiloBytesOrMegaBytes() throws Exception {
        File dir = folder.newFolder();
        // Worked sizes: 0 bytes, then 500, then 500 + 1036 = 1536 = 1.5 × 1024, then 1536 + 3 ×
        // 1024 × 1024, which rounds to 3.0MB.
        assertEquals("0.0Byte", DataCleanManager.getCacheSize(dir));
        fileOf(dir, "a", 500);
        assertEquals("500.0Byte", DataCleanManager.getCacheSize(dir));
        File sub = new File(dir, "sub");
        sub.mkdir();
        fileOf(sub, "b", 1036);
        assertEquals("1.5KB", DataCleanManager.getCacheSize(dir));
        fileOf(sub, "c", 3 * 1024 * 1024);
        assertEquals("3.0MB", DataCleanManager.getCacheSize(dir));
    }

    /**
     * Lets bindService reach a real PlayerService whose player knows the stand-in's audio files
     * as 20-minute tracks.
     */
    private static ServiceController<PlayerService> realPlayer() {
        // Each test URL is registered as 20 × 60 × 1000 = 1,200,000 ms long with no preparation
        // delay.
        for (String id : new String[]{"101", "102"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.audio-app.example/files/talk" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(20 * 60 * 1000, 0));
        }
        // A single created service; its binder is what bindService hands out for PlayerService, so
        // the helper, isPlaying and the test all reach this instance.
        ServiceController<PlayerService> player = Robolectric.buildService(PlayerService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), player.get().onBind(null));
        return player;
    }

    private static boolean isPlaying(ServiceController<PlayerService> player) throws Exception {
        return IPlayerAidl.Stub.asInterface(player.get().onBind(null)).isPlaying();
    }

    /** The real player service, bound by a helper, plays program 101. */
    private PlayerHelper play(ServiceController<PlayerService> player) throws Exception {
        OverProgram program = new OverProgram();
        program.setProgram_id("101");
        program.setProgram_name("春季养肝");
        program.setProgram_file("http://api.audio-app.example/files/talk101.wav");
        PlayerSettings.saveLastPlayProgram(program);
        PlayerHelper helper = new PlayerHelper(app, null);
        // Binding is delivered through the main looper, so it is idled before play() to have the
        // connection in place.
        helper.bindPlayService();
        shadowOf(Looper.getMainLooper()).idle();
        helper.play();
        // Playback starts asynchronously; waitFor polls until the service reports it.
        waitFor(() -> isPlaying(player));
        return helper;
    }

    /** Settings opens the timed list and the row is tapped; the list hands back its result. */
    private ActivityController<TimedShutdownActivity> chooseRow(ActivityController<SettingActivity> setting, int row) {
        // Tapping the timer row starts TimedShutdownActivity for a result; its intent is taken
        // from the shadow and the list is built from it.
        setting.get().findViewById(R.id.timer_rel).performClick();
        Intent toList = shadowOf(setting.get()).getNextStartedActivityForResult().intent;
        ActivityController<TimedShutdownActivity> list = Robolectric.buildActivity(TimedShutdownActivity.class, toList).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) list.get().findViewById(R.id.listview);
        // Position and id are both the row index.
        listView.performItemClick(listView.getChildAt(row), row, row);
        assertTrue(list.get().isFinishing());
        // The list's result is handed back to the settings screen as the system would after the
        // list finishes.
        shadowOf(setting.get()).receiveResult(toList, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
        // the service runs as the system would run it for the intent the list sent
        Intent toService;
        // Started services are popped in order until the TimerService one is found; earlier
        // entries are skipped.
        do {
            // bindService calls are listed here too
            toService = shadowOf(app).getNextStartedService();
        } while (!TimerService.class.getName().equals(toService.getComponent().getClassName()));
        // Runs onStartCommand with flags 0 and start id 1, so the timer starts from the list's
        // choice.
        Robolectric.buildService(TimerService.class, toService).create().startCommand(0, 1);
        return list;
    }

    private static String countdownOf(ActivityController<SettingActivity> setting) {
        return ((TextView) setting.get().findViewById(R.id.tvTime)).getText().toString();
    }

    @Test
    public void chosenTimeWhilePlayingCountsDownThenStopsAndFinishes() throws Exception {
        ServiceController<PlayerService> player = realPlayer();
        PlayerHelper helper = play(player);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();

        ActivityController<TimedShutdownActivity> list = chooseRow(setting, 2);
        // Row 2 is stored under "time" as 2.
        assertEquals(2, TimeSettings.get(app, "time", 0));
        // The list is torn down so only the settings screen is left to show the countdown.
        list.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // After 2 seconds the label starts with 09 minutes, which fits a countdown that began at
        // about ten minutes; the label is the failure message.
        assertTrue(countdownOf(setting), countdownOf(setting).startsWith("距离关闭还有09分"));
        assertTrue(isPlaying(player));

        // Ten more minutes of virtual time pass the end of the countdown: the screen finishes and
        // "time" is reset to 0.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        assertTrue(setting.get().isFinishing());
        assertEquals(0, TimeSettings.get(app, "time", 0));
        setting.pause().stop().destroy();
        helper.unbindPlayService();
        // with no client left bound, the system ends the player service, and so the playback
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        player.destroy();
        assertFalse(isPlaying(player));
    }

    @Test
    public void firstRowCancelsTheCountdown() throws Exception {
        ServiceController<PlayerService> player = realPlayer();
        play(player);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        // Row 3 shows 19 minutes after 2 seconds, a longer countdown than row 2.
        chooseRow(setting, 3);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(countdownOf(setting).startsWith("距离关闭还有19分"));

        // Row 0 is then chosen; after 30 minutes, longer than the running countdown, the screen
        // must still be open.
        chooseRow(setting, 0);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MINUTES);

        assertFalse(setting.get().isFinishing());
        // The cancelled countdown leaves the label as a single space.
        assertEquals(" ", countdownOf(setting));
        assertEquals(0, TimeSettings.get(app, "time", 0));
    }

    @Test
    public void soundsEndRowWithNoDurationKnownStartsNoCountdown() throws Exception {
        play(realPlayer());
        // Program 101 is recorded as having duration 0, so row 1 has no length to count down.
        ProgramCacheHelper.getInstance().updateDuration("101", 0);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();

        chooseRow(setting, 1);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        assertFalse(setting.get().isFinishing());
        assertEquals(0, TimeSettings.get(app, "time", 0));
    }

    @Test
    public void aboutShowsTheVersionAndProductTheServersText() throws Exception {
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        // The version label combines its prefix with v1.0.
        assertEquals("当前版本号v1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        about.findViewById(R.id.my_about_product).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        final TextView text = (TextView) product.findViewById(R.id.txt_about);
        // The product text comes from the server in the background, so the test polls until it
        // arrives.
        waitFor(() -> text.getText().toString().startsWith("健康养生大课堂"));
    }

    @Test
    public void moreExcitingShowsThePopUpImage() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The picture is the first child of layout_update_avatar.
        final ImageView image = (ImageView) ((ViewGroup) activity.findViewById(R.id.layout_update_avatar)).getChildAt(0);
        // shown as it is, or fading in over what was there
        waitFor(() -> image.getDrawable() instanceof GlideDrawable || image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }
}
