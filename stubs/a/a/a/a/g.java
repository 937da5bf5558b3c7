/*
 * Stand-in for the download manager library that the app calls under the shrunk name a.a.a.a.g.
 * No registry serves that library, so this is a small working replacement with only the calls
 * DownloadService makes. It downloads over HTTP on worker threads (HttpURLConnection, so the JVM
 * proxy settings apply), keeps the part of an unfinished file in dir/name.tmp, goes on from there
 * with a Range request when the same url is started again, and moves the part to dir/name once
 * the whole file is in.
 */
package a.a.a.a;

import a.a.a.b.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class g {
    private static g sInstance;
    /** url -> part file, so that b(url) finds the part of a download that is not running. */
    private final SharedPreferences mParts;
    /** The downloads queued or running, by url. */
    private final Map<String, Task> mTasks = new HashMap<>();
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private boolean mDebug;

    private g(Context context) {
        mParts = context.getApplicationContext().getSharedPreferences("dl_parts", Context.MODE_PRIVATE);
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized g a(Context context) {
        if (sInstance == null) {
            sInstance = new g(context);
        }
        return sInstance;
    }

    /** Logging on or off. */
    public g a(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** At most this many downloads at once; the others wait for a free one. */
    public g a(int maxTask) {
        if (maxTask > mExecutor.getMaximumPoolSize()) {
            mExecutor.setMaximumPoolSize(maxTask);
            mExecutor.setCorePoolSize(maxTask);
        } else {
            mExecutor.setCorePoolSize(maxTask);
            mExecutor.setMaximumPoolSize(maxTask);
        }
        return this;
    }

    /** Downloads url into dir; onPrepare comes on this thread, every other callback on a worker. */
    public void a(String url, String dir, b listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onError(2, "Url can not be null.");
            return;
        }
        Task task;
        synchronized (mTasks) {
            if (mTasks.containsKey(url)) {
                listener.onError(101, url + " is downloading.");
                return;
            }
            task = new Task(url, dir, listener);
            mTasks.put(url, task);
        }
        listener.onPrepare();
        mExecutor.execute(task);
    }

    /** Stops the download of url; it ends in onStop and keeps its part. */
    public void a(String url) {
        synchronized (mTasks) {
            Task task = mTasks.get(url);
            if (task != null) {
                task.mStop = true;
            }
        }
    }

    /** Stops the download of url and deletes its part. */
    public void b(String url) {
        synchronized (mTasks) {
            Task task = mTasks.get(url);
            if (task != null) {
                task.mStop = true;
                task.mCancel = true;
                return;
            }
        }
        deletePart(url);
    }

    private void deletePart(String url) {
        String part = mParts.getString(url, null);
        if (part != null) {
            new File(part).delete();
            mParts.edit().remove(url).apply();
        }
    }

    private class Task implements Runnable {
        private final String mUrl;
        private final String mDir;
        private final b mListener;
        private volatile boolean mStop;
        private volatile boolean mCancel;

        Task(String url, String dir, b listener) {
            mUrl = url;
            mDir = dir;
            mListener = listener;
        }

        /** Takes the task out of the running ones; true when it was cancelled. */
        private boolean end() {
            synchronized (mTasks) {
                mTasks.remove(mUrl);
                return mCancel;
            }
        }

        @Override
        public void run() {
            int done = 0;
            try {
                URL url = new URL(mUrl);
                String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
                if (name.isEmpty()) {
                    name = String.valueOf(mUrl.hashCode());
                }
                File file = new File(mDir, name);
                File part = new File(mDir, name + ".tmp");
                done = (int) part.length();
                if (!mStop && file.exists()) {
                    end();
                    mListener.onStart(name, mUrl, (int) file.length());
                    mListener.onFinish(file);
                    return;
                }
                if (!mStop) {
                    file.getParentFile().mkdirs();
                    mParts.edit().putString(mUrl, part.getAbsolutePath()).apply();
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                        conn.disconnect();
                        end();
                        mListener.onError(code, conn.getResponseMessage());
                        return;
                    }
                    if (code == HttpURLConnection.HTTP_OK) {
                        // The server sent the whole file, not the rest of it.
                        done = 0;
                    }
                    int length = conn.getContentLength();
                    mListener.onStart(name, conn.getURL().toString(), length < 0 ? -1 : done + length);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part, done > 0);
                    try {
                        byte[] buffer = new byte[8192];
                        long last = 0;
                        int count;
                        while (!mStop && (count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            done += count;
                            if (System.currentTimeMillis() - last >= 1000) {
                                last = System.currentTimeMillis();
                                mListener.onProgress(done);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                    if (!mStop) {
                        part.renameTo(file);
                        mParts.edit().remove(mUrl).apply();
                        end();
                        mListener.onFinish(file);
                        return;
                    }
                }
                if (end()) {
                    deletePart(mUrl);
                }
                mListener.onStop(done);
            } catch (IOException e) {
                if (mDebug) {
                    Log.w("DLManager", mUrl, e);
                }
                end();
                mListener.onError(138, e.toString());
            }
        }
    }
}
