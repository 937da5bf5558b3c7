/*
 * Exercises the download screens through Robolectric with a StubServer and a DownloadService taken
 * from DownloadHelperTest before each test. Rows are set up with DownloadHelperTest's downloaded
 * and waiting helpers, and the screens are then built and driven by clicks. openTab, row and
 * confirm carry out the shared steps: show a tab, fetch a bound row, and accept the latest dialog.
 * The download tests hold the service's worker thread in onStart with a latch, so the test can act
 * while a download is in flight. Outcomes are checked through DownloadHelper's stored status and
 * the files on disk.
 */
package com.quarero.healthclass.ui.mine.download;

import static com.quarero.healthclass.base.download.DownloadHelperTest.deliverStarts;
import static com.quarero.healthclass.base.download.DownloadHelperTest.downloaded;
import static com.quarero.healthclass.Looping.waitFor;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.data;
import static com.quarero.healthclass.base.download.DownloadHelperTest.waiting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarero.healthclass.R;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadHelperTest;
import com.quarero.healthclass.base.download.DownloadListener;
import com.quarero.healthclass.base.download.DownloadService;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.ui.download.ProgramDownLoadActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * "My downloads" with its two tabs, an album's downloaded programs and their delete screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    private StubServer server;
    /**
     * Fetched anew in setUp; the tests add listeners to it or call its lifecycle methods directly.
     */
    private DownloadService service;

    @Before
    public void setUp() {
        server = StubServer.start();
        service = DownloadHelperTest.service();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of the given tab of "my downloads", once shown. */
    private static RecyclerView openTab(int tab) throws Exception {
        MyDownLoadActivity activity = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
        // Runs pending main-thread work so the tabs and their fragments are attached before a tab
        // is selected.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) activity.findViewById(R.id.tab_download_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 0 maps to the downloaded fragment and any other index to the downloading one. The
        // list of the first attached fragment of that type is returned, or an AssertionError
        // naming the type is thrown.
        Class<?> type = tab == 0 ? HaveDownLoadFragment.class : DownLoadingFragment.class;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError(type);
    }

    private static View row(RecyclerView list, int position) {
        // Lets 100 ms of posted work run so rows are bound. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, which here ends in a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Clicks confirm on the most recent dialog, then idles so the deletion and the list
        // refresh finish before the assertions.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDownloadedTabListsTheAlbumAndItsLongPressDeletesIt() throws Exception {
        // Two programs of album 1 are downloaded, so the tab shows a single album row whose count
        // text starts with 2.
        File first = downloaded("101", "1");
        File second = downloaded("102", "1");
        RecyclerView list = openTab(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) row(list, 0).findViewById(R.id.number)).getText().toString().startsWith("2"));

        // After the long press and confirm, the row, the stored count for album 1 and both files
        // must all be gone.
        row(list, 0).performLongClick();
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DownloadHelper.getInstance().getDownloadedProgramCountByAlbum("1"));
        assertFalse(first.exists() || second.exists());
    }

    @Test
    public void theDownloadingTabStopsAndResumesADownload() throws Exception {
        waiting("101", "1");
        // holds the download once connected, until the test has pressed stop
        final CountDownLatch stopPressed = new CountDownLatch(1);
        // Counts only stop callbacks raised off the main thread, so the count reflects the
        // worker's loop ending rather than a UI notification.
        final AtomicInteger workerStops = new AtomicInteger();
        service.addDownloadListener(new DownloadListener() {
            public void onStart(String programID) {
                try {
                    // Only the worker is held; blocking the main looper would stall the test
                    // itself. The wait is capped at five seconds.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        stopPressed.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }

            public void onProgressChanged(String programID, int progress) {
            }

            public void onStop(String programID) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    workerStops.incrementAndGet();
                }
            }

            public void onFinish(String programID) {
            }
        });
        final RecyclerView list = openTab(1);
        assertEquals(1, list.getAdapter().getItemCount());

        // The first tap starts the download, and deliverStarts hands the queued start intents to
        // the service. The stored status is then polled until it reads downloading.
        row(list, 0).findViewById(R.id.download_btn).performClick();
        deliverStarts(service);
        waitFor(() -> DownloadHelper.getInstance().getDownloadInfoByProgramId("101").getStatus() == DownloadHelper.STATUS_DOWNLOADING);
        // The second tap stops the download while the worker is still held in onStart. Releasing
        // the latch only after that lets the worker see the stop and report it exactly once.
        row(list, 0).findViewById(R.id.download_btn).performClick();
        stopPressed.countDown();
        waitFor(() -> workerStops.get() == 1);
        assertEquals(DownloadHelper.STATUS_STOP, DownloadHelper.getInstance().getDownloadInfoByProgramId("101").getStatus());

        // A third tap resumes. Once the row leaves the downloading list, the recorded file must
        // have the expected length of 8044 bytes.
        row(list, 0).findViewById(R.id.download_btn).performClick();
        deliverStarts(service);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        File file = new File(DownloadHelper.getInstance().getDownloadedProgramInfoById("101").getFilePath());
        assertEquals(8044, file.length());
    }

    @Test
    public void theDownloadingTabsDeleteCancelsTheDownload() throws Exception {
        waiting("101", "1");
        RecyclerView list = openTab(1);
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting an in-progress row removes its download record outright, so the lookup returns
        // null.
        row(list, 0).performLongClick();
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(DownloadHelper.getInstance().getDownloadInfoByProgramId("101"));
    }

    @Test
    public void theDeleteScreenDeletesTheChosenPrograms() throws Exception {
        File older = downloaded("101", "1");
        File newer = downloaded("102", "1");
        // The delete screen is opened for album 1, which has both programs downloaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelDownLoadActivity.class).putExtra("albumId", "1");
        DelDownLoadActivity activity = Robolectric.buildActivity(DelDownLoadActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);

        // Selecting row 0 and deleting is expected to remove 102's file and keep 101, so row 0
        // must hold the later-downloaded program.
        row(list, 0).performClick();
        activity.findViewById(R.id.delete_btn).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("101", DownloadHelper.getInstance().getDownloadedProgramListByAlbum("1").get(0).getProgramID());
    }

    @Test
    public void downloadMoreOpensTheDownloadScreenForTheAlbum() throws Exception {
        downloaded("101", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedProgramActivity.class).putExtra("albumId", "1");
        DownloadedProgramActivity activity = Robolectric.buildActivity(DownloadedProgramActivity.class, intent).setup().get();

        // Download more must start the program download screen with album_id and album_type both
        // set to "1".
        activity.findViewById(R.id.download_more_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramDownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("album_id"));
        assertEquals("1", next.getStringExtra("album_type"));
    }

    @Test
    public void theDownloadingTabListsItsRowsBeforeTheServiceConnects() throws Exception {
        waiting("101", "1");
        Application app = RuntimeEnvironment.getApplication();
        // Makes binding to DownloadService fail, so the tab has to fill its rows without the
        // service connection.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));

        assertEquals(1, openTab(1).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadGoesOnToItsEndAfterTheServiceIsDestroyed() throws Exception {
        waiting("101", "1");
        // destroyed holds the worker in onStart until onDestroy has run, so the download must
        // carry on after the service is gone. finished releases the test from onFinish.
        final CountDownLatch destroyed = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);
        service.addDownloadListener(new DownloadListener() {
            public void onStart(String programID) {
                try {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        destroyed.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }

            public void onProgressChanged(String programID, int progress) {
            }

            public void onStop(String programID) {
            }

            public void onFinish(String programID) {
                finished.countDown();
            }
        });
        // Sends the service a download.start intent with the program id and its file URL, using
        // flags 0 and start id 1.
        service.onStartCommand(new Intent("download.start").putExtra("programId", "101")
                .putExtra("url", DownloadHelperTest.program("101", "1").getProgram_file()), 0, 1);

        service.onDestroy();
        destroyed.countDown();

        // Allows up to ten seconds for the worker to finish; the stored status must then be
        // finished.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(DownloadHelper.STATUS_FINISH, DownloadHelper.getInstance().getDownloadInfoByProgramId("101").getStatus());
    }

    @Test
    public void theAdvertWithoutExposureListShowsAndATapWhileItReloadsDoesNothing() throws Exception {
        // Copies the adverts under key 18 to key 15 and strips exposure from the first one. The
        // test then waits for a type=2 report with management id 1018 before acting.
        JsonObject adverts = data("adverts");
        adverts.add("15", adverts.get("18"));
        adverts.getAsJsonArray("15").get(0).getAsJsonObject().remove("exposure");
        server.setData("adverts", adverts);
        MyDownLoadActivity activity = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
        waitFor(() -> server.received().stream().anyMatch(r -> r.contains("type=2&advert_management_id=1018")));

        // Posts an AnyEvent with code 302 and no payload on the default bus. A tap on the advert
        // after that must start no activity.
        EventBus.getDefault().post(new AnyEvent<>(302, null));
        activity.findViewById(R.id.iv_advert).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        EventBus.getDefault().unregister(activity); // later tests' events are theirs alone
    }
}
