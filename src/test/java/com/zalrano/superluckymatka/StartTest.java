/*
 * Checks where the splash screen leads: to login when no user_id is stored in default shared
 * preferences, and to Home once one is. screenAfterSplash builds a fresh SplashActivity each time,
 * grants all its permissions, runs the looper briefly and returns the class name of the screen it
 * started.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the splash screen and answers its permission request as the system would. */
    static String screenAfterSplash() {
        // A new SplashActivity each call, so the second call reads the preferences as they are
        // then.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] granted = new int[splash.permissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(1, splash.permissions, granted);
        // The splash must start its next screen within 100 ms of looper time, or
        // getNextStartedActivity gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutUserAndHomeWithOne() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        // Any stored user_id makes the splash choose Home; commit writes it before the next launch
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("user_id", "7").commit();
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }
}
