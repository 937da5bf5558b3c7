/*
 * Caches program records in the content provider at PROGRAM_URI, one row per program_id, through
 * the app's ContentResolver. saveProgramInfo inserts or updates the thirteen fields taken from an
 * OverProgram. updateCurrent, updateDuration, getCurrent and getDuration read and write two
 * further columns, current and duration, which the save path never sets. Readers rebuild
 * OverProgram objects from full rows, turning size and duration back into strings.
 */
package com.quarero.healthclass.base.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.api.resp.program.OverProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * 数栏缓存管理
 */
public class ProgramCacheHelper {

    /**
     * Created lazily by getInstance on its first call; the class keeps no per-instance state
     * beyond this reference.
     */
    private static ProgramCacheHelper mInstance;
    private static final Uri PROGRAM_URI = Uri.parse("content://com.quarero.healthclass.provider/program");

    private static final String COLOMM_PROGRAME_ID = "program_id";
    private static final String COLOMM_PROGRAM_TYPE = "program_type";
    private static final String COLOMM_PROGRAM_NAME = "program_name";
    private static final String COLOMM_PROGRAM_FILE = "program_file";
    private static final String COLOMM_PROGRAM_DATE = "program_date";
    private static final String COLOMM_PROGRAM_DESCRIBE = "program_describe";
    private static final String COLOMM_PROGRAM_HOST = "program_host";
    private static final String COLOMM_PROGRAM_SIZE = "program_size";
    private static final String COLOMM_PROGRAM_DURATION = "program_duration";
    private static final String COLOMM_ALBUM_LOGO = "album_logo";
    private static final String COLOMM_PROGRAM_LOGO = "program_logo";
    private static final String COLOMM_ALBUM_ID = "album_id";
    private static final String COLOMM_ALBUM_NAME = "album_name";
    private static final String COLOMM_CURRENT = "current";
    /**
     * A column separate from program_duration; only updateDuration and getDuration touch it.
     */
    private static final String COLOMM_DURATION = "duration";

    private ProgramCacheHelper() {
    }

