/*
 * Background service that plays one live stream URL with a MediaPlayer, driven by action intents
 * that onStartCommand dispatches. Clients that bind get a PlayBinder to add
 * OnPlayStateChangedListeners, which are told the playing flag after reset, stop,
 * prepare-and-start and error. On a mobile network, the first play request opens
 * MobileNetWorkActivity instead of playing. Its confirm button comes back as ACTION_CONFIRM_PLAY
 * and plays the saved URL. Playback also stops on an incoming ring, and when connectivity switches
 * to mobile mid-play. onCreate builds the player and listener list that every other method uses.
 */
package com.quarero.healthclass.play;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.quarero.healthclass.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJHttp;

public class PlayService extends Service {

    private static final String LOG_TAG = "player";

    /**
     * Acts only while no mobile-network prompt has been shown; once the flag is set, later
     * switches to mobile no longer stop playback.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CONNECTIVITY_CHANGE.equals(intent.getAction()) && AppUtil.isMobileNetwork(context) && !hasNotifyMobileNetwork) {
                onNetworkChangeToMobile();
            }
        }
    };

    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing stops the stream; nothing restarts it after the call ends.
            if (state == TelephonyManager.CALL_STATE_RINGING && null != mPlayer && mPlayer.isPlaying()) {
                stop();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Each binder holds one listener reference, so remove drops only the listener most recently
     * set through that binder.
     */
    public class PlayBinder extends Binder {
        private OnPlayStateChangedListener mOnPlayStateChangedListener;

        public void removeOnPlayStateChangedListener() {
            mListeners.remove(mOnPlayStateChangedListener);
        }

        public void setOnPlayStateChangedListener(OnPlayStateChangedListener listener) {
            mOnPlayStateChangedListener = listener;
            mListeners.add(listener);
        }
    }

    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Becomes true once the mobile-network prompt has been shown and is only cleared in onCreate,
     * so later plays on mobile go straight through.
     */
    private boolean hasNotifyMobileNetwork;

    /**
     * Snapshot taken by ACTION_SAVE_ENTER_STATE; pause and resume do nothing unless it is true.
     */
    private boolean mIsPlayingWhenEnter;

    private MediaPlayer mPlayer;

    private List<OnPlayStateChangedListener> mListeners;

    private KJHttp mKJHttp;

    /**
     * Last URL from ACTION_PLAY, or "" when the extra was missing; replayed by confirm and resume.
     */
    private String mLiveStreamUrl;

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    }

    private void onNetworkChangeToMobile() {
        // The flag is set only when playback was actually interrupted, so a switch while idle
        // leaves the first-play prompt pending.
        if (null != mPlayer && mPlayer.isPlaying()) {
            stop();
            showPlayOnMobileNetworkDialog();
            hasNotifyMobileNetwork = true;
        }
    }

    private void onPlayStateChange() {
        for (OnPlayStateChangedListener l : mListeners) {
            // Listeners are skipped while mPlayer is null; otherwise each gets the live isPlaying
            // value.
            if (mPlayer != null) {
                l.onPlayStateChanged(mPlayer.isPlaying());
            }
        }
    }

    private void pause() {
        // Stops rather than pauses, so resume restarts the stream from scratch through play.
        if (mIsPlayingWhenEnter && null != mPlayer) {
            stop();
        }
    }

    private void play(String url) {
        // Reset first and notify, so listeners see "not playing" during preparation. Start happens
        // in the prepared callback. A bad data source is only printed and leaves the player idle.
        mPlayer.reset();
        onPlayStateChange();
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resume() {
        if (mIsPlayingWhenEnter && null != mPlayer && !TextUtils.isEmpty(mLiveStreamUrl)) {
            play(mLiveStreamUrl);
        }
    }

    /**
     * For example, playing when a screen opens sets true; pause then stops, and resume replays
     * mLiveStreamUrl. If idle, both later actions do nothing.
     */
    private void saveEnterCommentActvityState() {
        if (null != mPlayer && mPlayer.isPlaying()) {
            mIsPlayingWhenEnter = true;
        } else {
            mIsPlayingWhenEnter = false;
        }
    }

    private void showPlayOnMobileNetworkDialog() {
        Intent intent = new Intent(this, MobileNetWorkActivity.class);
        // NEW_TASK is required because the activity is started from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void stop() {
        mPlayer.stop();
        onPlayStateChange();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, each with its own listener slot.
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hasNotifyMobileNetwork = false;
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, new IntentFilter(CONNECTIVITY_CHANGE));
        mPlayer = new MediaPlayer();
        mKJHttp = new KJHttp();
        mListeners = new ArrayList<OnPlayStateChangedListener>();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins as soon as asynchronous preparation finishes, then listeners
                // learn it is playing.
                mp.start();
                onPlayStateChange();
            }
        });

        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        Log.d(LOG_TAG, "media_error_server_died");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        Log.d(LOG_TAG, "media_error_unknown");
                        break;
                    default:
                        break;
                }
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_IO:
                        Log.d(LOG_TAG, "media_error_io");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        Log.d(LOG_TAG, "media_error_malformed");
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        Log.d(LOG_TAG, "media_error_timed_out");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        Log.d(LOG_TAG, "media_error_unsupported");
                        break;
                    default:
                        break;
                }
                onPlayStateChange();
                return false;
            }
        });

        // Call-state listening is switched off with LISTEN_NONE in onDestroy.
        getTelephonyManager().listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        getTelephonyManager().listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);

        super.onDestroy();
        if (null != mKJHttp) {
            mKJHttp.cancelAll();
            mKJHttp = null;
        }
        mPlayer.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            String action = intent.getAction();
            // An intent without an action has no effect.
            if (action == null) {
                return START_NOT_STICKY;
            }
            switch (action) {
                case PlayActions.ACTION_PLAY:
                    String url = intent.getStringExtra("url");
                    // A missing url becomes "" so resume's isEmpty check skips it.
                    mLiveStreamUrl = (url == null) ? "" : url;
                    // Mobile-network gate: the first request only shows the prompt; the URL waits
                    // in mLiveStreamUrl for ACTION_CONFIRM_PLAY.
                    if (AppUtil.isMobileNetwork(this)) { // 移动网络
                        if (hasNotifyMobileNetwork) { // 已经提醒过了，直接播放
                            play(mLiveStreamUrl);
                        } else { // 没有提醒过，提醒一下
                            showPlayOnMobileNetworkDialog();
                            hasNotifyMobileNetwork = true;
                        }
                    } else { // 非移动网络，直接播放
                        play(mLiveStreamUrl);
                    }
                    break;
                case PlayActions.ACTION_STOP:
                    stop();
                    break;
                case PlayActions.ACTION_SAVE_ENTER_STATE:
                    saveEnterCommentActvityState();
                    break;
                case PlayActions.ACTION_PAUSE:
                    pause();
                    break;
                case PlayActions.ACTION_RESUME:
                    resume();
                    break;
                case PlayActions.ACTION_CONFIRM_PLAY:
                    play(mLiveStreamUrl);
                    break;
                default:
                    break;
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated just to resume
        // the stream.
        return START_NOT_STICKY;
    }
}
