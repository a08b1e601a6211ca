/*
 * Completes a login started in LoginActivity. On a "success" status it saves the user's id, name,
 * email and mobile through SessionManager, stores the returned "api_token" in default shared
 * preferences, and clears SuperLuckyMatkaApp.apiClient. It then opens HomeActivity and finishes
 * the login screen. An "error" status is reported as a wrong mobile or password, and other
 * statuses ask the user to try again. loadingDialog is dismissed on every outcome except a
 * successful HTTP reply whose dialog is missing or hidden.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.HomeActivity;
import com.zalrano.superluckymatka.LoginActivity;
import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.SessionManager;

public final class LoginCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.LoginActivity activity;

    public LoginCallback(com.zalrano.superluckymatka.LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        LoginActivity activity = this.activity;
        if (response.isSuccessful()) {
            Log.d("KSH", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                // "data" must be a JSON object, since this read sits outside the try.
                com.google.gson.JsonObject data = jsonObject.get("data").getAsJsonObject();
                // The steps inside run in order, so an exception at any field read stops
                // everything after it: the token is not saved and the login screen stays open.
                try {
                    // An "email" that is a JsonNull is stored as an empty string instead of being read
                    // with getAsString().
                    SessionManager.saveUser(activity,
                            data.get("id").getAsString(),
                            data.get("name").getAsString(),
                            (data.get("email") instanceof com.google.gson.JsonNull) ? "" : data.get("email").getAsString(),
                            data.get("mobile").getAsString());

                    Context applicationContext = activity.getApplicationContext();
                    String apiToken = data.get("api_token").getAsString();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                    editor.putString("api_token", apiToken);
                    // commit() is synchronous, so the token is stored before HomeActivity starts.
                    editor.commit();

                    Toast.makeText(activity, "Login Successfull", Toast.LENGTH_SHORT).show();
                    // apiClient is cleared only after the new token has been committed, and before
                    // the next screen opens.
                    SuperLuckyMatkaApp.apiClient = null;
                    Intent i = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    activity.startActivity(i);
                    activity.finish();

                } catch (Exception e) {
                    e.toString();
                }
            } else if (status.equals("error")) {
                // The server's own message is not shown for an "error" status; a fixed credentials
                // text is used.
                Toast.makeText(activity.getApplicationContext(), "Invalid mobile or password !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.loadingDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            Log.d("KSH", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        LoginActivity activity = this.activity;
        Log.d("KSH", "Responce fail");
        // onFailure only logs and dismisses; the dismiss has no null check, so loadingDialog must
        // exist.
        activity.loadingDialog.dismiss();

    }
}
