/*
 * Reads and writes the session keys in the app-wide default preferences. Going through the
 * application context means any Context reaches the same file.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The logged-in user, kept in the default SharedPreferences. Every getter returns "" when unset.
 */
public final class SessionManager {

    public static void saveUser(Context context, String id, String name, String email, String mobile) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putString("user_id", id);
        editor.putString("username", name);
        editor.putString("email", email);
        editor.putString("mobile", mobile);
        // commit writes synchronously, so a screen opened next reads the new values; its boolean
        // result is not checked.
        editor.commit();
    }

    public static String getLoginId(Context context) {
        return prefs(context).getString("user_id", "");
    }

    /**
     * After login this key holds the bearer token that SuperLuckyMatkaApp adds to requests.
     */
    public static String getApiToken(Context context) {
        return prefs(context).getString("api_token", "");
    }

    /** The device's FCM token; FcmTokenCallback copies it to "fcm_token2" once the server has it. */
    public static String getFcmId(Context context) {
        return prefs(context).getString("fcm_token", "");
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
