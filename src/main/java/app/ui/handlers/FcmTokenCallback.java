package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalrano.superluckymatka.HomeActivity;

import k6.o_2;
import session.SessionManager;
import x7.a0_2;
import x7.b_2;
import x7.d;

/**
 * Logs the outcome of an FCM token update. It never shows a toast or touches a dialog.
 */
public final class FcmTokenCallback implements d<o_2> {

    public final HomeActivity activity;

    public FcmTokenCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b_2<o_2> call, a0_2<o_2> response) {
        String msg;
        if(response.a()) {
            o_2 jsonObject = response.b;
            if(jsonObject != null) {
                Log.d("Satta", "FCM Token Change");
                String get = jsonObject.g("status").f();
                // On "success", the token held by SessionManager is copied to "fcm_token2" in the
                // default preferences. Any other status leaves that key untouched.
                if(get.equals("success")){
                    HomeActivity activity = this.activity;
                    Context applicationContext = activity.getApplicationContext();
                    String fcmToken = SessionManager.getFcmToken(activity.getApplicationContext());
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                    editor.putString("fcm_token2", fcmToken);
                    // commit() writes synchronously, so the value is stored before this method
                    // returns.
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
        Log.d("Satta",msg);

    }

    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        Log.d("Satta","FCM Token Responce Failed");
    }
}
