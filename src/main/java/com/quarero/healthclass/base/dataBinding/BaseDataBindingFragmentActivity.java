/*
 * Base class for data-bound screens. onCreate registers the activity with TinberApplication, runs
 * the feature hook, binds the subclass's layout and then calls initWidget and initData, in that
 * order, for subclasses to override. It also counts outstanding requests behind one shared loading
 * dialog, and onDestroy hides the dialog before unregistering the activity.
 */
package com.quarero.healthclass.base.dataBinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.d.a.b;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.ui.dialog.LoadingDialog;

public abstract class BaseDataBindingFragmentActivity<T extends ViewDataBinding> extends RxFragmentActivity {

    protected FragmentActivity mContext;

    protected T mDataBinding;

    private LoadingDialog mLoadingDialog;
    private int requestLimit;

    protected abstract int getActivityLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TinberApplication.getInstance().addActivity(this);
        // Runs before the layout is set, because window features such as requestWindowFeature must
        // be requested before the content exists.
        setActivityFeaturesAndFlags();
        int layoutId = getActivityLayoutId();
        // A layout id of 0 skips binding and leaves mDataBinding null.
        if (layoutId != 0) {
            mDataBinding = DataBindingUtil.setContentView(this, layoutId);
        }
        initWidget();
        initData();
    }

    protected void setActivityFeaturesAndFlags() {

    }

    protected void initWidget() {

    }

    protected void initData() {
    }

    /**
     * Replaces the pending count rather than adding to it. For example, showLoadingDialog(2)
     * followed by two onRequestFinish calls goes 2, 1, 0 and hides the dialog at 0.
     */
    protected void showLoadingDialog(int requestLimit) {
        this.requestLimit = requestLimit;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    protected void onRequestFinish() {
        requestLimit--;
        // Only an exact 0 hides the dialog. A count that is already below zero, such as after
        // showLoadingDialog(0), keeps dropping and leaves the dialog showing until onDestroy.
        if (requestLimit == 0) {
            hideLoadingDialog();
        }
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        TinberApplication.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.b(this);
    }
}
