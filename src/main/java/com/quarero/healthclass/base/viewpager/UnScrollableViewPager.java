/*
 * ViewPager that ignores touches while it has no child views: it declines interception, and
 * onTouchEvent consumes the event. Once a child is present, both calls go to ViewPager unchanged.
 */
package com.quarero.healthclass.base.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnScrollableViewPager extends ViewPager {
    public UnScrollableViewPager(Context context) {
        super(context);
    }
    public UnScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) { return false; }
        return super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) { return true; }
        return super.onTouchEvent(event);
    }
}
