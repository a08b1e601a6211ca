/*
 * Handles a market's play button. With no stored API token it opens LoginActivity and stops.
 * Otherwise it fills AppState according to the market's category and starts the next screen with
 * startActivityForResult and request code 1000.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalrano.superluckymatka.LoginActivity;
import com.zalrano.superluckymatka.SelectGameActivity;
import com.zalrano.superluckymatka.StarlineActivity;

import data.SessionManager;
import state.AppState;

public final class MarketClickListener implements android.view.View.OnClickListener {

    public final model.Bazi market;
    public final MarketAdapter marketAdapter;

    @Override
    public void onClick(View view) {
        // A flag set to 0 after the login redirect and to 1 when a token exists; only 1 lets the
        // category switch run.
        int loggedIn;

        android.app.Activity activity = this.marketAdapter.activity;
        // No stored session: send the user to the login screen
        if (SessionManager.getApiToken(activity.getApplicationContext()).length() == 0) {
            Log.d("Satta", "In if condition");

            // The current activity stays open beneath the login screen, and no market state is
            // written.
            Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(loginIntent);
            loggedIn = 0;
        } else {
            loggedIn = 1;
        }

        if (loggedIn != 0) {
            // Main markets restore the balance from points and open game selection. Starline
            // and jackpot only store the market id and share StarlineActivity, and mode tells them
            // apart. Any other category does nothing.
            if (this.market.category.equals("main")) {
                // Copies the stored points into the working balance, the value that deleting a bid
                // adds back to, so each visit to game selection starts from the full points.
                AppState.balance = AppState.points;
                // The main path stores the whole market object, while the starline and jackpot
                // paths below store only its id in marketId.
                AppState.selectedMarket = this.market;
                AppState.mode = "main";
                Intent i = new Intent(activity.getApplicationContext(), SelectGameActivity.class);
                activity.startActivityForResult(i, 1000);
            } else if (this.market.category.equals("starline")) {
                AppState.mode = "starline";
                AppState.marketId = this.market.id;
                Intent i = new Intent(activity.getApplicationContext(), StarlineActivity.class);
                activity.startActivityForResult(i, 1000);
            } else if (this.market.category.equals("jackpot")) {
                AppState.mode = "jackpot";
                AppState.marketId = this.market.id;
                Intent i = new Intent(activity.getApplicationContext(), StarlineActivity.class);
                activity.startActivityForResult(i, 1000);
            }
        }
    }

    public MarketClickListener(MarketAdapter marketAdapter, model.Bazi market) {
        this.marketAdapter = marketAdapter;
        this.market = market;
    }
}
