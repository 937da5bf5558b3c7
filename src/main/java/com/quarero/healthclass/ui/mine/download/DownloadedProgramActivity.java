/*
 * Lists the downloaded programs of one album, given by the "albumId" extra, and plays one when
 * tapped. Header data such as the logo and album name comes from
 * DownloadHelper.getDownloadAlbumInfo. The program list is reloaded in every onResume, so
 * returning from the delete screen shows what remains, and the screen closes when nothing is left.
 * A PlayerHelper is bound in initWidget and unbound in onDestroy.
 */
package com.quarero.healthclass.ui.mine.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.base.utils.JumpUtil;
import com.quarero.healthclass.databinding.ActivityDownloadedProgramBinding;
import com.quarero.healthclass.ui.download.ProgramDownLoadActivity;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;

import java.util.List;

public class DownloadedProgramActivity extends BaseDataBindingActivity<ActivityDownloadedProgramBinding> {

    private DataBindingRecyclerAdapter<DownloadInfo> mAdapter;
    private PlayerHelper mPlayerHelper;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_downloaded_program;
    }



    @Override
    protected void initWidget() {
        super.initWidget();

        mDataBinding.delDownloadTitleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.delDownloadTitleBar.setRightImageView(R.drawable.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the delete screen for the same album. onResume here reloads the list when
                // the user comes back.
                openDelDownloadedProgramActivity(getAlbumID());
            }
        });

        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.recyclerView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new DataBindingRecyclerAdapter<>(null,
                R.layout.item_downloaded_program, 9);
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<DownloadInfo>() {
            @Override
            public void onItemClick(int position, DownloadInfo data) {
                // 播放本地节目
                OverProgram program = ProgramCacheHelper.getInstance().getProgramInfo(data.getProgramID());
                // Only programs with cached details in ProgramCacheHelper can be played. Without
                // them the tap does nothing. The program is saved as the last played one before
                // play() and the player screen are called.
                if (program != null) {
                    PlayerSettings.saveLastPlayProgram(program);
                    mPlayerHelper.play();
                    JumpUtil.openPlayActivity(mContext);
                }
            }
        });

        // Assigned after the click listener is installed. This works because the listener reads it
        // only when a row is tapped.
        mPlayerHelper = new PlayerHelper(this, null);
        mPlayerHelper.bindPlayService();

        mDataBinding.downloadMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadActivity();
            }
        });

        // DiskCacheStrategy.ALL keeps the album logo in Glide's disk cache for the header image.
        DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadAlbumInfo(getAlbumID());
        Glide.with(this).load(downloadInfo.getProgramLogo()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mDataBinding.image);

    }

    private String getAlbumID() {
        return getIntent().getStringExtra("albumId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerHelper.unbindPlayService();
    }

    @Override
    protected void initData() {
        super.initData();

        DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadAlbumInfo(getAlbumID());
        if(downloadInfo != null) {
            Log.d("info","==========="+downloadInfo.getProgramLogo());

            // The album name becomes the title, and the same info object is bound to the header
            // layout.
            mDataBinding.delDownloadTitleBar.setTitleTextView(downloadInfo.getAlbum_name());
            mDataBinding.setDownloadInfo(downloadInfo);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        List<DownloadInfo> infos = DownloadHelper.getInstance().getDownloadedProgramListByAlbum(getAlbumID());

        // The count shown in the layout is the number of downloaded programs in this album.
        mDataBinding.setDownloadCount(infos.size());
        mAdapter.refresh(infos);
        // For example, after all programs are deleted on DelDownLoadActivity and the user returns,
        // the list is empty and this screen closes too.
        if(infos == null || infos.size() == 0) {
            finish();
        }
    }

    private void openDelDownloadedProgramActivity(String albumId) {
        Intent intent = new Intent(this, DelDownLoadActivity.class);
        intent.putExtra("albumId", albumId);
        startActivity(intent);
    }

    private void openDownloadActivity() {
        DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadAlbumInfo(getAlbumID());
        Intent intent = new Intent(this, ProgramDownLoadActivity.class);
        // These extras use the keys "album_type" and "album_id", not the "albumId" key used
        // between the screens in this package. The type is turned into a String by appending "".
        intent.putExtra("album_type", downloadInfo.getProgramType() + "");
        intent.putExtra("album_id", getAlbumID());
        startActivity(intent);
    }

}
