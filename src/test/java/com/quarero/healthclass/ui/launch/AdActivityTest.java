package com.quarero.healthclass.ui.launch;

import static com.quarero.healthclass.Looping.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.ui.home.HomeActivity;
import com.quarero.healthclass.ui.webview.WebviewHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The launch page: with an ad it counts down and hands over, without one it closes at once, a tap
 * on the ad opens its page and reports the click; it opens the home screen only as a task's root.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AdActivity launch(boolean taskRoot) {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean received(String part) {
        for (String request : server.received()) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adCountsDownThenOpensHome() throws Exception {
        final AdActivity activity = launch(true);
        final TextView skip = (TextView) activity.findViewById(R.id.btn_skip);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertTrue(skip.getText().toString().startsWith("跳过"));
        assertTrue(received("POST /index.php/advert/launch-page"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAdItClosesAtOnce() throws Exception {
        server.setData("launch", null);
        final AdActivity activity = launch(true);
        waitUntil(activity::isFinishing);

        assertFalse(activity.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void overARunningTaskSkipOnlyFinishes() throws Exception {
        final AdActivity activity = launch(false);
        final View skip = activity.findViewById(R.id.btn_skip);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);

        skip.performClick();

        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void adTapOpensItsPageAndReportsTheClick() throws Exception {
        final AdActivity activity = launch(true);
        waitUntil(() -> activity.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.launch_image_iv2).performClick();

        Intent page = nextStarted();
        assertEquals(WebviewHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.audio-app.example/files/landing.html", page.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        waitUntil(() -> received("GET /index.php/log/click?advert_id=101")
                && received("report-result customer_id=&type=1&advert_management_id=1001&place_type=1&advert_id=101"));
    }
}
