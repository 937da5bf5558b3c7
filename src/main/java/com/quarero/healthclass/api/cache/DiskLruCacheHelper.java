/*
 * Stores Gson-serialized objects in an OkHttp DiskLruCache under hashed keys and reads them back
 * as a caller-given Type. The cache holds one value per entry, is capped at 10 MB and lives in an
 * "httpCache" folder. The app version code is passed as the cache version, so DiskLruCache drops
 * existing entries after an app update. Failures are logged and turn into a null read or a skipped
 * write rather than an exception.
 */
package com.quarero.healthclass.api.cache;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.quarero.healthclass.TinberApplication;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.internal.DiskLruCache;
import okhttp3.internal.Util;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.kymjs.kjframe.utils.SystemTool;

public class DiskLruCacheHelper {
    private DiskLruCache mDiskLruCache;
    private Gson mGson;
    private static final String DIR_NAME = "httpCache";
    // 缓存的大小
    private static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Reads the context from TinberApplication, so an instance must not be created before the
     * application's onCreate has run.
     */
    public DiskLruCacheHelper() {
        int appVersion = SystemTool.getAppVersionCode(TinberApplication.getContext());
        File cacheFile = getDiskCacheDir();
        if (!cacheFile.exists()){
            cacheFile.mkdirs();
        }
        // A value count of 1 means each entry has a single stream, addressed as index 0 by get and
        // put.
        mDiskLruCache = DiskLruCache.create(FileSystem.SYSTEM, cacheFile, appVersion, 1, MAX_CACHE_SIZE);
        mGson = new Gson();
    }
    //设置缓存位置
    private File getDiskCacheDir() {
        Context context = TinberApplication.getContext();
        String cachePath;
        // The external cache directory is chosen when external storage is mounted or is not
        // removable; otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath, DIR_NAME);
    }

    //获取缓存实体
    private DiskLruCache.Editor getEditor(String key){
        DiskLruCache.Editor editor = null;
        try {
            String realKey = CacheUtils.hashKeyForDisk(key);
            editor = mDiskLruCache.edit(realKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor;
    }


    /**
     * Returns null for a missing entry or for any read or parse failure. The snapshot is closed in
     * finally on every path.
     */
    public <T>T get(String key, Type type){
        T result = null;
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = mDiskLruCache.get(CacheUtils.hashKeyForDisk(key));
                if (snapShot != null) {
                    Source source = snapShot.getSource(0);
                    if (source != null){
                        BufferedSource bufferedSource = Okio.buffer(source);
                        String resultCache = bufferedSource.readUtf8();
                        bufferedSource.close();
                        source.close();
                        // Taking a Type instead of a Class lets callers read generic types such as
                        // a list of beans.
                        result = mGson.fromJson(resultCache, type);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.closeQuietly(snapShot);
            }
        return result;
    }


    /**
     * Returns without writing when no editor is available, for example while another edit on the
     * same key is still open. A failed write closes its sink and is aborted so the key is not left
     * locked.
     */
    public <T> void put(String key, T t){
        String data = mGson.toJson(t);
        DiskLruCache.Editor editor = getEditor(key);
        if (editor != null){
            BufferedSink sink = null;
            try {
                sink = Okio.buffer(editor.newSink(0));
                sink.writeString(data, Charset.forName("UTF-8"));
                // The sink is closed before commit so every buffered byte reaches the file before
                // the entry is published.
                sink.close();
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
                Util.closeQuietly(sink);
                try {
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}
