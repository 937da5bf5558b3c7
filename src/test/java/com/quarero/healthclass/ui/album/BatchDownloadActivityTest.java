/*
 * Checks that both batch download screens list the first page of album 1, three programs, from
 * StubServer. On BatchDownloadActivity it also checks that a pull down reloads page 1 in place and
 * that the select-all button toggles the urlM4a list. albumOne's intent is reused for the second
 * screen by changing only its class. The drag helper comes from AlbumDetailsActivityTest and needs
 * both screens to share its scroll-view and layout ids.
 */
package com.quarero.healthclass.ui.album;

import static com.quarero.healthclass.Looping.waitFor;
import static com.quarero.healthclass.ui.album.AlbumDetailsActivityTest.drag;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.TopAodCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Both batch download screens against the server stand-in: album 1 lists three programs a page.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadActivityTest {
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

    /** The batch download screen's intent for album 1. */
    private static Intent albumOne() {
        // Only the album id and type are set. The batch screens read this extra under "topAod".
        TopAodCategory aod = new TopAodCategory();
        aod.setAlbum_id("1");
        aod.setAlbum_type("1");
        return new Intent(RuntimeEnvironment.getApplication(), BatchDownloadActivity.class).putExtra("topAod", aod);
    }

    @Test
    public void bothBatchScreensListTheAlbumsPrograms() throws Exception {
        Intent intent = albumOne();
        BatchDownloadActivity first = Robolectric.buildActivity(BatchDownloadActivity.class, intent).setup().get();
        final RecyclerView recycler = (RecyclerView) first.findViewById(R.id.batch_recycle_view);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);

        // The same intent, extras and all, now aimed at BatchDownLoadActivty2.
        intent.setClass(RuntimeEnvironment.getApplication(), BatchDownLoadActivty2.class);
        BatchDownLoadActivty2 second = Robolectric.buildActivity(BatchDownLoadActivty2.class, intent).setup().get();
        final ListView list = (ListView) second.findViewById(R.id.batch_listview_view);
        waitFor(() -> list.getCount() == 3);
        // The list view's items are OverProgram objects, in server order, starting with 101.
        assertEquals("101", ((OverProgram) list.getItemAtPosition(0)).getProgram_id());
    }

    @Test
    public void aPullDownLoadsTheProgramsAnewAndSelectAllTogglesOnEachTap() throws Exception {
        final BatchDownloadActivity activity = Robolectric.buildActivity(BatchDownloadActivity.class, albumOne()).setup().get();
        final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.batch_recycle_view);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);

        // fromY < toY, so drag scrolls to the top and pulls down, which refreshes.
        drag(activity, 100, 400);
        // Page 1 requested twice (the first load plus the refresh) while the adapter still holds 3
        // means the refresh replaced the rows instead of adding 3 more.
        waitFor(() -> server.received().stream().filter(r -> r.endsWith("album_id=1&page=1")).count() == 2
                && recycler.getAdapter().getItemCount() == 3);

        // Each tap flips between all 3 programs' files chosen and none: 3, 0, 3.
        View all = activity.findViewById(R.id.radio_button);
        all.performClick();
        assertEquals(3, activity.urlM4a.size());
        all.performClick();
        assertEquals(0, activity.urlM4a.size());
        all.performClick();
        assertEquals(3, activity.urlM4a.size());
    }
}
