/*
 * Shows a promotional image fetched from the API and lets the user download a package by tapping
 * it. initData requests the popup with id 9. A successful response fills the binding's image and
 * stores the download address, which onViewClick then hands to ApkDownLoad.
 */
package com.quarero.healthclass.ui.setting;

import android.util.Log;
import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.honepop.GetHomePopResp;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.databinding.ActivityFeedbackBinding;
import com.quarero.healthclass.utils.ApkDownLoad;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseDataBindingActivity<ActivityFeedbackBinding> {

    /**
     * Download address from the last successful response; it stays null until a response with
     * return code 1 arrives.
     */
    private String url;

    @Override
    protected void initWidget() {
        mDataBinding.titleBar.setTitleTextView(R.string.more_exciting);
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Tapping the image starts ApkDownLoad with url as it is at tap time, which is null if no
     * successful response has arrived yet.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_user_edit_photo:
                new ApkDownLoad(getApplicationContext(), url, "下载", "听呗FM正在下载...").execute();
                break;
            default:
                break;
        }

    }


    @Override
    protected void initData() {
        super.initData();
        firstPop();
    }

    private void firstPop() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. The request runs on
        // the io scheduler and results come back on the main thread, so onNext can write the
        // binding directly.
        CachedApiClient.getApiService().firstPop(9).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHomePopResp>() {
                    @Override
                    public void onCompleted() {
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the request the same way completion does, and leaves the
                        // image and url unchanged.
                        onRequestFinish();
                    }

                    @Override
                    public void onNext(final GetHomePopResp resp) {
                        // Only return code 1 updates the image and url; any other response is
                        // ignored.
                        if (resp.getReturnCD() == 1) {
                            mDataBinding.setImage(resp.getData().getImage_url());
                            url = resp.getData().getDownload_url();
                            Log.d("info", "=======url====" + resp.getData().getImage_url());
                        }
                    }
                });
    }
}
