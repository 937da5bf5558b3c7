/*
 * A RecyclerView whose height is measured with no practical limit, so it lays out every row at
 * full height. Unlike IncreaseListView, it leaves touch handling unchanged.
 */
package com.quarero.healthclass.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IncreaseRecycleView extends RecyclerView {
    public IncreaseRecycleView(Context context) {
        super(context);
    }

    public IncreaseRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以极大的AT_MOST高度测量，使所有条目都完全展开
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, and the parent's height
        // spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
