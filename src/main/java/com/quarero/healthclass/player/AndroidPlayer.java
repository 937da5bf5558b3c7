/*
 * Wraps a PLMediaPlayer behind IPlayer and fans player events out to registered PlayerCallbacks.
 * play and playIndex store the LastPlayRecord and start asynchronous preparation. onPrepared
 * starts playback and a volume ramp. For records of type 2, it also restores the saved position
 * from ProgramCacheHelper and starts a one-second ticker that writes position and duration back.
 * Completion and error report STATUS_STOPED and end the ticker. Completion of a type-2 record also
 * clears its saved position and asks callbacks to play the next item.
 */
package com.quarero.healthclass.player;

import android.content.Context;
import android.util.Log;

import com.pili.pldroid.player.PLMediaPlayer;
import com.quarero.healthclass.api.rep.SimpleSubscriber;
import com.quarero.healthclass.base.download.ProgramCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AndroidPlayer implements IPlayer {

    private List<PlayerCallback> mCallbacks = new ArrayList<PlayerCallback>();

    /**
     * Record currently loaded. play compares against it to skip repeats, and its id keys the saved
     * position.
     */
    private LastPlayRecord mLastPlayRecord;

    private PLMediaPlayer mMediaPlayer;

    private Subscription mProgressSubscription;

    private Subscription mVolumeSubscription;

    public AndroidPlayer(Context context) {
        init();
    }

    /**
     * 监听播放进度
     */
    private void addObservable() {
        // Removing first keeps at most one ticker alive. A ticker error subscribes again.
        removeObservable();
        if (2 == mLastPlayRecord.getType()) {
            // First tick after one second, then every second, all on the main thread.
            mProgressSubscription = Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onError(Throwable e) {
                            addObservable();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            callbackOnProgessChanged();
                        }
                    });
        }
    }

    private void addVolumeObservable() {
        removeVolumeObservable();
        final int current = getVolume();
        // Ramp step: a level of 12 gives steps of 3 every 500 ms (0, 3, 6, 9, 12). Levels below 4
        // rise by 1.
        final int increase = (current < 4) ? 1 : (current / 4);
        setVolume(0);
        mVolumeSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        setVolume(current);

                    }
                }).subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        final int v = getVolume();
                        if (v >= current) {
                            mVolumeSubscription.unsubscribe();
                        } else {
                            setVolume(v + increase);
                        }
                    }
                });
    }

    /**
     * Every callback loop below catches per callback, so one failing callback does not stop the
     * rest.
     */
    private void callbackOnLoopPlayNext() {
        for (PlayerCallback callback : mCallbacks) {
            try {
                callback.onLoopPlayNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callbackOnPlayIndex(int index) {
        for (PlayerCallback callback : mCallbacks) {
            try {
                callback.onPlayIndex(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callbackOnPlayStatusChanged(int status) {
        for (PlayerCallback callback : mCallbacks) {
            try {
                callback.onPlayStatusChanged(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callbackOnProgessChanged() {
        // Runs only while playing. The cache write repeats once per callback, and positions in
        // milliseconds are narrowed to int.
        for (PlayerCallback callback : mCallbacks) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    int pos = (int) mMediaPlayer.getCurrentPosition();
                    int duration = (int) mMediaPlayer.getDuration();
                    ProgramCacheHelper.getInstance().updateCurrent(mLastPlayRecord.getId(), pos);
                    ProgramCacheHelper.getInstance().updateDuration(mLastPlayRecord.getId(), duration);
                    callback.onProgessChanged(pos, duration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callbackOnUiUpdated() {
        for (PlayerCallback callback : mCallbacks) {
            try {
                callback.onUiUpdated();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getVolume() {
        return 0;
    }

    private void play(String url) {
        try {
            Log.d("playUrl", url);
            // Reset lets a new source load from any player state. Failures are only printed, with
            // no status callback.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeObservable() {
        if (null != mProgressSubscription) {
            mProgressSubscription.unsubscribe();
            // Nulled so later add or remove calls see no ticker.
            mProgressSubscription = null;
        }
    }

    private void removeVolumeObservable() {
        if (mVolumeSubscription != null && !mVolumeSubscription.isUnsubscribed()) {
            mVolumeSubscription.unsubscribe();
        }
    }

    private void setVolume(int volume) {
    }

    @Override
    public void destroy() {
        // Callbacks are cleared before the player is released, so none are notified during
        // teardown.
        mCallbacks.clear();
        removeVolumeObservable();
        removeObservable();
        mMediaPlayer.release();
    }

    @Override
    public void init() {
        mMediaPlayer = new PLMediaPlayer();
        mMediaPlayer.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer mp) {
                // STATUS_PLAYING is reported before start, and only type-2 records go on to seek
                // and tick.
                addVolumeObservable();
                callbackOnPlayStatusChanged(STATUS_PLAYING);
                mp.start();
                if (null == mLastPlayRecord || 2 != mLastPlayRecord.getType()) {
                    return;
                }
                int current = ProgramCacheHelper.getInstance().getCurrent(mLastPlayRecord.getId());
                // A stale position is discarded: 90000 ms saved against a 60000 ms duration starts
                // at 0.
                if (current > mp.getDuration()) {
                    current = 0;
                }
                mp.seekTo(current);
                addObservable();
            }
        });

        mMediaPlayer.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                callbackOnPlayStatusChanged(STATUS_STOPED);
                removeObservable();
                // stop reports STOPED a second time and resets the player.
                stop();
                // The saved position goes back to 0, so replaying this record starts from the
                // beginning.
                ProgramCacheHelper.getInstance().updateCurrent(mLastPlayRecord.getId(), 0);
                if (mLastPlayRecord != null && mLastPlayRecord.getType() == 2) {
                    callbackOnLoopPlayNext();
                }
            }
        });

        mMediaPlayer.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
                callbackOnPlayStatusChanged(STATUS_STOPED);
                removeObservable();
                return false;
            }
        });
    }

    @Override
    public void initUI() {
        callbackOnUiUpdated();
    }

    @Override
    public boolean isPlaying() {
        return (null != mMediaPlayer) && mMediaPlayer.isPlaying();
    }

    @Override
    public void play(LastPlayRecord program) {
        if (null == mMediaPlayer) {
            return;
        }
        Log.i("五星体育", program.getAudioUrl());
        boolean isPlaying = mMediaPlayer.isPlaying();
        // A record counts as new when there is no previous one, or the id or name differs, or a
        // type-1 record changes URL. Example: same id and name, type 2, new URL, while playing →
        // call ignored.
        boolean isDiff = null == mLastPlayRecord
                || !mLastPlayRecord.getId().equals(program.getId())
                || (program.getType() == 1 && !mLastPlayRecord.getAudioUrl().equals(program.getAudioUrl()))
                || !mLastPlayRecord.getProgram_name().equals(program.getProgram_name());

        // A stopped player replays even the same record.
        if (!isPlaying || isDiff) {
            mLastPlayRecord = program;
            callbackOnUiUpdated();
            play(program.getAudioUrl());
            callbackOnPlayStatusChanged(STATUS_PREPARING);
        }
    }

    @Override
    public void playIndex(int index, LastPlayRecord program) {
        // Always restarts without comparing records, and reports the index before
        // STATUS_PREPARING.
        mLastPlayRecord = program;
        play(program.getAudioUrl());
        callbackOnPlayIndex(index);
        callbackOnPlayStatusChanged(STATUS_PREPARING);
    }

    @Override
    public synchronized void registerCallback(PlayerCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void seekTo(int pos) {
        // Ignored unless playing; positions past the duration jump to 0.
        if (mMediaPlayer.isPlaying()) {
            int seekPos = pos > mMediaPlayer.getDuration() ? 0 : pos;
            mMediaPlayer.seekTo(seekPos);
        }
    }

    @Override
    public void stop() {
        // STOPED is reported even when there is no player. After reset the player is idle and
        // needs a new source through play.
        removeObservable();
        callbackOnPlayStatusChanged(STATUS_STOPED);
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public synchronized void unregisterCallback(PlayerCallback callback) {
        mCallbacks.remove(callback);
    }
}
