/*
 * Selects two rows on the download screen, confirms, and waits until both files are stored for
 * album 1. DownloadHelperTest.service() provides the DownloadService that deliverStarts is given
 * once the screen has finished. The waits cover the list's server reply and the downloads
 * completing off the main thread. The stored entries are then checked for file size, order and the
 * file request StubServer logged.
 */
package com.quarero.healthclass.ui.download;

import static com.quarero.healthclass.base.download.DownloadHelperTest.deliverStarts;
import static com.quarero.healthclass.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadHelperTest;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The download screen against the server stand-in: album 1 lists three programs a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramDownLoadActivityTest {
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

    @Test
    public void choosingTwoProgramsDownloadsBothFiles() throws Exception {
        // Kept so that the starts made by the screen can be handed to this service after the
        // confirm tap.
        DownloadService service = DownloadHelperTest.service();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDownLoadActivity.class)
                .putExtra("album_type", "1").putExtra("album_id", "1");
        ProgramDownLoadActivity activity = Robolectric.buildActivity(ProgramDownLoadActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A short idle binds the rows, so positions 0 and 2 have view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Positions 0 and 2 are programs 101 and 103.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // This button confirms the choice, and the screen finishes.
        activity.findViewById(R.id.delete_btn).performClick();
        assertTrue(activity.isFinishing());
        deliverStarts(service);

        // Counts only finished downloads of album 1, so the wait ends when both files are stored.
        waitFor(() -> DownloadHelper.getInstance().getDownloadedProgramCountByAlbum("1") == 2);
        List<DownloadInfo> done = DownloadHelper.getInstance().getDownloadedProgramListByAlbum("1");
        for (DownloadInfo info : done) {
            // Every stored file has the full 8044 bytes.
            assertEquals(8044, new File(info.getFilePath()).length());
        }
        // The stored list puts the later choice, 103, ahead of 101.
        assertEquals("103", done.get(0).getProgramID());
        assertEquals("101", done.get(1).getProgramID());
        assertTrue(server.received().contains("GET /files/talk103.wav"));
    }
}
