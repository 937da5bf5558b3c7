/*
 * Base fragment that inflates its data-binding layout once and reuses it each time the view is
 * requested again. Data loading is lazy: both onCreateView and setUserVisibleHint call lazyLoad,
 * which acts only once the binding exists and the fragment is visible, running
 * initDataOnUserVisible every time and initDataOnlyOnce on the first pass. It also shares the
 * activity's counted loading dialog and reports resume and pause to b by class simple name.
 */
package com.quarero.healthclass.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.quarero.healthclass.ui.dialog.LoadingDialog;

public abstract class BaseDataBindingV4Fragment<T extends ViewDataBinding> extends RxFragment {
    private boolean hasInitData = false;
    protected T mDataBinding;
    private LoadingDialog mLoadingDialog;
    private int requestLimit;

    protected abstract int getFragmentLayoutId();

    protected void initWidget() {

    }

    protected void initDataOnlyOnce() {

    }

    protected void initDataOnUserVisible() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the binding is kept, initWidget and the load check run only on the first
        // onCreateView; later calls return the same root view.
        if (mDataBinding == null) {
            mDataBinding = DataBindingUtil.inflate(inflater, getFragmentLayoutId(), null, false);
            initWidget();
            lazyLoad();
        }
        return mDataBinding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
    }

    protected void showLoadingDialog(int requestLimit) {
        this.requestLimit = requestLimit;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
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
        if (requestLimit == 0){
            hideLoadingDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the view exists or when becoming hidden; lazyLoad returns early in both
        // cases.
        lazyLoad();
    }

    private void lazyLoad() {
        if (mDataBinding == null) {
            return;
        }
        if (!getUserVisibleHint()){
            return;
        }
        initDataOnUserVisible();
        if (!hasInitData) {
            // Set before the call so initDataOnlyOnce runs once per fragment instance.
            hasInitData = true;
            initDataOnlyOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        b.a(this.getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();

        b.b(this.getClass().getSimpleName());
    }
}
