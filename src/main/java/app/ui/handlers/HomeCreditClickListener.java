/*
 * Click handler for HomeActivity that opens CreditRequestActivity only when HomeActivity reports a
 * logged-in user.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalrano.superluckymatka.CreditRequestActivity;
import com.zalrano.superluckymatka.HomeActivity;

public final class HomeCreditClickListener implements View.OnClickListener {

    public final HomeActivity home;

    public HomeCreditClickListener(HomeActivity activity) {
        home = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity activity = home;
        // When isLoggedIn() returns false the click does nothing and shows no message.
        if (activity.isLoggedIn()) {
            Intent intentCreditRequest = new Intent(activity.getApplicationContext(), CreditRequestActivity.class);
            activity.startActivity(intentCreditRequest);
        }
    }
}
