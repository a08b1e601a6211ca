/*
 * Screen that shows game rates. onCreate shows a non-cancelable loading dialog and posts an empty
 * parameter map to api/game_rates. A GameRateCallback given this activity handles the reply. The
 * dialog and the rate text view are public fields, and onDestroy dismisses the dialog if it is
 * still showing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import app.ui.handlers.GameRateCallback;

import java.util.HashMap;

public class GameRateActivity extends androidx.appcompat.app.AppCompatActivity {
    public ProgressDialog progressDialog;
    public TextView rateText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_rate);
        getSupportActionBar().setTitle("Game Rates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rateText = (TextView) findViewById(R.id.txtContent);
        // Shown before the request is enqueued, so it covers the whole wait.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        SuperLuckyMatkaApp.getApiService().post(
                "api/game_rates",
                new HashMap<>()
        ).enqueue(new GameRateCallback(GameRateActivity.this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }
}
