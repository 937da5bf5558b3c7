package com.quarero.healthclass;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION, which outside Robolectric's
 * sandbox cannot initialise (no native SystemProperties) and fails every Rx chain; this answers with
 * the sandbox's SDK_INT instead. Turned on for every test in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    /**
     * Reads SDK_INT inside the sandbox, so Rx sees the API level the test runs under.
     */
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
