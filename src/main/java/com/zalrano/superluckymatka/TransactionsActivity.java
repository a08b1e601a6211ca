/*
 * Shows the user's transactions in a vertical RecyclerView. onCreate sets up the list, shows a
 * non-cancelable progress dialog and posts an empty form to api/gettransactions. The
 * TransactionsCallback built with this activity receives the reply and can reach the public
 * transactionsList and progressDialog fields. Back or any menu item finishes the screen, and
 * onDestroy dismisses a dialog that is still up.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import app.ui.handlers.TransactionsCallback;

import data.ApiService;

import retrofit2.Call;

public class TransactionsActivity extends AppCompatActivity {

    public RecyclerView transactionsList;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        getSupportActionBar().setTitle("Transactions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        transactionsList = (RecyclerView) findViewById(R.id.chat_list_view);

        //Get applicaion context

        //Initiate a linear layout manager
        Context context = getApplicationContext();
        // No adapter is set here, so the list stays empty until one is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        transactionsList.setLayoutManager(linearLayoutManager);

        progressDialog = new ProgressDialog(TransactionsActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        android.util.Log.d("Satta", "In place Method");

        ApiService taskService = SuperLuckyMatkaApp.getApiService();
        Map<String, String> params = new HashMap<>();
        // postForm is used with an empty map; unlike the other screens, this request sends no
        // fields.
        Call<JsonObject> call = taskService.postForm("api/gettransactions", params);
        call.enqueue(new TransactionsCallback(this));

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the Up arrow, finishes the screen.
        finish();
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here prevents a leaked window if the request is still running when the screen
        // closes.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog=null;
    }
}
