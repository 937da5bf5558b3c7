/*
 * Shows the programs still downloading and lets the user pause, resume or cancel them. onCreate
 * binds to DownloadService and onDestroy unbinds. Once connected, a DownloadListener is registered
 * whose callbacks find a row by program ID on the UI thread. They update its status or progress in
 * place, or drop it and reload when it finishes. initData rebuilds the list from
 * DownloadHelper.getAllDownloading when the tab becomes visible, after a cancel and after a
 * finish. mService stays null until the connection arrives.
 */
package com.quarero.healthclass.ui.mine.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;

import com.quarero.healthclass.AppUtil;
import com.quarero.healthclass.R;
import com.quarero.healthclass.base.BaseDataBindingV4Fragment;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.DownloadListener;
import com.quarero.healthclass.base.download.DownloadService;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.databinding.FragmentTabDownloadBinding;

import java.util.List;

public class DownLoadingFragment extends BaseDataBindingV4Fragment<FragmentTabDownloadBinding> {

    private DataBindingRecyclerAdapter<DownloadInfo> mAdapter;
    /**
     * Assigned only in onServiceConnected, so it is null until the bind completes.
     */
    private DownloadService mService;
    /**
     * Kept in a field so the same connection bound in onCreate can be passed to unbindService in
     * onDestroy.
     */
    private ServiceConnection mServiceConnection;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_tab_download;
    }

    @Override
    protected void initWidget() {
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataBinding.recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // With no item animator, the frequent notifyItemChanged calls from progress updates redraw
        // rows directly instead of running a change animation each time.
        mDataBinding.recyclerView.setItemAnimator(null);
        // Starts with no data; initData fills it once the tab is shown.
        mAdapter = new DataBindingRecyclerAdapter<>(null,
                R.layout.item_down_loading_list, 9);
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<DownloadInfo>() {
            @Override
            public void onItemClick(int position, DownloadInfo data) {
            }
        });

        mAdapter.setOnLongClickListener(new DataBindingRecyclerAdapter.OnLongClickListener<DownloadInfo>() {
            @Override
            public boolean onLongClick(int position, DownloadInfo data) {
                // On confirmation, the service cancels the download by ID and URL, then the list
                // is reloaded from DownloadHelper so the cancelled row disappears.
                AppUtil.setDownloadingDeleteDialog("确定要删除正在下载的节目吗", getActivity(), data, mService, new AppUtil.OnAllowDelete() {
                    @Override
                    public void onAllowDelete(String msg) {
                        mService.cancelDownloading(data.getProgramID(), data.getFileUrl());
                        initData();
                    }
                });
                return false;
            }
        });


        mAdapter.addOnItemChildViewClickListener(R.id.download_btn, new DataBindingRecyclerAdapter.OnItemChildViewClickListener<DownloadInfo>() {
            @Override
            public void onItemViewClick(int position, DownloadInfo data) {
                // The button toggles: a running download is stopped through the bound service, and
                // any other row is started through a startService intent.
                if (mService.isDownloading(data.getProgramID())) {
                    mService.stop(data.getProgramID(), data.getFileUrl());
                } else {
                    startDownload(data.getProgramID(), data.getFileUrl());
                }
            }
        });
    }

    @Override
    protected void initDataOnUserVisible() {
        super.initDataOnUserVisible();
        initData();
    }

    /**
     * Before the service has connected, the entries keep the status the table holds.
     */
    private void initData() {
        List<DownloadInfo> downloadInfos = DownloadHelper.getInstance().getAllDownloading();
        for (DownloadInfo info : downloadInfos) {
            // After the service connects, any entry it is not actively downloading is shown as
            // stopped, whatever status was stored.
            if (mService != null && !mService.isDownloading(info.getProgramID())) {
                info.setStatus(DownloadHelper.STATUS_STOP);
            }
        }
        mAdapter.refresh(downloadInfos);
        // The row count is pushed into the layout binding so it can react to an empty list.
        mDataBinding.setDataSize(mAdapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = ((DownloadService.DownloadBinder) service).getService();
                // From here on, the service's start, progress, stop and finish events reach this
                // fragment.
                mService.addDownloadListener(mDownloadListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // mService is left set, so later calls still go to the last service instance.
                mService.removeDownloadListener(mDownloadListener);
            }
        };
        Intent service = new Intent(getActivity(), DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getActivity().bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener can only have been added if the connection arrived. Unbinding always runs
        // because the bind was requested in onCreate.
        if(mService != null) {
            mService.removeDownloadListener(mDownloadListener);
        }
        getActivity().unbindService(mServiceConnection);
    }

    /**
     * Does the same removal as the listener's onFinish, on the UI thread, for callers outside the
     * listener.
     */
    public void onFinish(final String programID) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    DownloadInfo info = mAdapter.getItem(i);
                    if (programID.equals(info.getProgramID())) {
                        // The row is removed, and then initData reloads the full list from
                        // DownloadHelper, so the shown list matches the stored one.
                        mAdapter.delete(i);
                        initData();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Each callback posts its work with runOnUiThread, because the adapter and its rows must be
     * changed on the UI thread.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onStart(final String programID) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A linear scan by program ID updates only the first match. An ID not in the
                    // list changes nothing.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        DownloadInfo info = mAdapter.getItem(i);
                        if (programID.equals(info.getProgramID())) {
                            info.setStatus(DownloadHelper.STATUS_DOWNLOADING);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(final String programID, final int progress) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        DownloadInfo info = mAdapter.getItem(i);
                        if (programID.equals(info.getProgramID())) {
                            // The progress is stored on the shared DownloadInfo, so redrawing just
                            // row i shows it through the binding.
                            info.setProgress(progress);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onStop(final String programID) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        DownloadInfo info = mAdapter.getItem(i);
                        if (programID.equals(info.getProgramID())) {
                            // Marks the row as stopped so the download button shows the paused
                            // state.
                            info.setStatus(DownloadHelper.STATUS_STOP);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onFinish(final String programID) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        DownloadInfo info = mAdapter.getItem(i);
                        if (programID.equals(info.getProgramID())) {
                            mAdapter.delete(i);
                            initData();
                            break;
                        }
                    }
                }
            });
        }
    };

    /**
     * Sends the "download.start" action with "programId" and "url" extras, so the service starts
     * the download even when it is not bound yet.
     */
    private void startDownload(String programID, String url) {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.setAction("download.start");
        intent.putExtra("programId", programID);
        intent.putExtra("url", url);
        getActivity().startService(intent);
    }
}
