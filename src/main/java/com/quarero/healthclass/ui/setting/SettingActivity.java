/*
 * Settings screen that shows the cache size, offers a clear-cache dialog and shows the remaining
 * time of the sleep timer. The timer itself runs in TimerService. Tapping the timer row opens
 * TimedShutdownActivity for a result. The service then posts a TimerSecond event each second,
 * which updates the countdown label. onActivityResult cancels the service's static timer when
 * nothing is playing. The EventBus and player service bindings made in initWidget are released in
 * onDestroy, so the two must stay paired.
 */
package com.quarero.healthclass.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.utils.DateUtil;
import com.quarero.healthclass.databinding.ActivitySettingBinding;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.ui.setting.about.MyAboutActivity;
import android.os.CountDownTimer;
import com.quarero.healthclass.utils.DataCleanManager;
import com.quarero.healthclass.utils.OnlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseDataBindingActivity<ActivitySettingBinding> {

    Adapter mAdapter;
    CountDownTimer countDownTimer;
    private TextView tvTime;
    int closeTimes = 0;
    boolean tag = true;
    boolean isFirst = false;
    private static final int TIME = 1;
    private String download;
    private String play;
    private PlayerHelper mPlayerHelper;

    @Override
    protected void initWidget() {
        // Kept in a field because both the TimerSecond handler and onActivityResult write this
        // label.
        tvTime = mDataBinding.tvTime;
        mDataBinding.titleBar.setTitleTextView(R.string.setting);
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mPlayerHelper = new PlayerHelper(this, null);

        // From here until onDestroy, each TimerSecond posted by TimerService reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        mPlayerHelper.bindPlayService();
        mDataBinding.playerBar.bindService();
        getCache();
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * A returned "time" of 0 means the off row was picked, so the label is blanked. Separately, if
     * the player is not playing, the static timer in TimerService is cancelled and the label
     * cleared. This matches the service, which only starts a countdown while playing.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null&&data.getIntExtra("time", 0) == 0)
            tvTime.setText(" ");
        if (mPlayerHelper.isPlaying() == false && TimerService.getCountTimer() != null) {
            TimerService.getCountTimer().cancel();
            tvTime.setText("");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_clear_cache:
            showClearCacheDialog();
                break;
            case R.id.timer_rel:
                Intent i = new Intent(this, TimedShutdownActivity.class);
                // TIME is the request code. The result intent carries the chosen row index under
                // "time".
                startActivityForResult(i, TIME);
                break;
            case R.id.feedback_tv:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.customer_service_tv:
                startActivity(new Intent(this, MyAboutActivity.class));
                break;
            default:
                break;
        }
    }


    //清除缓存弹框
    private void showClearCacheDialog() {
        // The content view is set on the window after show(), which replaces the default alert
        // layout. setCancelable(false) leaves the two buttons as the only way to close the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_Style).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fragment_cache_dialog);
        dialog.setCancelable(false);
        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared before the toast and dismissal, so the toast appears only
                // after cleanup returns.
                clearCache();
                OnlyToast.show("清理完成");
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //获取缓存
    private void getCache() {
        String totalCacheSize = "0";
        try {
            // Any exception from getCacheSize is printed, and the label keeps its layout value.
            totalCacheSize = DataCleanManager.getCacheSize(mContext.getCacheDir());
            // An empty cache reported as "0.0Byte" is shown as "0KB", the same text clearCache
            // sets.
            if (totalCacheSize.equals("0.0Byte")) {
                mDataBinding.tvCacheSize.setText("0KB");
            } else {
                mDataBinding.tvCacheSize.setText(totalCacheSize);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清除全部缓存

    private void clearCache() {
        // The label is set to "0KB" directly rather than by measuring the directory again after
        // deletion.
        mDataBinding.tvCacheSize.setText("0KB");
        DataCleanManager.cleanInternalCache(this);
        DataCleanManager.deleteFolderFile(mContext.getCacheDir().getAbsolutePath(), true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in initWidget; the player bindings are released in the same order
        // they were made.
        EventBus.getDefault().unregister(this);
        mPlayerHelper.unbindPlayService();
        mDataBinding.playerBar.unbindService();
        tag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimerSecond event) {
        // Runs on the main thread because of the threadMode, so the label can be set directly. It
        // fires once per service tick, roughly every second.
        tvTime.setText("距离关闭还有" + DateUtil.getProgramLogFromMs(event.getMillis()));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
