/*
 * Handles the reply to an FCM token update sent from HomeActivity. The token held by
 * SessionManager is copied into default shared preferences under "fcm_token2" only when the HTTP
 * call succeeds, the body is non-null and "status" is "success". Every other path, including
 * onFailure, only writes a log line and touches no UI.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalrano.superluckymatka.HomeActivity;

import com.google.gson.JsonObject;
import data.SessionManager;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class FcmTokenCallback implements Callback<JsonObject> {

    public final HomeActivity activity;

    public FcmTokenCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String msg;
        if(response.isSuccessful()) {
            JsonObject jsonObject = response.body();
            if(jsonObject != null) {
                Log.d("Satta", "FCM Token Change");
                String status = jsonObject.get("status").getAsString();
                if(status.equals("success")){
                    HomeActivity activity = this.activity;
                    Context applicationContext = activity.getApplicationContext();
                    // The value saved is the token SessionManager holds when the reply arrives,
                    // not anything returned by the server.
                    String fcmToken = SessionManager.getFcmId(activity.getApplicationContext());
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                    editor.putString("fcm_token2", fcmToken);
                    // commit() writes synchronously, so the key is stored before the log line
                    // below runs.
                    editor.commit();
                    msg = "fcm updated";
                } else {
                    msg = "fcm not updated";
                }
            }else{
                msg = "FCM Token Change Failed";
            }
        }else{
            msg = "Responce fail";
        }
        // msg records which of the four outcomes occurred; it is only logged.
        Log.d("Satta",msg);

    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Satta","FCM Token Responce Failed");
    }
}
