/*
 * Collects a mobile number and password, checks them locally, then posts mobile, pwd and the
 * stored FCM id to api/userlogin, with LoginCallback receiving this activity. The loading dialog
 * exists only after a valid submit and is dismissed in onDestroy if it is still showing. The
 * register link swaps this screen for RegisterActivity, and the forgot link is bound to a listener
 * that does nothing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.ApiService;
import data.SessionManager;
import app.ui.handlers.LoginCallback;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {

    public Button loginButton;
    public EditText mobileInput;
    public EditText passwordInput;
    public TextView registerText;
    public TextView forgotText;
    public ProgressDialog loadingDialog;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        mobileInput = (EditText) findViewById(R.id.editTextMobile);
        passwordInput = (EditText) findViewById(R.id.editTextPassword);
        loginButton = (Button) findViewById(R.id.LoginButton);
        registerText = (TextView) findViewById(R.id.txtRegister);
        forgotText = (TextView) findViewById(R.id.txtForgot);
        ImageView imageViewAnimation = (ImageView) findViewById(R.id.imgAnimation);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile must be exactly 10 characters, so an empty field or "98765" fails;
                // the characters themselves are not checked to be digits here.
                if (mobileInput.getText().toString().equals("") || mobileInput.getText().toString().length() != 10) {
                    Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    // Created only for a valid submit, so loadingDialog stays null until the first
                    // request.
                    loadingDialog = new ProgressDialog(LoginActivity.this);
                    loadingDialog.setMessage("Loading...");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    ApiService apiService = SuperLuckyMatkaApp.getApiService();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", mobileInput.getText().toString());
                    params.put("fcm_id", SessionManager.getFcmId(LoginActivity.this));
                    params.put("pwd", passwordInput.getText().toString());
                    // The password is sent exactly as entered, without trimming.
                    apiService.post("api/userlogin", params).enqueue(new LoginCallback(LoginActivity.this));
                }
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                // Finishing means Back from registration does not return here.
                finish();
            }
        });

        forgotText.setOnClickListener(new NoOpClickListener()); // forgot link does nothing
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check is needed because no dialog exists if the user never submitted.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
