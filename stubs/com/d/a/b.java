/*
 * Stand-in for the analytics SDK that the app calls under the shrunk name com.d.a.b. No registry
 * serves it, so this class only takes the six static calls the app makes and records nothing.
 */
package com.d.a;

import android.content.Context;

public class b {
    /** An SDK switch (set to true by TinberApplication). */
    public static void a(boolean enabled) {
    }

    /** An SDK switch (set to false by TinberApplication). */
    public static void b(boolean enabled) {
    }

    /** An activity paused. */
    public static void a(Context context) {
    }

    /** An activity resumed. */
    public static void b(Context context) {
    }

    /** A fragment page started. */
    public static void a(String page) {
    }

    /** A fragment page ended. */
    public static void b(String page) {
    }
}
