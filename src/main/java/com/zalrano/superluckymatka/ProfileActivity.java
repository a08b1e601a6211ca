/*
 * Shows and edits the user's payout details. onCreate opens a blocking dialog and posts an empty
 * request to api/getuser, with ProfileLoadCallback receiving this activity; the update button
 * posts six trimmed fields to api/updatebank, with ProfileUpdateCallback receiving the activity.
 * Both paths store their dialog in the one loadingDialog field, which onDestroy dismisses if it is
 * still showing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.ApiService;
import app.ui.handlers.ProfileLoadCallback;
import app.ui.handlers.ProfileUpdateCallback;

import java.util.HashMap;

public class ProfileActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public ProgressDialog loadingDialog;
    public TextView nameText, mobileText;
    public EditText bankInput, ifscInput, accountNoInput, googlePayInput, phonePeInput, paytmInput;


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, including the up arrow, closes the screen.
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
        setContentView(R.layout.activity_profile);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Profile Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameText = (TextView) findViewById(R.id.txtName);
        mobileText = (TextView) findViewById(R.id.txtMobile);
        bankInput = (EditText) findViewById(R.id.editTextBank);
        ifscInput = (EditText) findViewById(R.id.ediTextIfsc);
        accountNoInput = (EditText) findViewById(R.id.editTextAccountNo);
        googlePayInput = (EditText) findViewById(R.id.ediTextGoogle);
        phonePeInput = (EditText) findViewById(R.id.ediTextPhonepe);
        paytmInput = (EditText) findViewById(R.id.ediTextPaytm);

        // The update button is looked up by the LoginButton id in this layout.
        Button updateButton = (Button) findViewById(R.id.LoginButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap replaces loadingDialog with a new dialog, so only the newest dialog is
                // reachable through the field.
                loadingDialog = new ProgressDialog(ProfileActivity.this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                Log.d("Satta", "In place Method");
                ApiService apiService = SuperLuckyMatkaApp.getApiService();
                HashMap<String, String> params = new HashMap<>();
                // Each value is trimmed; an empty field is sent as an empty string rather than
                // left out.
                params.put("googlepay", googlePayInput.getText().toString().trim());
                params.put("phonepe", phonePeInput.getText().toString().trim());
                params.put("paytm", paytmInput.getText().toString().trim());
                params.put("bank_name", bankInput.getText().toString().trim());
                params.put("ifsc_code", ifscInput.getText().toString().trim());
                params.put("account_no", accountNoInput.getText().toString().trim());
                apiService.post("api/updatebank", params).enqueue(new ProfileUpdateCallback(ProfileActivity.this));
            }
        });

        loadingDialog = new ProgressDialog(ProfileActivity.this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        ApiService apiService = SuperLuckyMatkaApp.getApiService();
        HashMap<String, String> params = new HashMap<>();
        // The initial load runs on every creation of the screen, with no request parameters.
        apiService.post("api/getuser", params).enqueue(new ProfileLoadCallback(ProfileActivity.this));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded since the dialog from either request may already be dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


}
