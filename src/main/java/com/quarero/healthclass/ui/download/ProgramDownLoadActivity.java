/*
 * Lets the user pick episodes of an album to download, building on the base delete screen's
 * checkable list and action button. Pages of programs are fetched by album type and id from the
 * intent, and programs already known to DownloadHelper are marked disabled with their stored
 * status. Each program is cached before the page is appended. Pressing the button starts a
 * download for each checked program through the DownloadHelper singleton. A bound DownloadService
 * pushes start and finish events back, and these update the matching rows. The listener is
 * registered on connect and removed in onDestroy before unbinding.
 */
package com.quarero.healthclass.ui.download;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.Programdata;
import com.quarero.healthclass.base.BaseDeleteActivity;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.DownloadListener;
import com.quarero.healthclass.base.download.DownloadService;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.utils.Utils;
import com.quarero.healthclass.databinding.ActivityDeleteBaseBinding;
import com.quarero.healthclass.utils.OnlyToast;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description: 下载选择单集
 */
public class ProgramDownLoadActivity extends BaseDeleteActivity<OverProgram> {
    /**
     * Next page number to request. It starts at 1 and grows only after a page with return code 1
     * has been appended.
     */
    private int page = 1;

    /**
     * Null until the service connection delivers the binder; onDestroy checks it before removing
     * the listener.
     */
    private DownloadService mService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((DownloadService.DownloadBinder) service).getService();
            // 注册回调接口来接收下载进度的变化
            mService.addDownloadListener(mDownloadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService.removeDownloadListener(mDownloadListener);
        }
    };


    private DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void onStart(final String programID) {
            // Service callbacks are moved to the main thread because they touch adapter items and
            // notify the list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Updates only the first row whose program id matches, then stops. Events for
                    // programs not on the loaded pages are ignored.
                    for (int i = 0; i < getItemCount(); i++) {
                        OverProgram program = getItem(i);
                        if (program.getProgram_id().equals(programID)) {
                            program.setDisabled(true);
                            program.setDownloadStatus(DownloadHelper.STATUS_DOWNLOADING);
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(String programID, int progress) {

        }

        @Override
        public void onStop(String programID) {

        }

        @Override
        public void onFinish(final String programID) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < getItemCount(); i++) {
                        OverProgram program = getItem(i);
                        if (program.getProgram_id().equals(programID)) {
                            // A finished program stays disabled, so it cannot be checked again.
                            program.setDisabled(true);
                            program.setDownloadStatus(DownloadHelper.STATUS_FINISH);
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
            });
        }
    };

    @Override
    protected int getRecyclerLayoutId() {
        return R.layout.item_program_download;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // BIND_AUTO_CREATE creates the service if it is not already running. The listener is
        // attached only once onServiceConnected fires.
        bindService(new Intent(this, DownloadService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only pull-up paging is used; pull-to-refresh is switched off and its callback is empty.
        mDataBinding.radioScrollview.setCanPullDown(false);
        mDataBinding.radioPullToRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getOverProgram(page);
            }
        });
        // A single-span grid that never scrolls itself, so scrolling and pull-up paging are
        // handled by the enclosing radioScrollview.
        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getOverProgram(page);
    }

    @Override
    protected void onClickDeleteBtn(List<OverProgram> programs) {
        download(programs);
    }

    @Override
    protected String getTitleText() {
        return "选择节目";
    }

    @Override
    protected String onGetButtonText() {
        return "下载";
    }

    /**
     * 下载
     */
    private void download(List<OverProgram> list){
        // finish only schedules the close, so the loops below still run for the whole list. An
        // empty list gets no toast and no close.
        if(list.size()>0){
            OnlyToast.show("已添加到下载列表");
            finish();
        }
        for (OverProgram program : list) {
            program.setDisabled(true);
        }
        notifyDataSetChanged();
        // Rows are disabled and redrawn first; then each program is handed to DownloadHelper,
        // which the service reports back on.
        for (OverProgram program : list) {
            DownloadHelper.getInstance().start(this, program);
        }
    }


    /**
     * Builds the summary "selected N items  sizeM" and colours only the digits of N. The end
     * index, length minus (num length + 4), always falls on the character after the count. The
     * start index moves back by the number of count digits.
     */
    @Override
    protected CharSequence onCheckedChanged(List<OverProgram> checkedList) {
        SpannableString spannableString;
        if (checkedList != null) {
            float size = 0;
            for (OverProgram program : checkedList) {
                size = size + program.getProgram_size();
            }

            // Two-digit counts. For example, with 12 items and a 4-character num the text has 13
            // characters, so the span runs from 3 to 5 and covers "12".
            if (9 < checkedList.size() && checkedList.size() <= 99) {
                String num = Utils.fractionDigits(size);
                String text = "已选择" + checkedList.size() + "个  " + num + "M";
                spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)),
                        text.length() - (num.length() + 6), text.length() - (num.length() + 4), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (checkedList.size() > 99) {
                String num = Utils.fractionDigits(size);
                String text = "已选择" + checkedList.size() + "个  " + num + "M";
                spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)),
                        text.length() - (num.length() + 7), text.length() - (num.length() + 4), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Counts from 0 to 9: the span covers the single digit just before "个".
                String num = Utils.fractionDigits(size);
                String text = "已选择" + checkedList.size() + "个  " + num + "M";
                spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)),
                        text.length() - (num.length() + 5), text.length() - (num.length() + 4), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // The fixed text has 11 characters, so the span from 3 to 4 colours the lone "0".
            spannableString = new SpannableString("已选择0个  0.0M");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)),
                    "已选择0个  0.0M".length() - 8, "已选择0个  0.0M".length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 分页获取节目
     *
     */
    private void getOverProgram(final int index) {
        CachedApiClient.getApiService()
                .getProgramList(getalbum_type(), getalbum_id(), index)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Programdata>() {
                    @Override
                    public void onCompleted() {
                        mDataBinding.radioPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        // After a later page loads, the scroll view is nudged down 120 pixels. The
                        // nudge is posted so it runs on a later main-thread turn rather than
                        // inside this callback.
                        if (index > 1) {
                            mDataBinding.radioScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDataBinding.radioScrollview.smoothScrollBy(0, 120);
                                }
                            });
                        }
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hands null to the base list, then reports the load-more as failed so the
                        // pull-up indicator resets.
                        addall(null);
                        mDataBinding.radioPullToRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(Programdata programdata) {
                        if (programdata.getReturnCD() == 1) {
                            for (OverProgram program : programdata.getData().getProgram()) {
                                // Programs already in the download records keep their recorded
                                // status and cannot be selected again.
                                DownloadInfo downloadInfo = DownloadHelper.getInstance().getDownloadInfoByProgramId(program.getProgram_id());
                                if (downloadInfo != null) {
                                    program.setDisabled(true);
                                    program.setDownloadStatus(downloadInfo.getStatus());
                                }
                                ProgramCacheHelper.getInstance().saveProgramInfo(program);
                            }
                            addall(programdata.getData().getProgram());
                            // The page counter advances only here, so a failed or rejected request
                            // retries the same page.
                            page++;
                            mDataBinding.radioScrollview.setCanpullUP(true);
                        } else {
                            mDataBinding.radioScrollview.setCanpullUP(false);
                            if (page > 1) {
                                OnlyToast.show("已经到最后一页了");
                            }
                        }
                    }
                });
    }

    /**
     * A missing extra becomes an empty string, so the request always gets a non-null album id.
     */
    private String getalbum_id() {
        String album_id = getIntent().getStringExtra("album_id");
        if (album_id == null) {
            album_id = "";
        }
        return album_id;
    }

    /**
     * Same defaulting as the album id: a missing album_type extra becomes an empty string.
     */
    private String getalbum_type() {
        String album_type = getIntent().getStringExtra("album_type");
        if (album_type == null) {
            album_type = "";
        }
        return album_type;
    }

    @Override
    protected int getRecyclerVariableId() {
        return 21;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed only if the service ever connected. Unbinding happens
        // regardless.
        if (mService != null) {
            mService.removeDownloadListener(mDownloadListener);
        }
        unbindService(mServiceConnection);
    }
}
