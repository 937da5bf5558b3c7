/*
 * Drives the home screen against StubServer through its album grid, advert tile and banner,
 * version-check dialogs and pop-up, exit dialog, and timed advert refresh. Each home screen is
 * made through start and remembered in homes, so that tearDown can finish and pause every one.
 * Replies arrive off the main thread, so checks wait with waitUntil and read StubServer's request
 * log with count. Started activities are read from the application's shadow, one intent per call,
 * and startedScreens drains them all. Several tests give StubServer edited JSON from data before
 * the screen loads.
 */
package com.quarero.healthclass.ui.home;

import static com.quarero.healthclass.Looping.waitUntil;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.data;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.errorProxy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.ui.dialog.DialogUpdateVersion;
import com.quarero.healthclass.ui.dialog.HomeDialogActivity;
import com.quarero.healthclass.ui.launch.AdActivity;
import com.quarero.healthclass.ui.webview.WebviewAdvertActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The home screen against the server stand-in: the album grid with its advert tile and next pages,
 * the advert tap, the version check's two dialogs and the pop-up, the exit dialog and the timed ad
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Started before each test and stopped after the home screens have been closed.
     */
    private StubServer server;
    /**
     * Every home screen built in a test, including one recreated by its controller.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // a finishing home screen leaves the event bus, so later tests' events reach only theirs
        for (ActivityController<HomeActivity> controller : homes) {
            // finish comes before pause so that the pause runs on a finishing screen.
            controller.get().finish();
            controller.pause();
        }
        server.stop();
    }

    /**
     * Builds a home screen up to resumed and registers its controller for tearDown.
     */
    private HomeActivity start() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(controller);
        return controller.get();
    }

    /**
     * Number of logged requests that contain part, each request counted at most once.
     */
    private int count(String part) {
        int n = 0;
        for (String request : server.received()) {
            n += request.contains(part) ? 1 : 0;
        }
        return n;
    }

    /**
     * Pops the next started activity, so each intent can be read only once across nextStarted and
     * startedScreens.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static DataBindingRecyclerAdapter<TopAodCategory> grid(HomeActivity home) throws Exception {
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.aod_recycler_view);
        // Waits for at least the first page plus the advert tile, 7 items.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 7);
        return (DataBindingRecyclerAdapter<TopAodCategory>) grid.getAdapter();
    }

    /* scrolls to the end and drags the list up past the footer */
    private static void pullUp(HomeActivity home) {
        // A scroll of 100000 lands at the end of any shorter content, and the drag from 600 to 100
        // pulls upward for the next page.
        drag(home, 100000, 600, 100);
    }

    private static void drag(HomeActivity home, int scrollY, float fromY, float toY) {
        ((ScrollView) home.findViewById(R.id.radio_scrollview)).scrollTo(0, scrollY);
        View layout = home.findViewById(R.id.radio_pull_to_refresh_view);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // All three events share time t, so the gesture has no duration.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private int apkRequests() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        int n = 0;
        // Request ids are checked from 0 through the request count inclusive. An id with no
        // request gives null and is skipped.
        for (long id = 0; id <= shadowOf(manager).getRequestCount(); id++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            n += request != null && shadowOf(request).getUri().toString().endsWith("/files/app.apk") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void gridHasTheAdvertTileAndPagesOnAfterAPullDown() throws Exception {
        HomeActivity home = start();
        DataBindingRecyclerAdapter<TopAodCategory> adapter = grid(home);
        // Six albums, with the advert tile (advert type 99) at position 6.
        assertEquals(7, adapter.getItemCount());
        assertEquals(99, adapter.getItem(6).getAdvert_type());
        assertEquals("列表广告", adapter.getItem(6).getAlbum_name());

        drag(home, 0, 100, 600); // the pull-down refreshes nothing, so it must not hold the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(home);
        // The next page adds 2 albums, making 9.
        waitUntil(() -> adapter.getItemCount() == 9);
        assertEquals("急救常识", adapter.getItem(8).getAlbum_name());

        // After another second the next pull up reaches past the last page and brings the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer closes
        pullUp(home);
        waitUntil(() -> "已经到最后一页了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void advertTileOpensTheAdvertPageAndReportsTheClick() throws Exception {
        HomeActivity home = start();
        RecyclerView recycler = (RecyclerView) home.findViewById(R.id.aod_recycler_view);
        grid(home);
        // Idling binds the rows, so position 6 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        recycler.findViewHolderForAdapterPosition(6).itemView.performClick();

        Intent page = nextStarted();
        while (page != null && !WebviewAdvertActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = nextStarted(); // the version check's pop-up may come first
        }
        WebviewAdvertActivity advert = Robolectric.buildActivity(WebviewAdvertActivity.class, page).setup().get();
        WebView web = (WebView) advert.findViewById(R.id.point_prize_info_webview);
        // The advert page's web view loads the advert's landing page.
        assertEquals("http://api.audio-app.example/files/landing.html", shadowOf(web).getLastLoadedUrl());
        // Both the click log and the click report must have been requested exactly once.
        waitUntil(() -> count("GET /index.php/log/click?advert_id=102") == 1
                && count("type=1&advert_management_id=1002&place_type=2&advert_id=102") == 1);
    }

    @Test
    public void optionalUpdateLaterShowsThePopUp() throws Exception {
        // Only the latest version is raised, which gives the optional update dialog.
        server.setData("latest_version", "2.0");
        start();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("健康养生大课堂2.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());

        // Pressing this button closes the dialog, after which the pop-up screen is started.
        dialog.findViewById(R.id.update_positive).performClick();

        assertFalse(dialog.isShowing());
        waitUntil(() -> startedScreens().contains(HomeDialogActivity.class.getName()));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndDownloadsTheApk() throws Exception {
        // A raised minimum version makes the update forced: the dialog cannot be cancelled.
        server.setData("min_version", "2.0");
        server.setData("latest_version", "2.0");
        start();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        // This button queues one APK download, and the pop-up is never requested.
        dialog.findViewById(R.id.update_negative).performClick();

        assertEquals(1, apkRequests());
        assertEquals(0, count("first-pop"));
    }

    @Test
    public void popUpShowsItsCaptionAndDownloads() throws Exception {
        // Built directly, without a home screen. The wait ends when the download caption is found
        // in the window.
        HomeDialogActivity popUp = Robolectric.buildActivity(HomeDialogActivity.class).setup().get();
        waitUntil(() -> {
            ArrayList<View> found = new ArrayList<>();
            popUp.getWindow().getDecorView().findViewsWithText(found, "立即下载", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });

        popUp.findViewById(R.id.download).performClick();

        assertEquals(1, apkRequests());
    }

    @Test
    public void backAsksAndMinimiseGoesHome() throws Exception {
        HomeActivity home = start();
        // The back key opens the exit dialog instead of leaving the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.minimizeButton).performClick();

        // Minimising starts the launcher by category, without finishing the home screen.
        assertTrue(startedScreens().contains(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void quitFinishesEverythingAndExits() throws Exception {
        HomeActivity home = start();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        final int[] exitStatus = {-1};
        // checkPermission allows everything, so the manager can later be replaced. checkExit
        // records the status and throws, stopping the exit before the JVM ends.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.determineButton).performClick();
        } catch (SecurityException expected) {
            // System.exit was asked for
        } finally {
            // Removed in finally so that later tests can exit normally.
            System.setSecurityManager(null);
        }

        // The quit button asks to exit with status 0 and finishes the home screen.
        assertEquals(0, exitStatus[0]);
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchRepliesTimedRefreshAndHomeAdsRefresh() throws Exception {
        // the launch page hands its reply's timed_refresh ("5" minutes) to the application
        ActivityController<AdActivity> launch = Robolectric.buildActivity(AdActivity.class).setup();
        // The skip button becomes visible once the launch page has its reply.
        waitUntil(() -> launch.get().findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        // Pausing the launch page before the home screen starts, and destroying it afterwards,
        // follows the order of a real handover between the two screens.
        launch.pause();
        HomeActivity home = start();
        launch.stop().destroy();
        grid(home);
        // One advert request so far, from the home screen's first load.
        assertEquals(1, count("get-advert-info"));

        // Five minutes of looper time reach the refresh interval handed over from the launch page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

        waitUntil(() -> count("get-advert-info") >= 2 && count("get-banner-list") >= 2);
    }

    @Test
    public void advertsWithoutTrackingListsShowAndOpen() throws Exception {
        // The banner has no exposure or click list, and the first advert of list "2" has no click
        // list. Both must still show and open.
        JsonObject banner = data("banner");
        banner.remove("exposure");
        banner.remove("click");
        server.setData("banner", banner);
        JsonObject adverts = data("adverts");
        adverts.getAsJsonArray("2").get(0).getAsJsonObject().remove("click");
        server.setData("adverts", adverts);
        HomeActivity home = start();
        RecyclerView recycler = (RecyclerView) home.findViewById(R.id.aod_recycler_view);
        grid(home);
        // The exposure report for this advert is still sent once.
        waitUntil(() -> count("type=2&advert_management_id=1023") == 1);

        recycler.findViewHolderForAdapterPosition(6).itemView.performClick();
        home.findViewById(R.id.advert).performClick();

        // With limit -1, split keeps trailing empty parts, so length minus 1 is the number of
        // times the advert page was started. Here that is 2, once for the tile and once for the
        // banner.
        assertEquals(2, startedScreens().split(WebviewAdvertActivity.class.getName(), -1).length - 1);
    }

    @Test
    public void tapsAfterAFailedBannerReplyOrWhileTheAdvertsReloadDoNothing() throws Exception {
        // A null banner reply leaves bannerAdvertInfo null, which the wait below checks through
        // reflection.
        server.setData("banner", null);
        HomeActivity home = start();
        RecyclerView recycler = (RecyclerView) home.findViewById(R.id.aod_recycler_view);
        grid(home);
        waitUntil(() -> ReflectionHelpers.getField(home, "bannerAdvertInfo") == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        home.findViewById(R.id.advert).performClick();
        // Posts event 302 and then taps the tile, expecting no advert page from either tap.
        EventBus.getDefault().post(new AnyEvent<>(302, null));
        recycler.findViewHolderForAdapterPosition(6).itemView.performClick();

        assertFalse(startedScreens().contains(WebviewAdvertActivity.class.getName()));
    }

    @Test
    public void anAdvertRefreshLeavesTheAlbumsWhenNoAdvertTileIsShown() throws Exception {
        // Two copies: adverts keeps the full data for the refresh, while none empties list "2" so
        // the grid first has no advert tile.
        JsonObject adverts = data("adverts");
        JsonObject none = data("adverts");
        none.add("2", new JsonArray());
        server.setData("adverts", none);
        HomeActivity home = start();
        RecyclerView recycler = (RecyclerView) home.findViewById(R.id.aod_recycler_view);
        // Six albums and no tile.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 6);

        server.setData("adverts", adverts);
        EventBus.getDefault().post(new AnyEvent<>(302, null));
        // Two type=2 advert requests means the first load plus the refresh that event 302
        // triggered.
        waitUntil(() -> count("get-advert-info type=2&") == 2);
        // The pause and the idle let the refresh reply reach the grid before it is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        DataBindingRecyclerAdapter<?> adapter = (DataBindingRecyclerAdapter<?>) recycler.getAdapter();
        // The refresh adds no tile: six albums, the last one unchanged.
        assertEquals(6, adapter.getItemCount());
        assertEquals("老年保健", ((TopAodCategory) adapter.getItem(5)).getAlbum_name());
    }

    @Test
    public void aFailedNextPageKeepsTheAlbumsShown() throws Exception {
        HomeActivity home = start();
        DataBindingRecyclerAdapter<TopAodCategory> adapter = grid(home);
        // With the server stopped, errorProxy makes the next page request fail.
        server.stop();
        HttpServer proxy = errorProxy();

        pullUp(home);
        View layout = home.findViewById(R.id.radio_pull_to_refresh_view);
        // The footer view is a private field of the layout, read by reflection.
        waitUntil(() -> "加载失败".equals(((TextView) ReflectionHelpers.getField(layout, "mFooterView")).getText().toString()));
        proxy.stop(0);
        // The failed page leaves the 7 items shown.
        assertEquals(7, adapter.getItemCount());
    }

    @Test
    public void aScreenRecreatedForAConfigurationChangeLeavesTheEventBus() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(controller);
        HomeActivity first = controller.get();

        // Recreating replaces the activity. controller.get() then returns the new screen, which
        // must be registered while the old one is not.
        controller.recreate();

        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
    }

    /* the screens started so far, by class name or, for an implicit start, by category */
    private String startedScreens() {
        StringBuilder started = new StringBuilder();
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            // An explicit intent is named by its class. An implicit one has no component and is
            // named by its category set.
            started.append(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getCategories())
                    .append(' ');
        }
        return started.toString();
    }
}
