/*
 * Collects a name, a 10-digit mobile number and a password typed twice, and checks them in order
 * when the button is tapped. It then posts the name, mobile and password to api/registeruser
 * through the shared ApiService. A progress dialog stays up while the request runs.
 * RegisterCallback receives this activity, so it can reach the public fields, including p. The
 * login link leaves for LoginActivity, and onDestroy dismisses any dialog still showing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import app.ui.handlers.RegisterCallback;

import data.ApiService;

import retrofit2.Call;

public class RegisterActivity extends AppCompatActivity {

    public EditText mobileField;
    public EditText passwordField;
    public EditText confPasswordField;
    public EditText nameField;
    public Button loginButton;
    /**
     * The progress dialog made on each register tap; it is null until the first tap and is reset
     * to null in onDestroy.
     */
    public ProgressDialog p;
    public TextView loginText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mobileField= (EditText)findViewById(R.id.editTextMobile);
        passwordField=(EditText)findViewById(R.id.editTextPassword);
        confPasswordField=(EditText)findViewById(R.id.editTextConfPassword);
        nameField=(EditText)findViewById(R.id.editTextName);
        loginButton=(Button)findViewById(R.id.LoginButton);
        loginText=(TextView)findViewById(R.id.txtLogin);
        TextView forgotText=(TextView)findViewById(R.id.txtForgot);
        TextView otpText=(TextView)findViewById(R.id.txtOtp);



        loginButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Checks run in order: name, mobile, password, then confirmation. The first
                // failure shows one toast and returns, so each tap shows at most one message and
                // sends no request.
                if (nameField.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length is checked before content: "98765 43210" has 11 characters and fails
                // here, while "98765-4321" has 10 characters and reaches the regex below.
                if (mobileField.getText().toString().equals("") || mobileField.getText().toString().length()!=10)
                {
                    Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    return;
                } else
                {
                    String mobile =mobileField.getText().toString();
                    // This local p hides the ProgressDialog field of the same name only inside
                    // this else block; the later assignment of the dialog still sets the field.
                    Pattern p = Pattern.compile("^[0-9]{10}$");
                    if (!p.matcher(mobile).matches())
                    {
                        Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (passwordField.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The two strings are compared untrimmed, so the entries must match exactly,
                // spaces included.
                if (!passwordField.getText().toString().equals(confPasswordField.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(), "Confirm password does not match", Toast.LENGTH_SHORT).show();
                    return;
                }

                p = new ProgressDialog(RegisterActivity.this);
                p.setMessage("Loading...");
                p.setCancelable(false);
                p.show();
                android.util.Log.d("Satta", "In place Method");

                ApiService taskService = SuperLuckyMatkaApp.getApiService();
                Map<String, String> params = new HashMap<>();
                // Name and password are trimmed before sending; the mobile needs no trim because
                // the regex has already rejected any space.
                params.put("name", nameField.getText().toString().trim());
                params.put("mobile", mobileField.getText().toString());
                params.put("pwd", passwordField.getText().toString().trim());
                Call<JsonObject> call = taskService.post("api/registeruser", params);
                // enqueue returns at once, and nothing in this class dismisses the dialog except
                // onDestroy.
                call.enqueue(new RegisterCallback(RegisterActivity.this));

            }



        });



        loginText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // finish removes this screen, so Back from the login screen does not return to
                // registration.
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });




    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the window goes away avoids a leaked-window error if it is
        // still up when the activity dies.
        if(p!=null && p.isShowing()){
            p.dismiss();
        }
        p=null;
    }
}
