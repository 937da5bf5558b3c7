/*
 * Shows a popup that asks the server for a home pop-up record as soon as the activity's data is
 * initialised. On a qualifying response it binds the image and button caption into the layout and
 * remembers a download address. Clicks are routed through onViewClick: the download button starts
 * an APK download with that address, and the image closes the popup. Both success and error end
 * the request the same way, through onRequestFinish.
 */
package com.quarero.healthclass.ui.dialog;

import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.honepop.GetHomePopResp;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.databinding.ActivityHomeDialogBinding;
import com.quarero.healthclass.utils.ApkDownLoad;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description: 首次弹框
 */
public class HomeDialogActivity extends BaseDataBindingActivity<ActivityHomeDialogBinding> {

    /**
     * Download address for the button. It is set only by a qualifying response, so it stays null
     * if the request failed or was rejected.
     */
    String url;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_home_dialog;
    }

    @Override
    protected void initData() {
        // The popup can only be dismissed through the image click, not by touching outside it.
        setFinishOnTouchOutside(false);
        firstPop();
    }

    @Override
    protected void initWidget() {

    }

    /**
     * The request is bound to the activity lifecycle. It runs on an IO thread, and its results are
     * delivered on the main thread so the binding can be updated directly.
     */
    private void firstPop(){
        CachedApiClient.getApiService()
                .firstPop(9)
                .compose(bindToLifecycle())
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
                    public void onNext(GetHomePopResp getHomePopResp) {
                        // Data is shown only when both the return code is 1 and the status string
                        // is "1". Any other response leaves the layout unbound and url null.
                        if (getHomePopResp.getReturnCD() == 1 && "1".equals(getHomePopResp.getData().getStatus())){
                            mDataBinding.setImage(getHomePopResp.getData().getImage_url());
                            mDataBinding.setName(getHomePopResp.getData().getButton_caption());
                            url = getHomePopResp.getData().getDownload_url();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                // Passes url as it stands, which may still be null if no qualifying response
                // arrived.
                new ApkDownLoad(this, url, "下载", "听呗FM正在下载...").execute();
                break;
            case R.id.imageview:
                finish();
                break;
        }
    }
}
