/*
 * A ListView that measures itself tall enough to lay out every item and swallows move gestures. It
 * is meant to sit inside a scrolling parent and show its whole content without scrolling on its
 * own.
 */
package com.quarero.healthclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IncreaseListView extends ListView {

    public IncreaseListView(Context context) {
        super(context);
    }

    public IncreaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 消费掉滑动事件，列表自身不滚动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is consumed; down, up and cancel still reach the list, so taps on items
        // keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return super.dispatchTouchEvent(ev);
    }

    // 以极大的AT_MOST高度测量，使所有条目都完全展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside the 30 bits MeasureSpec reserves for size, because the
        // top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
