/*
 * Checks DownloadHelper's table queries, building rows through the calls the app makes. start()
 * leaves a row whose download is not yet under way, onFinish records a file path, and the other
 * callbacks report progress and state. The public statics build OverProgram values and bind a
 * DownloadService so that bindService reaches it. They also replay started-service intents into
 * that service and create waiting or finished rows, each finished one with an empty file under the
 * cache dir. DownloadHelper is always reached through getInstance().
 */
package com.quarero.healthclass.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quarero.healthclass.api.resp.program.OverProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The rules the download table's queries rest on; the statics serve the download screens' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /** A program of the stand-in's data, as the program list returns it. */
    public static OverProgram program(String id, String albumId) {
        // The last digit of program_date is the id's third character, so an id shorter than three
        // characters throws StringIndexOutOfBoundsException.
        OverProgram program = new OverProgram();
        program.setProgram_id(id);
        program.setProgram_name("节目" + id);
        program.setProgram_date("2026-12-0" + id.charAt(2));
        program.setProgram_file("http://api.audio-app.example/files/talk" + id + ".wav");
        // The size is kept as a string, and the finished row reports it back as a float through
        // getFileSize.
        program.setProgram_size("0.008");
        program.setProgram_type("1");
        program.setAlbum_id(albumId);
        program.setAlbum_name("专辑" + albumId);
        return program;
    }

    /** A download service that bindService reaches, as the system would start it. */
    public static DownloadService service() {
        // create() runs onCreate only; start intents reach this instance through deliverStarts.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // Registers this instance's binder, so a bindService for the component connects to this
        // same object.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        return service;
    }

    /** Hands the intents given to startService to the service, as the system would. */
    public static void deliverStarts(DownloadService service) {
        Intent intent;
        // Drains the recorded startService intents in order, each passed with flags 0 and startId
        // 1.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** A row as the download screen leaves it, its download not yet under way. */
    public static void waiting(String id, String albumId) {
        DownloadHelper.getInstance().start(RuntimeEnvironment.getApplication(), program(id, albumId));
        // Clearing the started-service queue drops start's request, so a later deliverStarts does
        // not begin this download.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    /** The table and the file as a finished download leaves them. */
    public static File downloaded(String id, String albumId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waiting(id, albumId);
        // The empty file, named like the last segment of program_file, gives onFinish an existing
        // path.
        File file = new File(app.getCacheDir() + "/download", "talk" + id + ".wav");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        DownloadHelper.getInstance().onFinish(id, file.getAbsolutePath());
        return file;
    }

    @Test
    public void finishedRowsAreSplitFromUnfinishedAndCountedPerAlbum() throws Exception {
        DownloadHelper helper = DownloadHelper.getInstance();
        downloaded("101", "1");
        downloaded("102", "1");
        downloaded("201", "2");
        waiting("103", "1");
        // Progress on a waiting row keeps it among the unfinished ones.
        helper.onProgress("103", 1);

        // Three finished rows across two albums give 2 here, so getAllDownloaded yields one entry
        // per album. Per album, the count is 2 for album 1 and 1 for album 2.
        assertEquals(2, helper.getAllDownloaded().size());
        assertEquals(1, helper.getAllDownloading().size());
        assertEquals("103", helper.getAllDownloading().get(0).getProgramID());
        assertEquals(2, helper.getDownloadedProgramCountByAlbum("1"));
        assertEquals(1, helper.getDownloadedProgramCountByAlbum("2"));
        assertEquals(2, helper.getDownloadedProgramListByAlbum("1").size());
        assertEquals("1", helper.getDownloadAlbumInfo("1").getAlbum_id());
        // An album with no finished rows, and a program that has not finished, both come back
        // null.
        assertNull(helper.getDownloadAlbumInfo("3"));
        assertNull(helper.getDownloadedProgramInfoById("103"));
        // The "0.008" stored by program comes back equal to 0.008f with zero tolerance.
        assertEquals(0.008f, helper.getDownloadedProgramInfoById("101").getFileSize(), 0f);
    }

    @Test
    public void aFinishedRowIsNotSetBackByALateCallback() throws Exception {
        DownloadHelper helper = DownloadHelper.getInstance();
        File file = downloaded("101", "1");
        // Every callback from prepare through error hits an already finished row; status, path and
        // the empty downloading list must all survive them.
        helper.onPrepare("101");
        helper.onStart("101");
        helper.onProgress("101", 0);
        helper.onStop("101");
        helper.onError("101");

        DownloadInfo info = helper.getDownloadedProgramInfoById("101");
        assertEquals(DownloadHelper.STATUS_FINISH, info.getStatus());
        assertEquals(file.getAbsolutePath(), info.getFilePath());
        assertTrue(helper.getAllDownloading().isEmpty());
    }
}
