package app.ui.handlers;

import com.zalrano.superluckymatka.HomeActivity;

/**
 * Keeps the HomeActivity it was created for and declares no methods of its own.
 */
public final class HomeActivityListener implements z4.j_2.b_2 {

    public final HomeActivity activity;

    public HomeActivityListener(HomeActivity activity) {
        this.activity = activity;
    }
}
