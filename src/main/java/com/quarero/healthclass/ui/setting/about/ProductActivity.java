/*
 * Shows product description text fetched from the server. initData starts the about request. The
 * response comes back on the main thread, and only a return code of 1 writes its about text into
 * txtAbout. initWidget sets the title bar text and makes its left image act as back.
 */
package com.quarero.healthclass.ui.setting.about;

import android.util.Log;
import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.about.GetAboutResp;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.databinding.ActivityProductBinding;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductActivity extends BaseDataBindingActivity<ActivityProductBinding> {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initData() {
        super.initData();
        about();
    }

    @Override
    protected void initWidget() {
        mDataBinding.myAboutTitleBar.setTitleTextView(R.string.txt_my_about_product);

        mDataBinding.myAboutTitleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void about() {
        // The call runs on an io thread and is observed on the main thread, so onNext may update
        // views. bindToLifecycle from the base activity ties the subscription to this activity's
        // lifecycle.
        CachedApiClient
                .getApiService()
                .about(9)
                .compose(this.<GetAboutResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAboutResp>() {
                    @Override
                    public void onCompleted() {
                        // onRequestFinish is called on both the completion path and the error
                        // path, so whatever it ends happens whichever way the request ends.
                        onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestFinish();
                        // The error path only logs a fixed message and does not log the throwable,
                        // so txtAbout keeps its layout text.
                        Log.d("info", "getAboutResp.getData().getAbout()");
                    }

                    @Override
                    public void onNext(GetAboutResp getAboutResp) {
                        // Any return code other than 1 leaves txtAbout unchanged and shows nothing
                        // to the user.
                        if (getAboutResp.getReturnCD() == 1) {
                            Log.d("infos", "getAboutResp.getData().getAbout()" + getAboutResp.getData().getAbout());
                            mDataBinding.txtAbout.setText(getAboutResp.getData().getAbout());
                        }
                    }
                });
    }


}
