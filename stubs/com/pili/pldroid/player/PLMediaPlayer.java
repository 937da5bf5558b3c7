/*
 * Stand-in for PLMediaPlayer of the PLDroidPlayer 1.x library (Qiniu/Pili), which no Maven
 * registry serves: the members the app calls, handing each on to android.media.MediaPlayer.
 */
package com.pili.pldroid.player;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Positions and durations are in milliseconds, as longs.
 */
public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    private final MediaPlayer mPlayer = new MediaPlayer();

    public void setOnPreparedListener(final OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(PLMediaPlayer.this);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(PLMediaPlayer.this);
            }
        });
    }

    /**
     * MediaPlayer reports a kind and a detail; the detail is passed on when there is one.
     */
    public void setOnErrorListener(final OnErrorListener listener) {
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(PLMediaPlayer.this, extra != 0 ? extra : what);
            }
        });
    }

    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    public void start() {
        mPlayer.start();
    }

    public void seekTo(long msec) {
        mPlayer.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void reset() {
        mPlayer.reset();
    }

    public void release() {
        mPlayer.release();
    }
}
