/*
 * Base activity giving subclasses a fixed start-up order: register with the application object,
 * run the window-flags hook, bind the subclass layout, then call initWidget and initData. On
 * destroy it closes the loading dialog and unregisters; resume and pause are reported to b. The
 * loading dialog counts down request completions and hides at zero.
 */
package com.quarero.healthclass.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.d.a.b;
import com.trello.rxlifecycle.components.RxActivity;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.ui.dialog.LoadingDialog;

public abstract class BaseDataBindingActivity<T extends ViewDataBinding> extends RxActivity {
    protected T mDataBinding;
    protected BaseDataBindingActivity mContext;
    private LoadingDialog mLoadingDialog;
    private int requestLimit;

    protected abstract int getActivityLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TinberApplication.getInstance().addActivity(this);
        // Runs before the content view is set, since Android requires window features to be
        // requested before that.
        setActivityFeaturesAndFlags();
        int activityLayoutId = getActivityLayoutId();
        // A layout id of 0 skips binding, leaving mDataBinding null for initWidget and initData.
        if (activityLayoutId != 0) {
            mDataBinding = DataBindingUtil.setContentView(this, activityLayoutId);
        }
        initWidget();
        initData();
    }

    protected void setActivityFeaturesAndFlags() {

    }

    protected void savedInstanceState() {

    }

    protected void initWidget() {

    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        TinberApplication.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        b.b(this);
    }
    @Override
    protected void onPause() {
        super.onPause();

        b.a(this);
    }


    protected void showLoadingDialog(int requestLimit) {
        // Replaces any remaining count; with 2, the first onRequestFinish leaves 1 and the second
        // hides the dialog.
        this.requestLimit = requestLimit;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void onRequestFinish(){
        requestLimit --;
        // Only an exact 0 hides the dialog; further calls make the count negative.
        if (requestLimit == 0){
            hideLoadingDialog();
        }
    }

}
