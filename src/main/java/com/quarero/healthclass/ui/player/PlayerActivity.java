/*
 * Runs the player screen against a bound play service through PlayerHelper. initWidget wires the
 * controls and binds, and onDestroy unbinds. The activity holds no program of its own. Every click
 * and every refresh reads the last program and play type back from PlayerSettings. Service
 * callbacks either refresh all bindings or update only the seek bar. Stepping through an album
 * stores the neighbouring program before asking the helper to play.
 */
package com.quarero.healthclass.ui.player;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.databinding.ActivityPlayerBinding;
import com.quarero.healthclass.player.IPlayer;
import com.quarero.healthclass.player.PlayerCallback;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;

import java.util.List;

/**
 * The player screen for the last program: cover, names, times, seek bar, play/stop, the album's
 * previous and next program, the program list and download. It takes no extras.
 */
public class PlayerActivity extends BaseDataBindingActivity<ActivityPlayerBinding> implements View.OnClickListener {
    /**
     * Created in initWidget with the service callback. Every control, refresh and onDestroy go
     * through it.
     */
    private PlayerHelper mHelper;
    /**
     * While the user drags the seek bar, progress from the player is not shown.
     */
    private boolean mIsTracking;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initWidget() {
        mDataBinding.topTitleBarLeftIv.setOnClickListener(this);
        mDataBinding.playIv.setOnClickListener(this);
        mDataBinding.lastIv.setOnClickListener(this);
        mDataBinding.nextIv.setOnClickListener(this);
        mDataBinding.programListBtn.setOnClickListener(this);
        mDataBinding.download.setOnClickListener(this);
        mDataBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTracking = false;
                // Only the final position of a drag goes to the player, once the finger lifts.
                mHelper.seekTo(seekBar.getProgress());
            }
        });
        // refresh is called only from the service callbacks below. Until the service reports, the
        // bindings keep their initial values.
        mHelper = new PlayerHelper(this, mCallback);
        mHelper.bindPlayService();
    }

    @Override
    public void onClick(View v) {
        // Read again on every click, so a program stored by an earlier step is used. It is null
        // before any program was played.
        OverProgram program = PlayerSettings.getLastProgramInfo();
        // Only a program (type 2) has an album to step through, a list and a file to download.
        boolean isProgram = PlayerSettings.getLastPlayType() == 2;
        if (v == mDataBinding.topTitleBarLeftIv) {
            onBackPressed();
        } else if (v == mDataBinding.playIv) {
            // Play toggles. A running player stops. Otherwise it starts only if something was
            // played before, that is, the type is not 0.
            if (mHelper.isPlaying()) {
                mHelper.stop();
            } else if (PlayerSettings.getLastPlayType() != 0) {
                mHelper.play();
            }
        } else if (v == mDataBinding.lastIv && isProgram) {
            playNeighbour(program, -1);
        } else if (v == mDataBinding.nextIv && isProgram) {
            playNeighbour(program, 1);
        } else if (v == mDataBinding.programListBtn && isProgram) {
            startActivity(new Intent(this, ProgramListActivity.class));
        } else if (v == mDataBinding.download && isProgram) {
            // Only a program not yet marked as downloaded is handed to the download helper.
            if (!DownloadHelper.getInstance().hasDownloaded(program.getProgram_id())) {
                DownloadHelper.getInstance().start(this, program);
            }
        }
    }

    /**
     * Plays the program before (-1) or after (1) the current one in its album, if there is one.
     */
    private void playNeighbour(OverProgram program, int step) {
        // The cached album list decides the order. A program missing from it plays nothing.
        // Example: with three programs and the current one at index 2, step 1 gives 3, which is
        // out of range, so nothing happens. Step -1 gives 1, and that program is stored and
        // played.
        List<OverProgram> programs = ProgramCacheHelper.getInstance().getProgramsByAlbumId(program.getAlbum_id());
        for (int i = 0; i < programs.size(); i++) {
            if (programs.get(i).getProgram_id().equals(program.getProgram_id())) {
                int next = i + step;
                if (next >= 0 && next < programs.size()) {
                    // Stored before play, so refresh and later clicks read the new program.
                    PlayerSettings.saveLastPlayProgram(programs.get(next));
                    mHelper.play();
                }
                // Stops at the first id match, whether or not a neighbour existed.
                return;
            }
        }
    }

    private void refresh() {
        OverProgram program = PlayerSettings.getLastProgramInfo();
        // A null program goes to the binding as is. Only the seek bar values need a program id.
        mDataBinding.setProgramInfo(program);
        mDataBinding.setPlayType(PlayerSettings.getLastPlayType());
        mDataBinding.setIsPlaying(mHelper.isPlaying());
        if (program != null) {
            // The player reports progress only while it plays, so start from what was stored.
            mDataBinding.setMaxProgress(ProgramCacheHelper.getInstance().getDuration(program.getProgram_id()));
            mDataBinding.setCurrentProgress(ProgramCacheHelper.getInstance().getCurrent(program.getProgram_id()));
        }
    }

    private PlayerCallback.Stub mCallback = new PlayerCallback.Stub() {
        @Override
        public void onUiUpdated() {
            refresh();
        }

        @Override
        public void onProgessChanged(int progress, int duration) {
            if (!mIsTracking) {
                mDataBinding.setMaxProgress(duration);
                mDataBinding.setCurrentProgress(progress);
            }
        }

        @Override
        public void onPlayStatusChanged(int status) {
            // Every status other than stopped counts as playing.
            mDataBinding.setIsPlaying(status != IPlayer.STATUS_STOPED);
        }

        @Override
        public void onPlayIndex(int index) {
            // A new index means a different item, so everything is read again from the settings.
            refresh();
        }

        /**
         * HomeActivity alone goes on to the next program.
         */
        @Override
        public void onLoopPlayNext() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in initWidget, so the service connection does not outlive the
        // screen.
        mHelper.unbindPlayService();
    }
}
