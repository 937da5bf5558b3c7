/*
 * Drives the launch activity through Robolectric against a StubServer that is started before each
 * test and stopped after it, and checks where each path leads. Each test builds the activity with
 * launch, which marks it as a task root or not before setup runs. The test then reads the started
 * intents through nextStarted and the recorded requests through received. State that depends on
 * the network is awaited with waitUntil, while the countdown is moved on by advancing the main
 * looper's clock. The last test builds the web page activity directly and calls its chrome
 * client's file chooser hook by reflection.
 */
package com.quarero.healthclass.ui.launch;

import static com.quarero.healthclass.Looping.waitUntil;
import static com.quarero.healthclass.api.rep.CachedApiClientTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Builds the activity with a MAIN/LAUNCHER intent and sets the task-root flag on its shadow
     * before setup(). onCreate and the rest of the lifecycle run inside setup(), so a flag set
     * afterwards would not be seen by them.
     */
    static AdActivity launch(boolean taskRoot) {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.setup().get();
    }

    /**
     * Takes the next intent queued at application level. Each call consumes one, so a later call
     * returns the following intent, or null when nothing more was started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Matches a substring against every request the server has recorded so far. It returns false
     * on an empty log, so callers that race the network wrap it in waitUntil.
     */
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
        // Skip only turns visible once the ad has been loaded, so waiting for it also covers the
        // launch-page request checked just below.
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertTrue(skip.getText().toString().startsWith("跳过"));
        assertTrue(received("POST /index.php/advert/launch-page"));

        // Moves the paused main looper four seconds ahead, long enough for the countdown to run
        // out and hand over to the home screen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAdItClosesAtOnce() throws Exception {
        // With the launch data cleared the server returns no ad, so the activity must finish
        // without ever showing skip.
        server.setData("launch", null);
        final AdActivity activity = launch(true);
        waitUntil(activity::isFinishing);

        assertFalse(activity.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void overARunningTaskSkipOnlyFinishes() throws Exception {
        // Not a task root: the activity sits over a running task, so skip must only close it, and
        // no home intent may be queued.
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

        // The page intent is checked at once. The click reports go out asynchronously, so they are
        // awaited afterwards.
        Intent page = nextStarted();
        assertEquals(WebviewHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.audio-app.example/files/landing.html", page.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        // Both reports must arrive: a GET click log for advert 101, and a report with type=1,
        // management id 1001, place type 1 and an empty customer id.
        waitUntil(() -> received("GET /index.php/log/click?advert_id=101")
                && received("report-result customer_id=&type=1&advert_management_id=1001&place_type=1&advert_id=101"));
    }

    @Test
    public void aTapOnAnAdWithAnInstalledDeepLinkOpensItAndClosesThePage() throws Exception {
        // Adds a deep link to the stock launch payload and registers an activity that resolves
        // that URI, so the package manager finds a handler. The tap should then start the link
        // instead of the web page.
        JsonObject launch = data("launch");
        launch.addProperty("deep_link", "healthtalk://talk/101");
        server.setData("launch", launch);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.talks";
        app.activityInfo.name = "com.example.talks.Talk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("healthtalk://talk/101")), app);
        final AdActivity activity = launch(true);
        waitUntil(() -> activity.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.launch_image_iv2).performClick();

        assertEquals("healthtalk://talk/101", nextStarted().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdPagesFileChooserHandsThePickedFileToThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewHomeActivity.class)
                .putExtra("url", "http://api.audio-app.example/files/landing.html");
        WebviewHomeActivity page = Robolectric.buildActivity(WebviewHomeActivity.class, intent).setup().get();
        WebChromeClient chrome = shadowOf((WebView) page.findViewById(R.id.point_prize_info_webview)).getWebChromeClient();
        // openFileChooser is found by its (ValueCallback, String) signature. setAccessible lets
        // invoke reach it even when the client's class is not public.
        Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class);
        open.setAccessible(true);
        final List<Uri> picked = new ArrayList<>();
        ValueCallback<Uri> upload = picked::add;

        // The first call starts the chooser for a result. Feeding back RESULT_OK with a content
        // URI must pass that URI to the callback.
        open.invoke(chrome, upload, "");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        // A second call must be able to open the chooser again, which the final assertion checks
        // as another queued for-result start.
        open.invoke(chrome, upload, "");

        assertEquals(Uri.parse("content://files/1"), picked.get(0));
        assertTrue(shadowOf(page).getNextStartedActivityForResult() != null);
    }
}
