/*
 * Lists an album's programs page by page inside a pull-to-refresh layout and collects the file
 * URLs the user picks for batch download. getOverProgram fetches one page on an IO thread; on
 * success the rows go both into data and into the recycler adapter, each program is stored through
 * ProgramCacheHelper, and pages moves to the next page number. Pull-up loads the page held in
 * pages, while pull-down resets to page 1 and clears both lists. Tapping a row appends its file
 * URL to urlM4a, and the radio button toggles between all loaded URLs and none. The activity also
 * listens on EventBus for a FirstEvent and keeps the item binding it carries.
 */
package com.quarero.healthclass.ui.album;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.Programdata;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.databinding.ActivityBatchDownloadBinding;
import com.quarero.healthclass.databinding.ItemOverProgramBinding;
import com.quarero.healthclass.utils.OnlyToast;
import com.quarero.healthclass.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatchDownloadActivity extends BaseDataBindingActivity<ActivityBatchDownloadBinding> {

    /**
     * Next page to request: starts at 1, rises by one after each page returned with code 1, and
     * goes back to 1 on refresh. For example, once pages 1 and 2 have loaded it holds 3, so the
     * next pull-up asks for page 3.
     */
    private int pages = 1;
    /**
     * File URLs chosen for download; row taps append without checking, so tapping one row twice
     * adds its URL twice.
     */
    List<String> urlM4a = new ArrayList<String>();
    private DataBindingRecyclerAdapter<OverProgram> mAdapter;
    TopAodCategory aod;
    /**
     * Set while "select all" is in force; the next tap on the radio button empties urlM4a and
     * clears it again.
     */
    boolean allSelected = false;
    /**
     * Copy of the rows shown in the adapter, kept so select-all can read every loaded program's
     * file URL.
     */
    List<OverProgram> data = new ArrayList<>();
    /**
     * Most recent item binding received through a FirstEvent; null until one arrives.
     */
    ItemOverProgramBinding binding;

    /**
     * index is the page being requested and lets the callbacks tell the first page from later
     * ones.
     */
    private void getOverProgram(final int index) {
        CachedApiClient.getApiService()
                .getProgramList(aod.getAlbum_type(), aod.getAlbum_id(), index)
                .compose(BatchDownloadActivity.this.<Programdata>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Programdata>() {
                    @Override
                    public void onCompleted() {
                        // One subscriber serves both refresh and load-more, so both indicators are
                        // ended with the same result.
                        mDataBinding.programPullToRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        // After a later page loads, the scroll view is nudged down 120 pixels; the
                        // scroll is posted so it runs after the current main-thread work.
                        if (index > 1) {
                            mDataBinding.overProgramScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDataBinding.overProgramScrollview.smoothScrollBy(0, 120);
                                }
                            });
                        }
                        // Called on both completion and error so the end of the request is
                        // reported either way.
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDataBinding.programPullToRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
                        mDataBinding.programPullToRefreshView.loadmoreFinish(PullToRefreshLayout.FAIL);
                        // A failed first page leaves the list empty; a failed later page keeps the
                        // rows already shown.
                        if (index == 1) {
                            mAdapter.refresh(null);
                        }

                        onRequestFinish();
                    }

                    @Override
                    public void onNext(Programdata programdata) {
                        // Code 1 means a page of programs arrived; code -1 means no page was found
                        // for this number.
                        if (programdata.getReturnCD() == 1) {
                            //批量下载异步数据获取
                            data.addAll(programdata.getData().getProgram());
                            // Rows go into both data and the adapter so select-all sees the same
                            // programs the list shows.
                            mAdapter.addAll(programdata.getData().getProgram());

                            for (OverProgram program : programdata.getData().getProgram()) {
                                if (!ProgramCacheHelper.getInstance().saveProgramInfo(program)) {
                                    ProgramCacheHelper.getInstance().saveProgramInfo(program);
                                }
                            }
                            // Advanced only on success, so a failed or empty page is asked for
                            // again on the next pull-up.
                            pages++;
                            mDataBinding.overProgramScrollview.setCanpullUP(true);
                        } else if (programdata.getReturnCD() == -1) {
                            // pages above 1 means earlier pages loaded, so -1 marks the end:
                            // pull-up is switched off and a toast says this is the last page. With
                            // nothing loaded yet, -1 means the album is empty and the list is
                            // cleared.
                            if (pages > 1) {
                                mDataBinding.overProgramScrollview.setCanpullUP(false);
                                OnlyToast.show("已经到最后一页了");
                            } else {
                                mAdapter.refresh(null);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_batch_download;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so FirstEvent deliveries stop when the
        // activity goes away.
        EventBus.getDefault().register(this);
        showLoadingDialog(1);
        // aod is set in initWidget, so this request relies on initWidget having already run.
        getOverProgram(pages);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mDataBinding.batchRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.batchRecycleView.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));

        // Read here because the title binding and every getOverProgram call need the album.
        aod = (TopAodCategory) getIntent().getSerializableExtra("topAod");
        mDataBinding.setAlbum(aod);

        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BatchDownloadActivity.this.onBackPressed();
            }
        });


        mDataBinding.batchRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_over_program, 21);
        mDataBinding.batchRecycleView.setAdapter(mAdapter);
        // Of the layout managers set on this RecyclerView, this last one takes effect: a
        // single-column grid that refuses vertical scrolling, so the RecyclerView never scrolls by
        // itself.
        mDataBinding.batchRecycleView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<OverProgram>() {
            @Override
            public void onItemClick(int position, final OverProgram item) {
                // Each tap appends, independent of the select-all state, and nothing removes a
                // single URL.
                urlM4a.add(item.getProgram_file());
            }
        });

        // Pull-up starts enabled and is turned off only when a later page comes back with -1.
        mDataBinding.overProgramScrollview.setCanpullUP(true);
        mDataBinding.programPullToRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多
                getOverProgram(pages);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh starts again from page 1 and clears both the adapter and data.
                pages = 1;
                mAdapter.clear();
                data.clear();
                getOverProgram(pages);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // The cast throws ClassCastException if the event carries any other binding type.
        binding = (ItemOverProgramBinding) event.getBinding();
        Log.d("han", "++++++++++++++" + binding);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.radio_button:
                // A tap selects every loaded program's file URL, replacing any earlier picks; the
                // next tap clears the selection.
                if (allSelected == false) {
                    urlM4a.clear();
                    // Only rows loaded so far are selected; pages fetched afterwards are not added
                    // to urlM4a even while allSelected stays true.
                    for (int i = 0; i < data.size(); i++) {
                        urlM4a.add(data.get(i).getProgram_file());
                    }
                    allSelected = true;
                } else {
                    urlM4a.clear();
                    allSelected = false;
                }
                break;
        }
    }
}
