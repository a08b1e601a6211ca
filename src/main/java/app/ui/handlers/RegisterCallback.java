/*
 * Completes a sign-up started in RegisterActivity. On a "success" status it saves the new user
 * through SessionManager with an empty email and stores "api_token" in default shared preferences.
 * It then clears SuperLuckyMatkaApp.apiClient and opens HomeActivity in place of the register
 * screen. Any other status shows the server's "message". An unsuccessful HTTP status is routed
 * through onFailure as an HttpException. Both paths dismiss activity.p only when it is non-null
 * and showing.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.HomeActivity;
import com.zalrano.superluckymatka.RegisterActivity;
import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import data.SessionManager;

public final class RegisterCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.RegisterActivity activity;

    public RegisterCallback(com.zalrano.superluckymatka.RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // When response.isSuccessful() is false, the reply is handled as a failure. When the body is
        // null, no toast is shown and progressDialog is left as it is.
        if (response.isSuccessful()) {
            com.google.gson.JsonObject jsonObject = response.body();
            if (jsonObject != null) {
                String msgres = "Responce";
                Log.d("Satta", msgres);

                msgres = jsonObject.get("status").getAsString();
                RegisterActivity activity = this.activity;
                if (msgres.equals("success")) {
                    // "data" is read outside the try, so it must be a JSON object; an exception
                    // here is not caught by the handler below.
                    com.google.gson.JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // If a field read or the save throws, the user stays on RegisterActivity with
                    // a "Try again" toast, and the dialog is dismissed.
                    try {
                        SessionManager.saveUser(activity,
                                data.get("id").getAsString(),
                                data.get("name").getAsString(),
                                "",
                                data.get("mobile").getAsString());

                        Context applicationContext = activity.getApplicationContext();
                        String apiToken = data.get("api_token").getAsString();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                        editor.putString("api_token", apiToken);
                        // commit() is synchronous, so the token is stored before HomeActivity
                        // starts.
                        editor.commit();

                        Toast.makeText(activity, "Register Successfully", Toast.LENGTH_SHORT).show();

                        // As in the login flow, apiClient is cleared only after the new token is
                        // committed.
                        SuperLuckyMatkaApp.apiClient = null;
                        Intent i = new Intent(activity.getApplicationContext(), HomeActivity.class);
                        activity.startActivity(i);
                        activity.finish();
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("Satta", "Responce:eror");
                    // Any status other than "success", "error" included, shows the "message"
                    // field, so the reply must carry it.
                    Toast.makeText(activity.getApplicationContext(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }

                // This check also runs after a successful registration has called finish(), so the
                // dialog is still closed there.
                if (activity.p != null && activity.p.isShowing()) {
                    activity.p.dismiss();
                }

            }
        } else {
            // onFailure then shows "Try again" and logs the HTTP status carried by the exception.
            onFailure(call, new retrofit2.HttpException(response));
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        RegisterActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + throwable.getMessage());
        // p is dismissed only when non-null and showing, matching the check in onResponse.
        if (activity.p != null && activity.p.isShowing()) {
            activity.p.dismiss();
        }
    }
}
