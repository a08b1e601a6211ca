/*
 * Opens a notifications list: onCreate sets up a vertical RecyclerView, shows a blocking dialog
 * and issues a GET to api/getnotifications with no parameters, passing this activity to
 * NotificationsCallback. The public list view, notifications field and dialog sit on the activity
 * that callback receives, and onDestroy closes any dialog still showing.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.ApiService;
import app.ui.handlers.NotificationsCallback;
import model.NotificationItem;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsActivity extends AppCompatActivity {

    public RecyclerView notificationList;
    public ArrayList<NotificationItem> notifications;
    public ProgressDialog loadingDialog;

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
        setContentView(R.layout.activity_notifications);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list reuses the chat_list_view id from its layout.
        notificationList = (RecyclerView) findViewById(R.id.chat_list_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        notificationList.setLayoutManager(layoutManager);

        loadingDialog = new ProgressDialog(NotificationsActivity.this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.d("Satta", "In place Method");
        ApiService apiService = SuperLuckyMatkaApp.getApiService();
        HashMap<String, String> params = new HashMap<>();
        apiService.get("api/getnotifications", params).enqueue(new NotificationsCallback(NotificationsActivity.this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because the dialog may already be gone when the activity is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
