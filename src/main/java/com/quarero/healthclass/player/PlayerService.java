/*
 * Bound service that owns one AndroidPlayer for its lifetime and exposes it to clients through an
 * IPlayerAidl stub that delegates to that player. onCreate builds and initializes the player, then
 * registers a screen-off receiver and a call-state listener. onDestroy releases the player and
 * removes both. The listener stops playback when the phone starts ringing. The receiver checks
 * whether playback is running before calling openLockScreenActivity.
 */
package com.quarero.healthclass.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PlayerService extends Service {
    private IPlayer mPlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same stub; Android runs onCreate before onBind, so mPlayer is
        // set by the time calls arrive.
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = new AndroidPlayer(this);
        mPlayer.init();

        //设置一个过滤器
        IntentFilter intentFilter = new IntentFilter();
        // Only screen-off broadcasts are registered, so the receiver's switch handles a single
        // action.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, intentFilter);
        addTelephonyStateListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayer.destroy();
        unregisterReceiver(mReceiver);
        removeTelephonyStateListener();
    }

    /**
     * Each method forwards its arguments unchanged to mPlayer; calls from another process run on
     * binder threads rather than the main thread.
     */
    private IPlayerAidl.Stub mBinder = new IPlayerAidl.Stub() {

        @Override
        public void initUI() {
            mPlayer.initUI();
        }

        @Override
        public boolean isPlaying() {
            return mPlayer.isPlaying();
        }

        @Override
        public void play(LastPlayRecord item) {
            mPlayer.play(item);
        }

        @Override
        public void playIndex(int index, LastPlayRecord item) {
            mPlayer.playIndex(index, item);
        }

        @Override
        public void registerCallback(PlayerCallback callback) {
            mPlayer.registerCallback(callback);
        }

        @Override
        public void seekTo(int progress) {
            mPlayer.seekTo(progress);
        }

        @Override
        public void stop() {
            mPlayer.stop();
        }

        @Override
        public void unregisterCallback(PlayerCallback callback) {
            mPlayer.unregisterCallback(callback);
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_OFF:
                        // Acts only when playback is running at the moment the screen turns off.
                        if (mPlayer.isPlaying()) {
                            openLockScreenActivity();
                        }
                        break;
                }
            }
        }
    };

    private void openLockScreenActivity() {
    }

    private void addTelephonyStateListener() {
        getTelephonyManager().listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void removeTelephonyStateListener() {
        // LISTEN_NONE stops call-state updates for this listener, undoing
        // addTelephonyStateListener.
        getTelephonyManager().listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 电话状态监听，用于在打电话时停止播放
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the ringing state acts; off-hook and idle pass through without touching
            // playback, and a player that is not playing is left alone.
            if (state == TelephonyManager.CALL_STATE_RINGING) {//来电时关闭广播播放
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };


}
