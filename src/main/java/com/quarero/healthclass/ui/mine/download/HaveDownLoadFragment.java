/*
 * Shows one row per album with finished downloads, each with its count of downloaded programs.
 * refreshData reads getAllDownloaded and fills in a count for each album. It runs when the tab
 * becomes visible, on resume while visible, and after an album delete is confirmed. Tapping a row
 * opens DownloadedProgramActivity for that album, and a long press offers to delete it.
 */
package com.quarero.healthclass.ui.mine.download;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.quarero.healthclass.AppUtil;
import com.quarero.healthclass.R;
import com.quarero.healthclass.base.BaseDataBindingV4Fragment;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.databinding.FragmentTabDownloadBinding;

import java.util.List;

public class HaveDownLoadFragment extends BaseDataBindingV4Fragment<FragmentTabDownloadBinding> {

    private DataBindingRecyclerAdapter<DownloadInfo> mAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_tab_download;
    }

    @Override
    protected void initWidget() {
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataBinding.recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mAdapter = new DataBindingRecyclerAdapter<>(null,
                R.layout.item_have_download_list, 9);
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<DownloadInfo>() {
            @Override
            public void onItemClick(int position, DownloadInfo data) {
                openDownloadedProgramActivity(data.getAlbum_id());
            }
        });

        mAdapter.setOnLongClickListener(new DataBindingRecyclerAdapter.OnLongClickListener<DownloadInfo>() {
            @Override
            public boolean onLongClick(int position, DownloadInfo data) {
                // The dialog from AppUtil carries out the delete. This callback only reloads the
                // list afterwards.
                AppUtil.setAlbumDeleteDialog(getActivity(), data, new AppUtil.OnAllowDelete() {
                    @Override
                    public void onAllowDelete(String msg) {
                        refreshData();
                    }
                });
                return false;
            }
        });
    }

    @Override
    protected void initDataOnUserVisible() {
        super.initDataOnUserVisible();
        refreshData();
    }

    private void openDownloadedProgramActivity(String albumId) {
        Intent intent = new Intent(getActivity(), DownloadedProgramActivity.class);
        intent.putExtra("albumId", albumId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check keeps a hidden tab from reloading on resume. The first showing is
        // handled by initDataOnUserVisible.
        if(getUserVisibleHint()){
            refreshData();
        }
    }

    public void refreshData() {

        List<DownloadInfo> allDownloaded = DownloadHelper.getInstance().getAllDownloaded();
        for (DownloadInfo info : allDownloaded) {
            // Each album needs its own count query, so the number of queries grows with the number
            // of albums.
            int count = DownloadHelper.getInstance()
                    .getDownloadedProgramCountByAlbum(info.getAlbum_id());
            info.setCount(count);
        }
        mAdapter.refresh(allDownloaded);
        // The row count is pushed into the layout binding so it can react to an empty list.
        mDataBinding.setDataSize(mAdapter.getItemCount());
    }
}
