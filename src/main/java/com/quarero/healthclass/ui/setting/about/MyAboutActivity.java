/*
 * Shows the about screen. initWidget sets the title bar text, makes its left image act as back,
 * and writes the app version into txtVersion. onViewClick opens ProductActivity when the product
 * row is clicked.
 */
package com.quarero.healthclass.ui.setting.about;

import android.content.Intent;
import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.databinding.ActivityAboutBinding;

/**
 * 显示应用信息
 */
@SuppressWarnings("deprecation")
public class MyAboutActivity extends BaseDataBindingActivity<ActivityAboutBinding> {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        mDataBinding.myAboutTitleBar.setTitleTextView(R.string.about);

        mDataBinding.myAboutTitleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The fixed prefix is joined directly to whatever TinberApplication.getVersion returns, so
        // a version of 1.2 shows as "当前版本号v1.2".
        mDataBinding.txtVersion.setText("当前版本号v" + TinberApplication.getVersion());
    }


    /**
     * This is public and takes a View so it can serve as a click handler; any id other than
     * my_about_product reaches default and does nothing.
     */
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_about_product:
                intent = new Intent(this, ProductActivity.class);
                // With CLEAR_TOP, if a ProductActivity is already in this task, the activities
                // above it are closed rather than another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
