/*
 * Opens game selection for a starline row: it copies points into the balance, stores the market in
 * AppState and starts SelectGameActivity with request code 1000.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalrano.superluckymatka.SelectGameActivity;

import state.AppState;

public final class StarlineClickListener implements View.OnClickListener {

    public final model.Bazi market;
    public final StarlineAdapter starlineAdapter;

    @Override
    public void onClick(View view) {
        AppState.balance = AppState.points;
        AppState.selectedMarket = this.market;

        // AppState holds the very market object from the adapter's list, so on a key match the
        // flags change there too. Its play button then stays visible through closeDeclared.
        if(this.starlineAdapter.selectedMarket.equals(this.market.key)) {
            AppState.selectedMarket.openDeclared = false;
            AppState.selectedMarket.closeDeclared = true;
        }
        Intent i = new Intent(this.starlineAdapter.activity.getApplicationContext(), SelectGameActivity.class);
        this.starlineAdapter.activity.startActivityForResult(i, 1000);
    }

    public StarlineClickListener(StarlineAdapter starlineAdapter, model.Bazi market) {
        this.starlineAdapter = starlineAdapter;
        this.market = market;
    }
}
