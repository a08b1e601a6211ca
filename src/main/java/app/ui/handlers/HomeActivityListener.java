/*
 * Maps each bottom-navigation item in HomeActivity to the screen it opens, and starts that screen
 * from HomeActivity. Five item ids are handled, and any other id is reported as not handled.
 * HomeActivity is not finished, so it stays beneath the new screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.zalrano.superluckymatka.GameRateActivity;
import com.zalrano.superluckymatka.HomeActivity;
import com.zalrano.superluckymatka.HowToPlayActivity;
import com.zalrano.superluckymatka.NotificationsActivity;
import com.zalrano.superluckymatka.ProfileActivity;
import com.zalrano.superluckymatka.R;
import com.zalrano.superluckymatka.TransactionsActivity;

/**
 * The bottom navigation's listener: opens the screen of the item chosen.
 */
public final class HomeActivityListener implements NavigationBarView.OnItemSelectedListener {

    public final HomeActivity activity;

    public HomeActivityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The switch only picks a target class; the one startActivity call after it serves all
        // five cases.
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.nav_game_rate:
                screen = GameRateActivity.class;
                break;
            case R.id.nav_how_to_play:
                screen = HowToPlayActivity.class;
                break;
            case R.id.nav_notifications:
                screen = NotificationsActivity.class;
                break;
            case R.id.nav_transactions:
                screen = TransactionsActivity.class;
                break;
            case R.id.nav_profile:
                screen = ProfileActivity.class;
                break;
            default:
                // Returning false tells NavigationBarView the selection was not handled, so an
                // unknown item is not shown as selected.
                return false;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), screen));
        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }
}
