/*
 * Queues one APK download with the system DownloadManager into the app's external Downloads
 * folder, then opens the installer on the finished file. execute enqueues the request and
 * registers a receiver on the application context. That receiver ignores other downloads'
 * completions, unregisters itself on its own completion, and then starts the install view.
 */
package com.quarero.healthclass.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * 用系统DownloadManager下载APK(通知栏显示标题和描述)，下载完成后打开安装界面
 */
public class ApkDownLoad {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private Context mContext;
    private String mUrl;
    private String mTitle;
    private String mDescription;

    public ApkDownLoad(Context context, String url, String title, String description) {
        // Application context, so the receiver registered in execute can outlive the calling
        // screen and is unregistered on the same context.
        mContext = context.getApplicationContext();
        mUrl = url;
        mTitle = title;
        mDescription = description;
    }

    /**
     * 开始下载；地址为空(还没取到)时什么也不做
     */
    public void execute() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        final DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(mUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(mTitle);
        request.setDescription(mDescription);
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The last path segment of the URL names the file. A URL without one is saved as
        // update.apk.
        String fileName = uri.getLastPathSegment();
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                TextUtils.isEmpty(fileName) ? "update.apk" : fileName);
        // The id the receiver matches against. Each execute call queues a new download with its
        // own receiver.
        final long downloadId = downloadManager.enqueue(request);

        // 下载完成后打开安装界面
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts arrive for every download. Those with another id, or with
                // no id (-1), are ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered on the first matching broadcast, so the installer opens at most
                // once per download.
                mContext.unregisterReceiver(this);
                Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
                // Null when the download produced no file, and then no installer is started.
                if (apkUri != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apkUri, APK_MIME_TYPE);
                    // NEW_TASK is needed to start an activity from the application context. The
                    // read grant lets the installer open the downloaded content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
