package com.quarero.healthclass.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A pull up at the bottom of the list asks onLoadMore only when pulling up is allowed, and the
 * footer closes once the screen calls loadmoreFinish.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    /**
     * Down, a move halfway, a move to the end and up, 10 ms apart; pulling from 400 to 100 moves
     * the finger 300 px upward.
     */
    private static void pull(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        // Any animation or callback the layout posted runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullUpLoadsMoreOnlyWhereAllowedAndClosesOnLoadmoreFinish() {
        // A started Activity gives the layout a window, so it is measured and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        PullableScrollView scrollView = new PullableScrollView(activity);
        // A ScrollView measures its child unbounded, so the list's height is given as a minimum.
        View list = new View(activity);
        list.setMinimumHeight(3000);
        scrollView.addView(list);
        // The scroll view fills the layout, and its 3000 px content is taller than that, so
        // scrollTo(0, 3000) clamps at the bottom.
        layout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        final List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("loadMore");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Pull-up starts off; once on, it still needs the list scrolled to its end.
        scrollView.scrollTo(0, 3000);
        pull(layout, 400, 100);
        scrollView.setCanpullUP(true);
        scrollView.scrollTo(0, 0);
        pull(layout, 400, 100);
        assertEquals(Collections.emptyList(), calls);

        scrollView.scrollTo(0, 3000);
        pull(layout, 400, 100);
        assertEquals(Arrays.asList("loadMore"), calls);
        // While the footer stays open the scroll view is moved up, so its top is negative.
        assertTrue(scrollView.getTop() < 0);

        // A refreshFinish does not close a load-more; loadmoreFinish does, after showing the result.
        layout.refreshFinish(0);
        // One second of looper time lets a close animation run to its end, if one was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scrollView.getTop() < 0);
        layout.loadmoreFinish(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A top of 0 means the footer has closed and the scroll view is back in place.
        assertEquals(0, scrollView.getTop());
    }
}
