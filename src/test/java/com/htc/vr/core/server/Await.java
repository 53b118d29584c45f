package com.htc.vr.core.server;

import static org.junit.Assert.fail;

import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, as the app's main thread would. */
public final class Await {
    private Await() {
    }

    /** Lets the driver's threads and the main looper run a while, for checks that nothing came. */
    public static void quiet() {
        until(() -> true);
        SystemClock.sleep(200);
        until(() -> true);
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
