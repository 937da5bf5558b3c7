/*
 * Keeps the state of program downloads as rows in the download table, reached through the content
 * provider at DOWNLOAD_URI. start inserts a row with STATUS_STOP and asks DownloadService to
 * begin. The callbacks onPrepare, onStart, onProgress, onStop and onError then change the row's
 * status, and onFinish records the file path with STATUS_FINISH. The query methods turn rows into
 * DownloadInfo objects through getDownloadInfoFromCursor and separate finished rows from all
 * others by status. One shared instance comes from getInstance, and all work goes through the
 * application's ContentResolver.
 */
package com.quarero.healthclass.base.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;

import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.utils.DateUtil;
import com.quarero.healthclass.base.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {
    /**
     * These values are stored in the status column. 1 also equals the table default, and
     * STATUS_FINISH alone separates downloaded rows from those still in progress.
     */
    public static final int STATUS_STOP = 1;
    public static final int STATUS_PREPARE = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_FINISH = 4;
    private static DownloadHelper mInstance;
    private static final Uri DOWNLOAD_URI = Uri.parse("content://com.quarero.healthclass.provider/download");
    private static final String COLOMM_PROGRAME_ID = "program_id";
    private static final String COLOMM_PROGRAM_NAME = "program_name";
    private static final String COLOMM_PROGRAM_TYPE = "program_type";
    private static final String COLOMM_ALBUM_LOGO = "album_logo";
    private static final String COLOMM_PROGRAM_LOGO = "program_logo";
    private static final String COLOMM_PROGRAM_HOST = "program_host";
    private static final String COLOMM_PROGRAM_DATE = "program_date";
    private static final String COLOMM_FILE_URL = "file_url";
    private static final String COLOMM_FILE_PATH = "file_path";
    private static final String COLOMM_ALBUM_ID = "album_id";
    private static final String COLOMM_ALBUM_NAME = "album_name";
    private static final String COLOMM_TOTAL_SIZE = "total_size";
    private static final String COLOMM_DURATION = "duration";
    private static final String COLOMM_PROGRESS = "progress";
    private static final String COLOMM_STATUS = "status";
    private static final String COLOMM_DOWNLOAD_DATE = "download_date";

    private DownloadHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards. The class has
     * no instance fields, so all download state lives in the database.
     */
    public static DownloadHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadHelper();
        }
        return mInstance;
    }

    private ContentResolver getContentResolver() {
        return TinberApplication.getContext().getContentResolver();
    }

    /**
     * True only when the row exists with STATUS_FINISH. The callbacks use it so that a finished
     * row is never moved back to another status.
     */
    private boolean hasFinishDownload(String programId) {
        return getDownloadedProgramInfoById(programId) == null ? false : true;
    }

    /**
     * Copies the program's fields into a new download row with STATUS_STOP and the current date
     * from DateUtil, while file_path and progress take the table defaults. If the id is already
     * stored, the provider's insert fails and the old row stays.
     */
    private void insert(OverProgram overProgram) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLOMM_PROGRAME_ID, overProgram.getProgram_id());
        contentValues.put(COLOMM_PROGRAM_NAME, overProgram.getProgram_name());
        contentValues.put(COLOMM_ALBUM_LOGO, overProgram.getAlbum_logo());
        contentValues.put(COLOMM_PROGRAM_LOGO, overProgram.getProgram_logo());
        contentValues.put(COLOMM_PROGRAM_HOST, overProgram.getProgram_host());
        contentValues.put(COLOMM_DURATION, overProgram.getProgram_duration());
        contentValues.put(COLOMM_PROGRAM_TYPE, overProgram.getProgram_type());
        contentValues.put(COLOMM_PROGRAM_DATE, overProgram.getProgram_date());
        contentValues.put(COLOMM_FILE_URL, overProgram.getProgram_file());
        contentValues.put(COLOMM_ALBUM_ID, overProgram.getAlbum_id());
        contentValues.put(COLOMM_ALBUM_NAME, overProgram.getAlbum_name());
        contentValues.put(COLOMM_TOTAL_SIZE, overProgram.getProgram_size());
        contentValues.put(COLOMM_STATUS, STATUS_STOP);
        contentValues.put(COLOMM_DOWNLOAD_DATE, DateUtil.getCurrentDate());
        getContentResolver().insert(DOWNLOAD_URI, contentValues);
    }

    /**
     * Removes the row for the id whatever its status, and leaves any file on disk in place.
     */
    public void deleteDownloadingProgram(String programId) {
        getContentResolver().delete(DOWNLOAD_URI, COLOMM_PROGRAME_ID + "=?", new String[]{programId});
    }

    /**
     * Acts only on a finished download. The row is deleted first, and the file at its stored path
     * is removed only when the delete reports at least one row.
     */
    public void deleteProgram(String programId) {
        DownloadInfo downloadInfo = getDownloadedProgramInfoById(programId);
        if (downloadInfo != null) {
            int count = getContentResolver().delete(DOWNLOAD_URI, COLOMM_PROGRAME_ID + "=?", new String[]{programId});
            if (count > 0) {
                File file = new File(downloadInfo.getFilePath());
                file.delete();
            }
        }
    }

    public List<DownloadInfo> getAllDownloaded() {
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        // The group by and order by text rides inside the selection. The query therefore returns
        // one row per album among finished downloads, newest download_date first, and SQLite's
        // grouping decides which program's columns stand for each album.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, COLOMM_STATUS + "=" + STATUS_FINISH + " group by " + COLOMM_ALBUM_ID + " order by " + COLOMM_DOWNLOAD_DATE + " desc", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DownloadInfo downloadInfo = getDownloadInfoFromCursor(cursor);
                downloadInfos.add(downloadInfo);
            }
            cursor.close();
        }
        return downloadInfos;
    }

    public List<DownloadInfo> getAllDownloading() {
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        // Every row whose status is not STATUS_FINISH counts, so stopped, preparing and active
        // downloads all appear.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, COLOMM_STATUS + "!=?", new String[]{STATUS_FINISH + ""}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DownloadInfo downloadInfo = getDownloadInfoFromCursor(cursor);
                downloadInfos.add(downloadInfo);
            }
            cursor.close();
        }
        return downloadInfos;
    }

    public DownloadInfo getDownloadAlbumInfo(String albumId) {
        // Traced, the selection reads ((album_id=?) AND (status=?)) AND (0=0) group by (?). The
        // literal 0=0) closes the bracket that concatenateWhere opens, so group by follows outside
        // it.
        String selection = DatabaseUtilsCompat.concatenateWhere(DatabaseUtilsCompat.concatenateWhere(COLOMM_ALBUM_ID + "=?", COLOMM_STATUS + "=?"), "0=0) group by (?");
        DownloadInfo downloadInfo = null;
        // The third argument binds the text album_id as a value, not as a column. All matching
        // rows therefore form one group, at most one row comes back, and the method returns null
        // when the album has no finished programs.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, selection, new String[]{albumId, STATUS_FINISH + "", COLOMM_ALBUM_ID}, COLOMM_PROGRAM_DATE + " desc");
        if (cursor != null) {
            if (cursor.moveToNext()) {
                downloadInfo = getDownloadInfoFromCursor(cursor);
            }
            cursor.close();
        }
        return downloadInfo;
    }

    public DownloadInfo getDownloadInfoByProgramId(String programId) {
        DownloadInfo downloadInfo = null;
        // Matches the id at any status, unlike getDownloadedProgramInfoById, and returns null when
        // no row exists.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, COLOMM_PROGRAME_ID + "=?", new String[]{programId}, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                downloadInfo = getDownloadInfoFromCursor(cursor);
            }
            cursor.close();
        }
        return downloadInfo;
    }

    public int getDownloadedProgramCountByAlbum(String albumId) {
        String selection = DatabaseUtilsCompat.concatenateWhere(COLOMM_ALBUM_ID + "=?", COLOMM_STATUS + "=?");
        // Only program_id is fetched because the count comes from cursor.getCount. The sort order
        // does not change the result, and a null cursor gives 0.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, new String[]{"program_id"}, selection, new String[]{albumId, STATUS_FINISH + ""}, COLOMM_DOWNLOAD_DATE + " desc");
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    public DownloadInfo getDownloadedProgramInfoById(String programId) {
        DownloadInfo downloadInfo = null;
        // concatenateWhere makes the selection (program_id=?) AND (status=?), bound to the id and
        // 4, so rows still downloading are not returned.
        String selection = DatabaseUtilsCompat.concatenateWhere(COLOMM_PROGRAME_ID + "=?", COLOMM_STATUS + "=?");
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, selection, new String[]{programId, STATUS_FINISH + ""}, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                downloadInfo = getDownloadInfoFromCursor(cursor);
            }
            cursor.close();
        }
        return downloadInfo;
    }

    public List<DownloadInfo> getDownloadedProgramListByAlbum(String albumId) {
        String selection = DatabaseUtilsCompat.concatenateWhere(COLOMM_ALBUM_ID + "=?", COLOMM_STATUS + "=?");
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        // Returns the finished programs of one album, newest program_date first. An album with
        // none gives an empty list rather than null.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, null, selection, new String[]{albumId, STATUS_FINISH + ""}, COLOMM_PROGRAM_DATE + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                downloadInfos.add(getDownloadInfoFromCursor(cursor));
            }
            cursor.close();
        }
        return downloadInfos;
    }

    public boolean hasDownloaded(String programId) {
        boolean result = false;
        // True for a row at any status, so a download that is only queued or stopped also counts.
        // hasFinishDownload is the check for a completed file.
        Cursor cursor = getContentResolver().query(DOWNLOAD_URI, new String[]{COLOMM_PROGRAME_ID}, COLOMM_PROGRAME_ID + "=?", new String[]{programId}, null);
        if (cursor != null) {
            result = cursor.moveToNext();
            cursor.close();
        }
        return result;
    }

    /**
     * A failed download is stored as STATUS_STOP, the same as a paused one, unless the row has
     * already finished.
     */
    public void onError(String programeId) {
        if (!hasFinishDownload(programeId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLOMM_STATUS, STATUS_STOP);
            getContentResolver().update(DOWNLOAD_URI, contentValues, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
        }
    }

    /**
     * Unlike the other callbacks, this one has no finished check. It always writes the path and
     * STATUS_FINISH, which getDownloadedProgramInfoById and deleteProgram later depend on.
     */
    public void onFinish(String programeId, String path) {
        ContentValues values = new ContentValues();
        values.put(COLOMM_FILE_PATH, path);
        values.put(COLOMM_STATUS, STATUS_FINISH);
        getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
    }

    public void onPrepare(String programeId) {
        if (!hasFinishDownload(programeId)) {
            ContentValues values = new ContentValues();
            values.put(COLOMM_STATUS, STATUS_PREPARE);
            getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
        }
    }

    /**
     * Each call costs one query for the finished check plus one update, and the provider notifies
     * download observers whenever the update changes a row.
     */
    public void onProgress(String programeId, int progress) {
        if (!hasFinishDownload(programeId)) {
            ContentValues values = new ContentValues();
            values.put(COLOMM_STATUS, STATUS_DOWNLOADING);
            values.put(COLOMM_PROGRESS, progress);
            getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
        }
    }

    public void onStart(String programeId) {
        if (!hasFinishDownload(programeId)) {
            ContentValues values = new ContentValues();
            values.put(COLOMM_STATUS, STATUS_DOWNLOADING);
            getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
        }
    }

    public void onStop(String programeId) {
        if (!hasFinishDownload(programeId)) {
            ContentValues values = new ContentValues();
            values.put(COLOMM_STATUS, STATUS_STOP);
            getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{programeId});
        }
    }

    /**
     * Sets progress to 0 for every row that is not finished, one update per row, and leaves status
     * unchanged.
     */
    public void resetAllDownloadingProgress() {
        List<DownloadInfo> downloadInfos = getAllDownloading();
        for (DownloadInfo downloadInfo : downloadInfos) {
            ContentValues values = new ContentValues();
            values.put(COLOMM_PROGRESS, 0);
            getContentResolver().update(DOWNLOAD_URI, values, COLOMM_PROGRAME_ID + "=?", new String[]{downloadInfo.getProgramID()});
        }
    }

    /**
     * The row is inserted before the service starts, so the service's callbacks find a row to
     * update. The service gets the action download.start with the extras programId and url.
     */
    public void start(Context context, OverProgram overProgram) {
        insert(overProgram);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("download.start");
        intent.putExtra("programId", overProgram.getProgram_id());
        intent.putExtra("url", overProgram.getProgram_file());
        context.startService(intent);
    }

    /**
     * Needs every column in the cursor because each one is looked up by name, so only queries with
     * a null projection pass their rows here.
     */
    private DownloadInfo getDownloadInfoFromCursor(Cursor cursor) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setProgramID(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAME_ID)));
        downloadInfo.setProgramName(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_NAME)));
        downloadInfo.setAlbumLogo(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_LOGO)));
        downloadInfo.setProgramLogo(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_LOGO)));
        downloadInfo.setProgramHost(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_HOST)));
        downloadInfo.setDuration(cursor.getInt(cursor.getColumnIndex(COLOMM_DURATION)));
        downloadInfo.setProgramType(cursor.getInt(cursor.getColumnIndex(COLOMM_PROGRAM_TYPE)));
        downloadInfo.setProgramDate(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_DATE)));
        downloadInfo.setFileUrl(cursor.getString(cursor.getColumnIndex(COLOMM_FILE_URL)));
        downloadInfo.setFilePath(cursor.getString(cursor.getColumnIndex(COLOMM_FILE_PATH)));
        downloadInfo.setAlbum_id(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_ID)));
        downloadInfo.setAlbum_name(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_NAME)));
        downloadInfo.setFileSize(cursor.getFloat(cursor.getColumnIndex(COLOMM_TOTAL_SIZE)));
        downloadInfo.setProgress(cursor.getInt(cursor.getColumnIndex(COLOMM_PROGRESS)));
        downloadInfo.setStatus(cursor.getInt(cursor.getColumnIndex(COLOMM_STATUS)));
        // Duration is multiplied by 60 before Utils.secToTime, so a stored 45 is passed as 2700.
        downloadInfo.setTime(Utils.secToTime(downloadInfo.getDuration() * 60));
        downloadInfo.setDowloadDate(cursor.getString(cursor.getColumnIndex(COLOMM_DOWNLOAD_DATE)));
        return downloadInfo;
    }
}
