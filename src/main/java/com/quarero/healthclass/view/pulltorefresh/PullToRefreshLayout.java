/*
 * Turns vertical drags over a scrollable child into pull-down and pull-up gestures by watching
 * touches in dispatchTouchEvent. The pull distance is kept in pullDownY (0 or more) or pullUpY (0
 * or less), and the three children are laid out shifted by their sum. A state value gates the
 * cycle. INIT accepts pulls. A release past the header or footer height moves to REFRESHING or
 * LOADING and calls the listener. A finish call moves to DONE, and a delayed runnable returns to
 * INIT with both distances at 0. While the state is not INIT, touches pass straight to the child.
 */
package com.quarero.healthclass.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarero.healthclass.utils.DisplayUtil;

/**
 * 下拉刷新、上拉加载: holds one PullableScrollView (its XML child) between a header and a footer
 * built in code. Pulling the content down past the header's height asks onRefresh, pulling it up
 * past the footer's height asks onLoadMore; the header or footer stays open until refreshFinish or
 * loadmoreFinish, shows the result briefly and closes.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Results for refreshFinish and loadmoreFinish. Any value other than SUCCEED shows the failure
     * text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;

    private int state = INIT;
    private OnRefreshListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    /**
     * Pull distances in pixels, already halved from the finger's travel. The branches in
     * dispatchTouchEvent keep at most one of them non-zero.
     */
    private float lastY;
    private float pullDownY;
    private float pullUpY;

    /**
     * Runs 800 ms after a finish. The requestLayout at the end moves the header and footer back
     * out of view.
     */
    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            state = INIT;
            pullDownY = 0;
            pullUpY = 0;
            mHeaderView.setText("下拉刷新");
            mFooterView.setText("上拉加载更多");
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Header and footer are children 0 and 1; the content added from XML is child 2.
        mHeaderView = newTextView("下拉刷新");
        mFooterView = newTextView("上拉加载更多");
    }

    private TextView newTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 60)));
        return textView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    private PullableScrollView getPullableView() {
        // Index 2 because the constructor adds the header and footer before the XML child is
        // added. That child must be a PullableScrollView.
        return (PullableScrollView) getChildAt(2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each move is measured from the previous event's Y, so the pull grows step by
                // step with the finger.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT) {
                    break;
                }
                // A pull down goes on while pullDownY is above 0, even when the finger moves back
                // up. A new one starts only on a downward move with no pull up under way and the
                // child's canPullDown true. Example: a 40 px finger move gives dy 20. With a 180
                // px header, the text switches to release once pullDownY passes 180, after 360 px
                // of finger travel.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && getPullableView().canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    mHeaderView.setText(pullDownY > mHeaderView.getHeight() ? "释放立即刷新" : "下拉刷新");
                } else if (pullUpY < 0 || (dy < 0 && getPullableView().canPullUp())) {
                    // Mirror of the pull down. pullUpY is negative, and Math.min stops it at 0.
                    pullUpY = Math.min(0, pullUpY + dy);
                    mFooterView.setText(-pullUpY > mFooterView.getHeight() ? "释放立即加载" : "上拉加载更多");
                } else {
                    break;
                }
                requestLayout();
                // While pulling, the content gets no moves of its own: it is cancelled instead.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                // The cancel above is the only dispatch for this move. Returning true skips the
                // normal dispatch at the end.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != INIT) {
                    break;
                }
                // Released past the header's height, the header is held open at exactly its height
                // while the listener refreshes.
                if (pullDownY > mHeaderView.getHeight()) {
                    state = REFRESHING;
                    pullDownY = mHeaderView.getHeight();
                    mHeaderView.setText("正在刷新...");
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (-pullUpY > mFooterView.getHeight()) {
                    state = LOADING;
                    pullUpY = -mFooterView.getHeight();
                    mFooterView.setText("正在加载...");
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else {
                    // A pull that is too short in either direction springs back with no listener
                    // call.
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
        }
        // DOWN, releases and moves that are not pulls reach the child unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only one distance is non-zero, so the offset is positive while pulling down and negative
        // while pulling up. Example: with a 180 px header and pullDownY 90, the header spans -90
        // to 90 and the content starts at 90.
        int offset = (int) (pullDownY + pullUpY);
        int width = right - left;
        // The content keeps its measured height, and the footer is placed right below it.
        int contentHeight = getPullableView().getMeasuredHeight();
        mHeaderView.layout(0, offset - mHeaderView.getMeasuredHeight(), width, offset);
        getPullableView().layout(0, offset, width, offset + contentHeight);
        mFooterView.layout(0, offset + contentHeight, width, offset + contentHeight + mFooterView.getMeasuredHeight());
    }

    /**
     * Ends a refresh: 0 succeeded, 1 failed. Does nothing unless a refresh is running.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            mHeaderView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
            finish();
        }
    }

    /**
     * Ends a load-more: 0 succeeded, 1 failed. Does nothing unless a load-more is running.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            mFooterView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
            finish();
        }
    }

    private void finish() {
        state = DONE;
        // The result text stays for 800 ms in DONE. Touches are not taken as pulls in that state,
        // and mCloseRunnable resets everything afterwards.
        postDelayed(mCloseRunnable, 800);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
