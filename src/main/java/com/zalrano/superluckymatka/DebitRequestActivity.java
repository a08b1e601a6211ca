/*
 * Screen where a user asks to withdraw points. The submit button checks the amount and posts it
 * with the chosen payment type to api/debitrequest. A DebitRequestCallback bound to this activity
 * handles the reply. Unlike the credit screen, there is no mobile number field. The radio group
 * listener writes paymentType, which the submit handler reads at send time, and a link opens
 * ProfileActivity in place of this screen.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import app.ui.handlers.DebitRequestCallback;

import data.ApiService;

import java.util.HashMap;

public class DebitRequestActivity extends androidx.appcompat.app.AppCompatActivity {
    public Button submitButton;
    public EditText pointsInput;
    public ProgressDialog progressDialog;
    public RadioGroup paymentGroup;
    public TextView accountLink;
    /**
     * Defaults to "1", the same code the bank transfer option sets.
     */
    public String paymentType = "1";

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debit_request);
        getSupportActionBar().setTitle("Withdraw Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pointsInput = (EditText) findViewById(R.id.editTextPoints);
        submitButton = (Button) findViewById(R.id.LoginButton);
        accountLink = (TextView) findViewById(R.id.txtUpdateAcc);
        paymentGroup = (RadioGroup) findViewById(R.id.radioGroup);

        submitButton.setOnClickListener(view -> {
            String points = pointsInput.getText().toString().trim();
            Context context;
            String message;
            // Failing checks set a message and fall through to the Toast below; a valid amount
            // sends the request and returns before it.
            if (points.equals("")) {
                context = getApplicationContext();
                message = "Please enter no of points";
            } else if (Integer.parseInt(points) < 500 || Integer.parseInt(points) > 50000) {
                context = getApplicationContext();
                message = "Please enter points between 500 to 50000";
            } else {
                // Kept in the field so onDestroy can dismiss it if it is still showing; it is not
                // cancelable, so it stays up until code dismisses it.
                progressDialog = new ProgressDialog(DebitRequestActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.d("Satta", "" + paymentType);
                ApiService apiService = SuperLuckyMatkaApp.getApiService();
                HashMap<String, String> map = new HashMap<>();
                map.put("points", pointsInput.getText().toString());
                map.put("type", paymentType);
                apiService.post("api/debitrequest", map).enqueue(new DebitRequestCallback(DebitRequestActivity.this));
                return;
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });

        paymentGroup.setOnCheckedChangeListener((RadioGroup, i) -> {
            // payTM, phonePe and googlepay map to "2", "3" and "4"; bank transfer maps back to
            // "1"; any other id changes nothing.
            switch(i) {
                case R.id.payTM:
                    paymentType = "2";
                    break;
                case R.id.phonePe:
                    paymentType = "3";
                    break;
                case R.id.googlepay:
                    paymentType = "4";
                    break;
                case R.id.bankTransfer:
                    paymentType = "1";
                    break;
            }
        });

        accountLink.setOnClickListener(view -> {
            // Finishing here replaces this screen with the profile screen, so pressing back there
            // does not return to it.
            startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            finish();
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismiss the dialog before the window goes away to avoid leaking it, then drop the
        // reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }
}
