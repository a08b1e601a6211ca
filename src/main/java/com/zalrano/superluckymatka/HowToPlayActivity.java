/*
 * Shows the how-to-play screen: onCreate opens a blocking loading dialog and posts an empty
 * request to api/how_to_play, handing this activity to HowToPlayCallback for the reply.
 * loadingDialog and descriptionText are public fields on the activity that the callback receives,
 * and onDestroy dismisses any dialog still showing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.ApiService;
import app.ui.handlers.HowToPlayCallback;

import java.util.HashMap;

public class HowToPlayActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public TextView descriptionText;

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the up arrow enabled in onCreate, just closes the screen.
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_how_to_play);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("How To Play");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descriptionText = (TextView) findViewById(R.id.txtDescription);

        loadingDialog = new ProgressDialog(HowToPlayActivity.this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        ApiService apiService = SuperLuckyMatkaApp.getApiService();
        HashMap<String, String> params = new HashMap<>();
        apiService.post("api/how_to_play", params).enqueue(new HowToPlayCallback(HowToPlayActivity.this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because the dialog may already be dismissed, or the activity may close before
        // the reply arrives.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
