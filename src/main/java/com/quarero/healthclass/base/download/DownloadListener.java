/*
 * Callbacks, keyed by program id, that DownloadService fires as downloads start, progress, finish
 * or stop.
 */
package com.quarero.healthclass.base.download;

/**
 * 下载进度监听
 */
public interface DownloadListener {

    void onFinish(String programId);

    void onProgressChanged(String programId, int progress);

    void onStart(String programId);

    void onStop(String programId);

}
