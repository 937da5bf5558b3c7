/*
 * Drives the album screen and the recommend screen against StubServer, checking rows, paging,
 * advert reporting and a failed page. Album 1 has four programs at three per page, so the first
 * page shows 3 rows and the next shows 1. A third pull then brings the last-page toast, and a pull
 * down reloads page 1. Server replies arrive off the main thread, so each check waits with
 * waitFor, and drag feeds touch events into the pull-to-refresh layout. count reads StubServer's
 * request log.
 */
package com.quarero.healthclass.ui.album;

import static com.quarero.healthclass.Looping.waitFor;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.data;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.errorProxy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The album screen against the server stand-in: album 1 has four programs, three a page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailsActivityTest {
    /**
     * Started before and stopped after each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens album 1 through the "topAod" extra and returns only once the first page's 3 rows are
     * in the adapter.
     */
    private AlbumDetailsActivity openAlbum() throws Exception {
        TopAodCategory aod = new TopAodCategory();
        aod.setAlbum_id("1");
        aod.setAlbum_type("1");
        aod.setAlbum_name("中医养生讲座");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class).putExtra("topAod", aod);
        final AlbumDetailsActivity activity = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
        return activity;
    }

    /**
     * The program list that every row-count check reads.
     */
    private static RecyclerView list(AlbumDetailsActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.album_recycler_view);
    }

    /** A finger drag on the pull-to-refresh layout from fromY to toY, the list scrolled to its end first. */
    static void drag(Activity activity, float fromY, float toY) {
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.over_program_scrollview);
        // An upward drag (fromY > toY) needs the scroll view at its end and a downward one needs
        // it at the top. For example, drag(activity, 400, 100) first scrolls to the child's full
        // height.
        scroll.scrollTo(0, fromY > toY ? scroll.getChildAt(0).getHeight() : 0);
        View view = activity.findViewById(R.id.program_pull_to_refresh_view);
        // Down, move and up are stamped 0, 10 and 20 ms apart at x = 10, making one continuous
        // gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void listsTheAlbumsProgramsAndPagesOn() throws Exception {
        final AlbumDetailsActivity activity = openAlbum();
        // The label shows the album's total of 4, although only 3 rows are loaded so far.
        assertEquals("节目列表(4)", ((TextView) activity.findViewById(R.id.tvtotal)).getText().toString());
        // The logged request line holds the method, path and form body of the first page's
        // request.
        assertTrue(server.received().contains("POST /index.php/baby-package/get-program-list album_type=1&album_id=1&page=1"));

        // The upward pull asks for page 2, whose single program brings the list to 4.
        drag(activity, 400, 100);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 4);
        // A second of looper time lets the layout's posted work from this pull finish before the
        // next drag.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // The third pull finds no more pages: a toast is shown and the row count stays at 4.
        drag(activity, 400, 100);
        waitFor(() -> "已经到最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list(activity).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // A downward pull reloads from page 1, replacing the 4 rows with 3.
        drag(activity, 100, 400);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
    }

    @Test
    public void recommendationsListTheServersApps() throws Exception {
        final RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.album_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling binds the rows, so that position 1 has a view holder to read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView describe = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_radio_state_iv);
        assertEquals("安静入睡", describe.getText().toString());
    }

    /**
     * Counts the logged requests that contain part, each request at most once.
     */
    private int count(String part) {
        int n = 0;
        for (String request : server.received()) {
            n += request.contains(part) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aChannelThreeAdvertIsCountedOnceAndATapWhileItReloadsDoesNothing() throws Exception {
        // The first advert of list "18" is set to channel "3" before the screen loads it.
        JsonObject adverts = data("adverts");
        adverts.getAsJsonArray("18").get(0).getAsJsonObject().addProperty("advert_channel", "3");
        server.setData("adverts", adverts);
        AlbumDetailsActivity activity = openAlbum();
        waitFor(() -> count("type=2&advert_management_id=1018") >= 1);
        // The pause and the idle give a second exposure report time to arrive, so that exactly one
        // can be asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("type=2&advert_management_id=1018"));

        // Posts event 302, then expects the advert tap straight after it to start no activity.
        EventBus.getDefault().post(new AnyEvent<>(302, null));
        activity.findViewById(R.id.iv_advert).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        EventBus.getDefault().unregister(activity); // later tests' events are theirs alone
    }

    @Test
    public void aFailedNextPageKeepsTheRowsShown() throws Exception {
        final AlbumDetailsActivity activity = openAlbum();
        // With the server stopped, errorProxy answers the next page request with a failure.
        server.stop();
        HttpServer proxy = errorProxy();

        drag(activity, 400, 100);
        final View layout = activity.findViewById(R.id.program_pull_to_refresh_view);
        // The footer view is a private field of the layout, read by reflection.
        waitFor(() -> "加载失败".equals(((TextView) ReflectionHelpers.getField(layout, "mFooterView")).getText().toString()));
        proxy.stop(0);
        // The failure leaves the first page's 3 rows in place.
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }
}
