/*
 * Android service that starts downloads from "download.start" intents and reports their lifecycle.
 * The callbacks of the b object handed to g.a(this) call DownloadHelper, adjust mDownloadingSet
 * when a download begins or ends, and then notify every registered DownloadListener. Bound clients
 * get the instance through DownloadBinder to call stop, cancelDownloading, isDownloading and the
 * listener methods, sharing the same set and listener list.
 */
package com.quarero.healthclass.base.download;

import a.a.a.a.g;
import a.a.a.b.b;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadService extends Service {

    /**
     * Holds the ids of programs now downloading. An id is added on prepare or start and removed on
     * finish, error or stop; because it is a HashSet, a second add of the same id is harmless.
     */
    private HashSet<String> mDownloadingSet;
    /**
     * Listeners are notified in the order they registered, and a listener added twice is called
     * twice.
     */
    private List<DownloadListener> mCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        mCallbacks = new ArrayList<>();
        mDownloadingSet = new HashSet<>();
        // 初始化重置下载中的百分比
        DownloadHelper.getInstance().resetAllDownloadingProgress();
        g.a(this).a(false);
        g.a(this).a(10);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with any other action, and a null intent, start nothing; the return value is
        // Service's default.
        if (intent != null && "download.start".equals(intent.getAction())) {
            String programId = intent.getStringExtra("programId");
            String url = intent.getStringExtra("url");
            download(programId, url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but its getService always returns this same service
        // instance.
        return new DownloadBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDownloadingSet.clear();
        // Because the set is nulled here, the download callbacks check mDownloadingSet for null
        // before using it.
        mDownloadingSet = null;
    }

    private void download(final String programId, String url) {
        g.a(this).a(url, getCacheDir() + "/download", new b() {
            @Override
            public void onError(int code, String url) {
                super.onError(code, url);
                // Any code except 101 is passed to DownloadHelper.onError. For every code, the id
                // leaves the set and listeners get onStop, not onFinish.
                if (101 != code) {
                    DownloadHelper.getInstance().onError(programId);
                }
                if (mDownloadingSet != null) {
                    mDownloadingSet.remove(programId);
                }
                for (DownloadListener listener : mCallbacks) {
                    listener.onStop(programId);
                }
            }

            @Override
            public void onFinish(File file) {
                super.onFinish(file);
                DownloadHelper.getInstance().onFinish(programId, file.getAbsolutePath());
                if (mDownloadingSet != null) {
                    mDownloadingSet.remove(programId);
                }
                for (DownloadListener listener : mCallbacks) {
                    listener.onFinish(programId);
                }
            }

            @Override
            public void onPrepare() {
                super.onPrepare();
                DownloadHelper.getInstance().onPrepare(programId);
                if (mDownloadingSet != null) {
                    mDownloadingSet.add(programId);
                }
                for (DownloadListener listener : mCallbacks) {
                    listener.onStart(programId);
                }
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                // Integer division by 1024 twice truncates: 5,242,880 gives 5, and anything below
                // 1,048,576 gives 0. Listeners therefore see repeated equal values between whole
                // steps.
                int progressMb = progress / 1024 / 1024;
                DownloadHelper.getInstance().onProgress(programId, progressMb);
                for (DownloadListener listener : mCallbacks) {
                    listener.onProgressChanged(programId, progressMb);
                }
            }

            @Override
            public void onStart(String url, String contentDisposition, int contentLength) {
                super.onStart(url, contentDisposition, contentLength);
                // Like onPrepare, this adds the id and calls onStart on each listener, so a
                // download that fires both callbacks reaches listeners with two onStart calls.
                DownloadHelper.getInstance().onStart(programId);
                if (mDownloadingSet != null) {
                    mDownloadingSet.add(programId);
                }
                for (DownloadListener listener : mCallbacks) {
                    listener.onStart(programId);
                }
            }

            @Override
            public void onStop(int progress) {
                super.onStop(progress);
                DownloadHelper.getInstance().onStop(programId);
                if (mDownloadingSet != null) {
                    mDownloadingSet.remove(programId);
                }
                for (DownloadListener listener : mCallbacks) {
                    listener.onStop(programId);
                }
            }
        });
    }

    /**
     * 停止下载
     *
     * @param programId
     * @param url
     */
    public void stop(String programId, String url) {
        // After g.a(this).a(url), this does the same bookkeeping as the onStop callback: it
        // removes the id, calls DownloadHelper.onStop and notifies listeners.
        g.a(this).a(url);
        mDownloadingSet.remove(programId);
        DownloadHelper.getInstance().onStop(programId);
        for (DownloadListener listener : mCallbacks) {
            listener.onStop(programId);
        }
    }

    /**
     * 取消下载
     *
     * @param programId
     * @param url
     */
    public void cancelDownloading(String programId, String url) {
        // Calls DownloadHelper.deleteDownloadingProgram instead of onStop, and notifies no
        // listeners.
        g.a(this).b(url);
        mDownloadingSet.remove(programId);
        DownloadHelper.getInstance().deleteDownloadingProgram(programId);
    }

    /**
     * 判断是否正在下载
     *
     * @param programId
     * @return
     */
    public boolean isDownloading(String programId) {
        // True only between a prepare or start callback and the next finish, error, stop or cancel
        // for that id.
        return mDownloadingSet.contains(programId);
    }

    public void addDownloadListener(DownloadListener listener) {
        mCallbacks.add(listener);
    }

    public void removeDownloadListener(DownloadListener listener) {
        mCallbacks.remove(listener);
    }

    public class DownloadBinder extends Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }

    }

}
