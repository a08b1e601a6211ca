/*
 * Holds the splash screen and, when run, passes it to SplashActivity.checkLogin; it keeps no other
 * state.
 */
package app.ui.handlers;

import com.zalrano.superluckymatka.SplashActivity;

/**
 * Runs after the splash delay and opens the next screen.
 */
public final class SplashNavigator implements Runnable {

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.checkLogin(activity);
    }
}
