/*
 * Shows a recommendation panel as a window pinned near the top of the screen with a transparent
 * background. initData registers for EventBus, resizes the window and starts two requests: one
 * fills a list of Recommend items, the other supplies a banner image and a download URL kept in
 * url. Tapping the banner starts ApkDownLoad with that URL and closes the panel; tapping a list
 * item, the list itself or Back also closes it through backPrevious. An AnyEvent with code 8
 * finishes the activity.
 */
package com.quarero.healthclass.ui.album;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.honepop.GetHomePopResp;
import com.quarero.healthclass.api.resp.recommend.GetRecommendResp;
import com.quarero.healthclass.api.resp.recommend.Recommend;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.recycler.DataBindingRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.databinding.ActivityRecommendBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.IEventBus;
import com.quarero.healthclass.utils.ApkDownLoad;
import com.quarero.healthclass.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendActivity extends BaseDataBindingActivity<ActivityRecommendBinding> implements IEventBus {

    private DataBindingRecyclerAdapter<Recommend> mAdapter;
    private int pages = 1;
    /**
     * Download URL from firstPop; it stays null until that response succeeds, and the banner tap
     * uses whatever value it holds at that moment.
     */
    private String url;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData() {

        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The window spans the full width, wraps its content in height and sits at the top, with y
        // pushing it 50dp down after DisplayUtil converts that to pixels.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.y = DisplayUtil.dip2px(this, 50.0F);
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The two requests run independently, and each calls onRequestFinish when it ends.
        getRecommend(pages);
        firstPop();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mDataBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.albumRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));

        mDataBinding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_recommend_list, 26);
        mDataBinding.albumRecyclerView.setAdapter(mAdapter);
        // Only this last layout manager takes effect; it disables vertical scrolling so the list
        // never scrolls by itself.
        mDataBinding.albumRecyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mDataBinding.imageRecommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // The download is started and the panel closes straight away, without waiting for
                // the download to finish.
                ApkDownLoad apkDownLoad = new ApkDownLoad(getApplicationContext(), url, "下载","听呗FM正在下载...");
                apkDownLoad.execute();
                backPrevious();
            }
        });

        mAdapter.setOnItemClickListener(new DataBindingRecyclerAdapter.OnItemClickListener<Recommend>() {
            @Override
            public void onItemClick(int position, Recommend item) {
                mAdapter.getItem(position).getUrl();
                mAdapter.getItem(position).getDescribe();

                backPrevious();
            }
        });

        mDataBinding.albumRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPrevious();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded like registration, so destroying an activity that never registered does not
        // throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        switch (event.getEvent()) {
            case 8:
                finish();
                break;
            default:
                break;
        }

    }


    private void getRecommend(final int index) {

        CachedApiClient.getApiService()
                .relatedToRecommend(9)
                .compose(RecommendActivity.this.<GetRecommendResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetRecommendResp>() {
                    @Override
                    public void onCompleted() {

                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter is refreshed with null, leaving the list empty.
                        mAdapter.refresh(null);

                        onRequestFinish();
                    }

                    @Override
                    public void onNext(GetRecommendResp resp) {
                        if (resp.getReturnCD() == 1) {

                            // Items are appended only for return code 1; any other code leaves the
                            // list unchanged.
                            mAdapter.addAll(resp.getData());
                        }
                    }
                });
    }


    /**
     * Fetches the banner image and its download URL; the image goes into the layout binding and
     * the URL into url for the banner tap.
     */
    private void firstPop() {
        CachedApiClient.getApiService()
                .firstPop(9)
                .compose(RecommendActivity.this.<GetHomePopResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHomePopResp>() {
                    @Override
                    public void onCompleted() {
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(GetHomePopResp resp) {
                        if (resp.getReturnCD() == 1) {
                            mDataBinding.setImage(resp.getData().getImage_url());
                            url = resp.getData().getDownload_url();
                        }
                    }

                });
 }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key-down is handled, so key repeats from holding Back are passed on;
        // returning true consumes the press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            backPrevious();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backPrevious() {
        // finish comes before overridePendingTransition, which applies to the transition just
        // started: no enter animation, and exit_to_bottom for the closing window.
        this.onBackPressed();
        this.finish();
        this.overridePendingTransition(0, R.anim.exit_to_bottom);
    }
}
