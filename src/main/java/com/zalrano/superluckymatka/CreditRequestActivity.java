/*
 * Screen where a user asks to add points. The submit button checks the entered points and
 * transaction mobile number, then posts them with the chosen payment type to api/creditrequest. A
 * CreditRequestCallback bound to this activity handles the reply. The radio group listener and the
 * submit handler share paymentType, so the last checked option is what gets sent. The progress
 * dialog is kept in a field so onDestroy can dismiss it.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import app.ui.handlers.CreditRequestCallback;

import data.ApiService;

import java.util.HashMap;

public class CreditRequestActivity extends androidx.appcompat.app.AppCompatActivity {
    public Button submitButton;
    public EditText pointsInput;
    public EditText mobileInput;
    public ProgressDialog progressDialog;
    public RadioGroup paymentGroup;
    /**
     * Starts as "1", the same code the bank transfer option sets, so a submit before any choice
     * sends that type.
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
        setContentView(R.layout.activity_credit_request);
        getSupportActionBar().setTitle("Add Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pointsInput = (EditText) findViewById(R.id.editTextPoints);
        mobileInput = (EditText) findViewById(R.id.editTextMessage);
        submitButton = (Button) findViewById(R.id.LoginButton);
        paymentGroup = (RadioGroup) findViewById(R.id.radioGroup);

        submitButton.setOnClickListener(view -> {
            String points = pointsInput.getText().toString().trim();
            Context context;
            String message;
            // Each failing check sets a context and a message and falls through to the single
            // Toast at the end; the success branch returns early to skip it.
            if (points.equals("")) {
                context = getApplicationContext();
                message = "Please enter no of points";
            } else if (Integer.parseInt(points) < 100 || Integer.parseInt(points) > 50000) {
                context = getApplicationContext();
                message = "Please enter points between 100 to 50000";
            } else if (mobileInput.getText().toString().equals("") || mobileInput.getText().toString().length() != 10) {
                context = getApplicationContext();
                message = "Please enter valid transaction mobile no";
            } else {
                // Not cancelable, so the user cannot dismiss it while the request is outstanding.
                progressDialog = new ProgressDialog(CreditRequestActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.d("Satta", "" + paymentType);
                ApiService apiService = SuperLuckyMatkaApp.getApiService();
                HashMap<String, String> map = new HashMap<>();
                map.put("points", pointsInput.getText().toString());
                map.put("mobile", mobileInput.getText().toString());
                map.put("type", paymentType);
                apiService.post("api/creditrequest", map).enqueue(new CreditRequestCallback(CreditRequestActivity.this));
                return;
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });

        paymentGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Ids not listed here leave paymentType unchanged.
            switch (checkedId) {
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
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids a leaked
        // window; the field is then cleared in every case.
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
