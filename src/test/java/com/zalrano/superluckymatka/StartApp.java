/*
 * Finds the launcher by asking the package manager for the ACTION_MAIN and CATEGORY_LAUNCHER
 * activity in the app's own package. It then builds that class by name through Robolectric with
 * the same intent and grants every permission of the last request. Finally it runs the main looper
 * for one simulated second, so navigation that the launcher posts with a delay has fired before
 * the next screen is read.
 */
package com.zalrano.superluckymatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric, its host (README: "Start the app"). It launches the manifest's
 * launcher activity, does only the host's part, answering the permission request as the system
 * would, and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; the package must declare at least one launcher activity or get(0)
        // throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        // Every requested permission is answered as granted, one result per permission in request
        // order.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Advances the looper clock by one second, running tasks posted with delays up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen reached: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
