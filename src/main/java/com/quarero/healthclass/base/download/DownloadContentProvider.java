/*
 * Exposes one SQLite database through a content provider whose URI path chooses the table:
 * download selects the download records and program selects the program records. Each operation
 * maps the URI to a table name with getTableName and passes the caller's selection, arguments and
 * values straight to SQLiteDatabase. Only changes to the download table notify observers.
 * DownloadHelper reaches the download table through this provider.
 */
package com.quarero.healthclass.base.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.Nullable;

public class DownloadContentProvider extends ContentProvider {

    private static final int TYPE_DOWNLOAD_INFO = 1;

    private static final int TYPE_PROGRAM_INFO = 2;

    private static final String TABLE_DOWNLOAD = "downloadInfo";

    private static final String TABLE_PROGRAM = "programInfo";

    /**
     * With NO_MATCH, an unregistered URI matches -1, which getTableName turns into an empty table
     * name.
     */
    private UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private SQLiteOpenHelper mSQLiteOpenHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Notifies only when rows were removed and only for the download URI, so observers of the
        // program URI are never told.
        int count = mSQLiteOpenHelper.getWritableDatabase().delete(getTableName(uri), selection, selectionArgs);
        if (mUriMatcher.match(uri) == TYPE_DOWNLOAD_INFO && count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // program_id is the primary key. A repeat insert for an id already stored, as
        // DownloadHelper.start does on each call, therefore fails with -1 and leaves the existing
        // row as it was.
        long rowId = mSQLiteOpenHelper.getWritableDatabase().insert(getTableName(uri), null, values);
        // insert returns -1 on failure, and the caller then gets null.
        if (mUriMatcher.match(uri) == TYPE_DOWNLOAD_INFO && rowId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowId == -1 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public boolean onCreate() {
        mUriMatcher.addURI("com.quarero.healthclass.provider", "download", TYPE_DOWNLOAD_INFO);
        mUriMatcher.addURI("com.quarero.healthclass.provider", "program", TYPE_PROGRAM_INFO);
        // The helper opens or creates program.db only on the first getReadableDatabase or
        // getWritableDatabase call, and at that point onCreate builds both tables.
        mSQLiteOpenHelper = new SQLiteOpenHelper(getContext(), "program.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // status defaults to 1 and progress to 0, which match DownloadHelper.STATUS_STOP
                // and a download not yet begun. program_id is the column every DownloadHelper
                // update and delete selects on.
                String sql = "create table if not exists " + TABLE_DOWNLOAD + "("
                        + "program_id text primary key,"
                        + "program_name text not null,"
                        + "album_logo text,"
                        + "program_logo text,"
                        + "duration int default 0,"
                        + "program_host text,"
                        + "program_type int default 1,"
                        + "program_date text not null,"
                        + "file_url text not null,"
                        + "file_path text default '',"
                        + "album_id text not null,"
                        + "album_name text,"
                        + "total_size float,"
                        + "progress int default 0,"
                        + "status int default 1,"
                        + "download_date text"+")";
                db.execSQL(sql);
                sql = "create table if not exists " + TABLE_PROGRAM + "("
                        + "program_id text primary key,"
                        + "program_type text not null,"
                        + "program_name text,"
                        + "program_file text,"
                        + "program_date text,"
                        + "program_describe text,"
                        + "program_host text,"
                        + "program_size float default 0,"
                        + "program_duration int default 0,"
                        + "album_logo text,"
                        + "program_logo text,"
                        + "album_id text not null,"
                        + "album_name text,"
                        + "duration int default 0,"
                        + "current int default 0"+")";
                db.execSQL(sql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No groupBy or having is passed, so callers that need grouping append group by text to
        // the selection string, which SQLiteDatabase places after WHERE unchanged.
        return mSQLiteOpenHelper.getReadableDatabase().query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mSQLiteOpenHelper.getWritableDatabase().update(getTableName(uri), values, selection, selectionArgs);
        if (mUriMatcher.match(uri) == TYPE_DOWNLOAD_INFO && count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Maps a URI to its table; for example, the path program gives programInfo, and any other path
     * returns the empty default.
     */
    private String getTableName(Uri uri) {
        String tableName = "";
        switch (mUriMatcher.match(uri)) {
            case TYPE_DOWNLOAD_INFO:
                tableName = TABLE_DOWNLOAD;
                break;
            case TYPE_PROGRAM_INFO:
                tableName = TABLE_PROGRAM;
                break;
        }
        return tableName;
    }
}