    public static ProgramCacheHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ProgramCacheHelper();
        }
        return mInstance;
    }

    private ContentResolver getResolver() {
        return TinberApplication.getContext().getContentResolver();
    }

    /**
     * Maps thirteen OverProgram fields to their columns. current and duration are left out, so an
     * update through saveProgramInfo carries no values for them.
     */
    private ContentValues getContentValuesFromOverProgram(OverProgram program) {
        ContentValues values = new ContentValues();
        values.put(COLOMM_PROGRAME_ID, program.getProgram_id());
        values.put(COLOMM_PROGRAM_TYPE, program.getProgram_type());
        values.put(COLOMM_PROGRAM_NAME, program.getProgram_name());
        values.put(COLOMM_PROGRAM_FILE, program.getProgram_file());
        values.put(COLOMM_PROGRAM_DATE, program.getProgram_date());
        values.put(COLOMM_PROGRAM_DESCRIBE, program.getProgram_describe());
        values.put(COLOMM_PROGRAM_HOST, program.getProgram_host());
        // Size is stored through Float.valueOf and read back with "" + getFloat, so a stored size
        // of 12 comes back as "12.0".
        values.put(COLOMM_PROGRAM_SIZE, Float.valueOf(program.getProgram_size()));
        values.put(COLOMM_PROGRAM_DURATION, program.getProgram_duration());
        values.put(COLOMM_ALBUM_LOGO, program.getAlbum_logo());
        values.put(COLOMM_PROGRAM_LOGO, program.getProgram_logo());
        values.put(COLOMM_ALBUM_ID, program.getAlbum_id());
        values.put(COLOMM_ALBUM_NAME, program.getAlbum_name());

        return values;
    }

    /**
     * Queries only the id column and reports whether any row matches. A null cursor counts as not
     * cached, which makes saveProgramInfo insert.
     */
    private boolean hasCached(String id) {
        Cursor cursor = getResolver().query(PROGRAM_URI,
                new String[]{COLOMM_PROGRAME_ID},
                "program_id=?",
                new String[]{id}, null);
        boolean result = false;
        if (cursor != null) {
            // On a fresh cursor, moveToNext moves to the first row, so it returns true exactly
            // when at least one row exists.
            result = cursor.moveToNext();
            cursor.close();
        }
        return result;
    }

    private void insert(OverProgram program) {
        getResolver().insert(PROGRAM_URI, getContentValuesFromOverProgram(program));
    }

    private void update(OverProgram program) {
        getResolver().update(PROGRAM_URI,
                getContentValuesFromOverProgram(program),
                "program_id=?",
                new String[]{program.getProgram_id()});
    }

    /**
     * Returns the first row matching programId, or null when none matches or the resolver returns
     * no cursor.
     */
    public OverProgram getProgramInfo(String programId) {
        // A null projection fetches every column, which getProgramFromCursor needs.
        Cursor cursor = getResolver().query(PROGRAM_URI, null, "program_id=?",
                new String[]{programId}, null);
        OverProgram program = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                program = getProgramFromCursor(cursor);
            }
            cursor.close();
        }
        return program;
    }

    /**
     * Collects every row with the given album_id in cursor order. The list is empty, never null,
     * when nothing matches.
     */
    public List<OverProgram> getProgramsByAlbumId(String id) {
        List<OverProgram> list = new ArrayList<>();
        Cursor cursor = getResolver().query(PROGRAM_URI, null, "album_id=?",
                new String[]{id}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getProgramFromCursor(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Reads the row the cursor is on. The cursor must include all thirteen columns, since
     * getColumnIndex gives -1 for a missing one.
     */
    private OverProgram getProgramFromCursor(Cursor cursor) {
        OverProgram program = new OverProgram();
        program.setProgram_id(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAME_ID)));
        program.setProgram_type(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_TYPE)));
        program.setProgram_name(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_NAME)));
        program.setProgram_file(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_FILE)));
        program.setProgram_date(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_DATE)));
        program.setProgram_describe(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_DESCRIBE)));
        program.setProgram_host(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_HOST)));
        program.setProgram_size("" + cursor.getFloat(cursor.getColumnIndex(COLOMM_PROGRAM_SIZE)));
        // Duration is read as an int and turned into decimal text, so a stored 90 becomes "90".
        program.setProgram_duration("" + cursor.getInt(cursor.getColumnIndex(COLOMM_PROGRAM_DURATION)));
        program.setAlbum_logo(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_LOGO)));
        program.setProgram_logo(cursor.getString(cursor.getColumnIndex(COLOMM_PROGRAM_LOGO)));
        program.setAlbum_id(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_ID)));
        program.setAlbum_name(cursor.getString(cursor.getColumnIndex(COLOMM_ALBUM_NAME)));
        return program;
    }

    /**
     * 保存或者更新接口返回的数栏
     *
     * @param program
     * @return
     */
    public boolean saveProgramInfo(OverProgram program) {
        // 没缓存就插入
        if (!hasCached(program.getProgram_id())) {
            // Returns true after an insert and false after an update, telling the caller whether
            // the program was new.
            insert(program);
            return true;
        }
        // 已经缓存了就进行更新
        update(program);
        return false;
    }

    /**
     * 更新当前进度
     *
     * @param id
     * @param current
     */
    public void updateCurrent(String id, int current) {
        ContentValues values = new ContentValues();
        values.put(COLOMM_CURRENT, current);
        // Changes only the current column of rows matching id. It only updates and never inserts,
        // so a program not yet saved through saveProgramInfo gets no current value stored.
        getResolver().update(PROGRAM_URI, values, "program_id=?", new String[]{id});
    }

    /**
     * 更新总长度
     *
     * @param id
     * @param duration
     */
    public void updateDuration(String id, int duration) {
        ContentValues values = new ContentValues();
        values.put(COLOMM_DURATION, duration);
        // Same update-only pattern as updateCurrent, applied to the duration column.
        getResolver().update(PROGRAM_URI, values, "program_id=?", new String[]{id});
    }

    /**
     * 获取当前进度
     *
     * @param id
     * @return
     */
    public int getCurrent(String id) {
        // Returns 0 both when no row matches and when the cursor is null, so a missing record
        // looks the same as position 0.
        Cursor cursor = getResolver().query(PROGRAM_URI, new String[]{COLOMM_CURRENT}, "program_id=?", new String[]{id}, null);
        int result = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex(COLOMM_CURRENT));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 获取总时间
     *
     * @param id
     * @return
     */
    public int getDuration(String id) {
        // Mirrors getCurrent: it returns 0 for a missing row or a null cursor.
        Cursor cursor = getResolver().query(PROGRAM_URI, new String[]{COLOMM_DURATION}, "program_id=?", new String[]{id}, null);
        int result = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex(COLOMM_DURATION));
            }
            cursor.close();
        }
        return result;
    }

}
