package com.quarero.healthclass.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView inside a PullToRefreshLayout: pull-down is allowed at the top, pull-up at the
 * bottom, each only while its flag is on. Pull-down starts on, pull-up starts off.
 */
public class PullableScrollView extends ScrollView {
    private boolean canPullDown = true;
    private boolean canPullUp = false;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanpullUP(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    public boolean canPullDown() {
        // Pull-down starts only at the very top. A scroll offset of even 1 px leaves the gesture
        // to the ScrollView.
        return canPullDown && getScrollY() == 0;
    }

    /**
     * Example: with a child 1200 px tall in an 800 px view, pull-up is allowed from scrollY 400. A
     * 500 px child gives a negative bound, so every scrollY passes.
     */
    public boolean canPullUp() {
        // At the bottom when the content's end is in view (also when it is shorter than the view).
        return canPullUp && (getChildCount() == 0
                || getScrollY() >= getChildAt(0).getMeasuredHeight() - getMeasuredHeight());
    }
}
