/*
 * Lets the user pick a sleep-timer option from a single-choice list and hands the choice to
 * TimerService. The highlighted row comes from the stored "time" index and from the adapter's
 * position map. Item clicks, the AdapterEvent posted when the timer ends and TimerBrocast all
 * rewrite that map. Picking a row saves it, starts the service with the row index and the playing
 * state, returns the index to SettingActivity and finishes.
 */
package com.quarero.healthclass.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.adapter.TimeAdapter;
import com.quarero.healthclass.databinding.ActivityTimedshutdownBinding;
import com.quarero.healthclass.player.PlayerHelper;
import com.quarero.healthclass.preference.time.TimeSettings;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimedShutdownActivity extends BaseDataBindingActivity<ActivityTimedshutdownBinding> {
    private TimeAdapter timeAdapter;
    CountDownTimer countDownTimer;
    int closeTimes = 0;
    Intent intentService;
    Map map;
    private PlayerHelper mPlayerHelper;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_timedshutdown;
    }

    @Override
    protected void initWidget() {
        mDataBinding.titleBar.setTitleTextView(R.string.timed_shutdown);
        mDataBinding.titleBar.setLeftImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mPlayerHelper = new PlayerHelper(this, null);
        mPlayerHelper.bindPlayService();
        mDataBinding.playerBar.bindService();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts on the row saved by the last selection, or row 0 if none was saved.
        timeAdapter = new TimeAdapter(this, (Integer) TimeSettings.get(this, "time", 0));
        mDataBinding.listview.setAdapter(timeAdapter);
        // Single choice mode makes the ListView record the clicked row, which initSelect reads
        // back.
        mDataBinding.listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mDataBinding.listview.setOnItemClickListener(mOnItemClickListener);
        // Registered only after timeAdapter exists, because the AdapterEvent handler writes into
        // timeAdapter.map.
        EventBus.getDefault().register(this);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The map is cleared and then set, so only the clicked position is marked before the
            // list is redrawn.
            TimeAdapter.ViewHolder holder = new TimeAdapter.ViewHolder(view);
            holder.iv.setClickable(false);
            timeAdapter.map.clear();
            timeAdapter.map.put(position, true);
            timeAdapter.notifyDataSetChanged();
            initSelect();
        }
    };

    //将选择的时间点储存
    private void initSelect() {

        // ListView updates its checked position before it calls the item listener, so this is the
        // row just clicked.
        TimeSettings.put(this, "time", mDataBinding.listview.getCheckedItemPosition());
        int checkedPosition = mDataBinding.listview.getCheckedItemPosition();
        intentService = new Intent(this, TimerService.class);
        // "timer_line" selects the duration branch in TimerService. The playing flag lets the
        // service refuse to count down when nothing is playing.
        intentService.putExtra("timer_line", checkedPosition);
        intentService.putExtra("mPlayerHelper", mPlayerHelper.isPlaying());
        startService(intentService);
        Intent intent = new Intent(this, SettingActivity.class);
        // SettingActivity blanks its countdown label when this value is 0.
        intent.putExtra("time", checkedPosition);
        setResult(RESULT_OK, intent);
        // The result set above is only delivered to SettingActivity once this activity finishes.
        finish();//此处一定要调用finish()方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in initData and releases the player bindings made in initWidget.
        EventBus.getDefault().unregister(this);
        mPlayerHelper.unbindPlayService();
        mDataBinding.playerBar.unbindService();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdapterEvent event) {
        // The event map replaces the selection wholesale. When the timer ends, TimerService posts
        // {0: true}, which moves the highlight back to the first row.
        map = event.getMap();
        timeAdapter.map.clear();
        timeAdapter.map.putAll(map);
        timeAdapter.notifyDataSetChanged();
    }

    public class TimerBrocast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action string checked here is handled. The "map" extra gives the row to
            // mark and defaults to 0.
            if ("111111".equals(intent.getAction())) {
                timeAdapter.map.clear();
                Log.d("map", "===asdfadfadfa==");
                int position = intent.getIntExtra("map", 0);
                Map map = new HashMap();
                map.put(position, true);
                timeAdapter.map.putAll(map);
                timeAdapter.notifyDataSetChanged();
            }
        }
    }
}
