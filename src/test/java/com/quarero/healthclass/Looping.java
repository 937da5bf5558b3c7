package com.quarero.healthclass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waits for work that replies from other threads (the server stand-in, rx on Schedulers.io()),
 * running the paused main looper between tries.
 */
public class Looping {

    /** Idles the main looper, the clock standing still, until done; up to 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // 400 tries of 25 ms make 10 s. idle() runs only the tasks already due and never moves the
        // looper clock.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Runs the main looper's clock on with real time until the condition holds; up to 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        // 200 rounds of 50 ms make 10 s. Each round moves the looper clock by the same 50 ms that
        // were slept, so posted delays come due.
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            met = condition.call();
        }
        assertTrue(met);
    }
}
