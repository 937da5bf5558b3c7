package com.quarero.healthclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.healthclass.player.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Start command: runs the app the way its host here, Robolectric, runs it. It starts the server
 * stand-in, launches the manifest's LAUNCHER activity, lets each screen load (the launch page counts
 * down and hands over to the home screen) and prints the visible texts of every screen and dialog.
 * Not a test (surefire skips the name); run it with
 * mvn -o -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any screen makes a request. It is stopped in finally, even when a screen
        // throws.
        StubServer server = StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the player service that the screens' player bars bind to, as the system would start it
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                    Robolectric.buildService(PlayerService.class).create().get().onBind(null));
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // The MAIN/LAUNCHER activity of this package. If the manifest has none, this is null
            // and the next line throws.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, launcher.activityInfo.name);
            // each screen in turn, then whatever it starts, up to a handful of screens
            for (int screens = 0; intent != null && screens < 4; screens++) {
                // Needs an explicit component. An intent without one throws NullPointerException
                // here.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                Dialog shown = null;
                Intent next = null;
                // at least 3 s of app time for the screen to load, then until it leaves or starts
                // another, up to 10 s
                for (int i = 0; i < 100 && (i < 30 || (next == null && !activity.isFinishing())); i++) {
                    idle(100);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // Each newly shown dialog is printed once. The same dialog seen in later
                    // rounds is skipped.
                    if (dialog != null && dialog != shown && dialog.isShowing()) {
                        shown = dialog;
                        print("  dialog", dialog.getWindow().getDecorView());
                    }
                    // Only the first activity started is followed.
                    if (next == null) {
                        next = shadowOf(app).getNextStartedActivity();
                    }
                }
                print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                if (next != null) {
                    System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " finishes and" : "")
                            + " starts " + next.getComponent().getShortClassName());
                }
                intent = next;
            }
            System.out.println("server received:");
            for (String request : server.received()) {
                // Long requests are cut to 120 characters plus "...".
                System.out.println("  " + (request.length() > 120 ? request.substring(0, 120) + "..." : request));
            }
        } finally {
            server.stop();
        }
    }

    /* runs the main looper for ms of app time, giving the server's replies real time to arrive */
    private static void idle(long ms) throws InterruptedException {
        // Sleeps a quarter of the app time in real time (25 ms per 100 ms) so replies from the
        // server's thread can arrive. The clock still moves the full ms.
        Thread.sleep(ms / 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(title + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // Skips INVISIBLE as well as GONE views, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Texts are listed depth-first, in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
