package com.quarero.healthclass.player;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.viewpager.BasePagerAdapter;
import com.quarero.healthclass.databinding.LayoutPlayerBarBinding;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini player at the foot of a screen: shows the last program and whether it plays. The host calls
 * bindService() when it sets up and unbindService() once when it goes away.
 */
public class PlayerBar extends RelativeLayout {
    private LayoutPlayerBarBinding mBinding;
    private PlayerHelper mHelper;

    public PlayerBar(Context context) {
        this(context, null);
    }

    public PlayerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing attachToRoot as true makes the inflated layout a child of this bar.
        mBinding = LayoutPlayerBarBinding.inflate(LayoutInflater.from(context), this, true);
        mHelper = new PlayerHelper(context, mCallback);
        mBinding.playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been played yet while the type is 0, so the greyed button does nothing.
                if (PlayerSettings.getLastPlayType() == 0) {
                    return;
                }
                // The tap toggles between stop and play, depending on what the helper reports as
                // the current state.
                if (mHelper.isPlaying()) {
                    mHelper.stop();
                } else {
                    mHelper.play();
                }
            }
        });
    }

    public void bindService() {
        mHelper.bindPlayService();
    }

    public void unbindService() {
        mHelper.unbindPlayService();
    }

    /**
     * A new adapter each time: the pager adapter rebinds a cached page only when it is
     * instantiated again.
     */
    private void refresh() {
        OverProgram program = PlayerSettings.getLastProgramInfo();
        List<PlaybarItem> items = new ArrayList<>();
        // With no saved program, the list stays empty, so the pager has no page and the image URL
        // is null.
        if (program != null) {
            items.add(new PlaybarItem(program.getProgram_name(), program.getAlbum_name(), program.getProgram_logo()));
        }
        BasePagerAdapter<PlaybarItem> adapter = new BasePagerAdapter<>(items, R.layout.item_player_bar, 23);
        adapter.setOnItemClickListener(new BasePagerAdapter.OnItemClickListener<PlaybarItem>() {
            @Override
            public void onItemClick(int position, PlaybarItem item) {
                // Whatever the position, a click opens the full player.
                getContext().startActivity(new Intent(getContext(), PlayerActivity.class));
            }
        });
        mBinding.viewPager.setAdapter(adapter);
        mBinding.setImageUrl(program != null ? program.getProgram_logo() : null);
        mBinding.setPlayType(PlayerSettings.getLastPlayType());
        // The play state is read again here, since a new adapter and play type may come from a
        // change of program.
        mBinding.setIsPlaying(mHelper.isPlaying());
    }

    private PlayerCallback.Stub mCallback = new PlayerCallback.Stub() {
        @Override
        public void onUiUpdated() {
            refresh();
        }

        @Override
        public void onProgessChanged(int progress, int duration) {
        }

        @Override
        public void onPlayStatusChanged(int status) {
            // Any status other than stopped shows as playing.
            mBinding.setIsPlaying(status != IPlayer.STATUS_STOPED);
        }

        @Override
        public void onPlayIndex(int index) {
            refresh();
        }

        /**
         * HomeActivity alone goes on to the next program.
         */
        @Override
        public void onLoopPlayNext() {
        }
    };
}
