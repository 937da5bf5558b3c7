/*
 * Client-side wrapper that binds to PlayerService, obtains its IPlayerAidl interface and forwards
 * playback commands to it, catching and printing any failure. bindPlayService must run first,
 * because mPlayerAidl is only set in onServiceConnected. That callback also registers the supplied
 * callback stub and asks the service to init its UI. Before play commands go out, a record from
 * PlayerSettings may have its audio URL replaced by the local path of a finished download.
 * unbindPlayService unregisters the callback before releasing the connection.
 */
package com.quarero.healthclass.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quarero.healthclass.AppUtil;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.utils.OnlyToast;

public class PlayerHelper {
    /**
     * Null until onServiceConnected runs; each forwarding method catches Exception, so a call made
     * before then prints a stack trace and does nothing, with isPlaying returning false.
     */
    private IPlayerAidl mPlayerAidl;
    private Context mContext;
    private PlayerCallback.Stub mCallback;
    private MyServiceConnection mServiceConnection;

    public PlayerHelper(Context context, PlayerCallback.Stub callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * 初始化ui
     */
    public void initUI() {
        try {
            mPlayerAidl.initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        try {
            return mPlayerAidl.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void play() {
        // Resets the stored radio playback index to 0, then plays the last record saved in
        // PlayerSettings.
        PlayerSettings.setRadioPlaybackIndex(0);
        play(PlayerSettings.getLastPlayRecord());
    }


    public void play(LastPlayRecord item) {

        // type 2: program; status 4: download finished
        if (2 == item.getType()) {
            // The record is changed in place: only a found program whose status equals
            // STATUS_FINISH swaps in its local file path, otherwise the stored URL is kept.
            DownloadInfo program = DownloadHelper.getInstance().getDownloadedProgramInfoById(item.getId());
            if (program != null && DownloadHelper.STATUS_FINISH == program.getStatus()) {
                item.setAudioUrl(program.getFilePath());
            }
        }

        try {
            mPlayerAidl.play(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playIndex(int index) {
        PlayerSettings.setRadioPlaybackIndex(0);
        LastPlayRecord item = PlayerSettings.getLastPlayRecord();

        if (2 == item.getType()) {
            DownloadInfo program = DownloadHelper.getInstance().getDownloadedProgramInfoById(item.getId());
            if (program != null && DownloadHelper.STATUS_FINISH == program.getStatus()) {
                item.setAudioUrl(program.getFilePath());
            }
            // Requested for every type 2 record before the network check, so it runs even when
            // playback is then refused.
            reqAddProgramPlayLog(item.getId());
        }

        try {
            // A network type of 0 skips the remote call and shows a toast instead; play() has no
            // such check.
            if (AppUtil.getNetworkType(mContext) != 0) {
                mPlayerAidl.playIndex(index, item);
            } else {
                OnlyToast.show("断网了小主");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reqAddProgramPlayLog(String programId) {
    }

    public void seekTo(int progress) {

        String programId = PlayerSettings.getLastPlayRecord().getId();
        // The position is cached for the current record's id before the service is asked to seek,
        // so the cache updates even if that remote call fails.
        ProgramCacheHelper.getInstance().updateCurrent(programId, progress);

        try {
            mPlayerAidl.seekTo(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            mPlayerAidl.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindPlayService() {
        Intent intent = new Intent(mContext, PlayerService.class);
        mServiceConnection = new MyServiceConnection();
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindPlayService() {
        // Unregistering needs a live service interface, and it is done while the connection is
        // still open, before unbindService.
        if (mPlayerAidl != null && mCallback != null) {
            try {
                mPlayerAidl.unregisterCallback(mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (mServiceConnection != null) {
            mContext.unbindService(mServiceConnection);
        }
    }

    private class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlayerAidl = IPlayerAidl.Stub.asInterface(service);

            try {
                if (mCallback != null) {
                    // The callback is registered before initUI, so it is already in place when the
                    // service handles initUI.
                    mPlayerAidl.registerCallback(mCallback);
                }
                mPlayerAidl.initUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
