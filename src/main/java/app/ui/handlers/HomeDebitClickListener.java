/*
 * Click handler for HomeActivity that opens DebitRequestActivity only when HomeActivity reports a
 * logged-in user.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalrano.superluckymatka.DebitRequestActivity;
import com.zalrano.superluckymatka.HomeActivity;

public final class HomeDebitClickListener implements View.OnClickListener {

    public final HomeActivity home;

    public HomeDebitClickListener(HomeActivity activity) {
        home = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity activity = home;
        // If isLoggedIn() is false, the click is silently ignored.
        if (activity.isLoggedIn()) {
            Intent intentDebitRequest = new Intent(activity.getApplicationContext(), DebitRequestActivity.class);
            activity.startActivity(intentDebitRequest);
        }
    }
}
