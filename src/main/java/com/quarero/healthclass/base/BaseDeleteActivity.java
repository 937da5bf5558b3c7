/*
 * Base screen for choosing list items to delete: the subclass supplies the title, item layout,
 * binding variable id and the delete action, and this class wires a ChoiceRecyclerAdapter into a
 * vertical list with dividers. The adapter's check listener keeps the select-all box and the
 * selected-count text in step, while onViewClick handles select-all and the delete button. Leaving
 * through the title bar's cancel button or the back key first posts AnyEvent(8, null) on the
 * default EventBus, then goes back. Data enters only through refresh and addall, both of which
 * reset the select-all box and count.
 */
package com.quarero.healthclass.base;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.recycler.ChoiceRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.quarero.healthclass.databinding.ActivityDeleteBaseBinding;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.utils.OnlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDeleteActivity<T> extends BaseDataBindingActivity<ActivityDeleteBaseBinding> {
    /**
     * Created in initWidget during onCreate; every helper below delegates to it, so none may be
     * called before then.
     */
    private ChoiceRecyclerAdapter<T> mAdapter;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_delete_base;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        CheckBox selectAllCb = mDataBinding.selectAllCb;
        // Passing null shows the zero-count text before any item exists.
        mDataBinding.selectCountTv.setText(onCheckedChanged(null));
        mDataBinding.titleBar.setLeftTextView(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发出取消刪除广播
                EventBus.getDefault().post(new AnyEvent(8, null));
                onBackPressed();
            }
        });
        mDataBinding.titleBar.setTitleTextView(getTitleText());

        // Subclasses change the button label by overriding onGetButtonText.
        mDataBinding.setButtonText(onGetButtonText());

        //设置分割线
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Starts with no data; items arrive through refresh or addall.
        mAdapter = new ChoiceRecyclerAdapter<>(null, getRecyclerLayoutId(), getRecyclerVariableId());
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnCheckChangeListener( new ChoiceRecyclerAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked, int checkedCount) {
                mDataBinding.selectAllCb.setChecked(isAllChecked);
                mDataBinding.selectCountTv.setText(onCheckedChanged(mAdapter.getSelectedData()));
            }

        });
    }

    protected String onGetButtonText() {
        return "删除";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // Only the first key-down of the back key acts, so holding it down posts the event once;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 发出取消刪除广播
            EventBus.getDefault().post(new AnyEvent(8, null));
            onBackPressed();
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Builds the count text and colors the digits, spanning from the start of the number to just
     * before the final character. For 5 items the text has length 5 and the span covers 3 to 4;
     * for 42 it covers 3 to 5; for 120 it covers 3 to 6. Counts above 999 still use the
     * three-digit span, so only the last three digits are colored.
     */
    protected CharSequence onCheckedChanged(List<T> selectedData) {
        String s;
        if (selectedData != null) {
            s = "已选择" + selectedData.size() + "个";
        } else {
            s = "已选择0个";
        }
        SpannableString style;
        if (selectedData != null) {
            if (9 < selectedData.size() && selectedData.size() <= 99) {
                style = new SpannableString(s);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), s.length() - 3,
                        s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.size() > 99) {
                style = new SpannableString(s);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), s.length() - 4,
                        s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style = new SpannableString(s);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), s.length() - 2,
                        s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            style = new SpannableString(s);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), s.length() - 2,
                    s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_cb://全选
                // A CheckBox toggles before its click is handled, so isChecked here is the new
                // state.
                if(mDataBinding.selectAllCb.isChecked()) {
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.selectAll();
                    }else {
                        // With no items, checking select-all is undone so the box cannot show
                        // checked over an empty list.
                        mDataBinding.selectAllCb.setChecked(false);
                    }
                }else {
                    mAdapter.unselectAll();
                }
                break;
            case R.id.delete_btn:
                // The delete action receives only a non-empty selection; otherwise a toast asks
                // the user to choose items.
                if (mAdapter.getCheckedCount() > 0) {
                    onClickDeleteBtn(mAdapter.getSelectedData());
                } else {
                    OnlyToast.show("请选择项目");
                }
                break;
        }
    }

    protected abstract String getTitleText();

    protected abstract int getRecyclerLayoutId();

    protected abstract int getRecyclerVariableId();

    protected abstract void onClickDeleteBtn(List<T> selectedData);

    protected void refresh(List<T> data) {
        mAdapter.refresh(data);
        mDataBinding.selectAllCb.setChecked(false);
        mDataBinding.selectCountTv.setText(onCheckedChanged(null));
    }

    protected void addall(List<T> data) {
        mAdapter.addAll(data);
        mDataBinding.selectAllCb.setChecked(false);
        mDataBinding.selectCountTv.setText(onCheckedChanged(null));
    }

    /**
     * These notify calls redraw rows only; they leave the select-all box and count text as they
     * are.
     */
    protected void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    protected void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }



    protected T getItem(int position) {
        return mAdapter.getItem(position);
    }

    protected int getItemCount() {
        return mAdapter.getItemCount();
    }
}
