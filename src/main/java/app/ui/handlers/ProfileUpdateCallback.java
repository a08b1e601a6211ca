/*
 * Reports the result of saving the profile edits made in ProfileActivity. A "success" status shows
 * a confirmation and finishes the activity, and any other status shows the server's "message" in a
 * toast. An unsuccessful HTTP status is passed to onFailure wrapped in an HttpException, so it
 * gets the same "Try again" toast and dialog handling as a network failure.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.ProfileActivity;

public final class ProfileUpdateCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.ProfileActivity activity;

    public ProfileUpdateCallback(com.zalrano.superluckymatka.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        // When response.isSuccessful() is false, the reply is handled as a failure. When the body is
        // null, no toast is shown and loadingDialog is left as it is.
        if (response.isSuccessful()) {
            com.google.gson.JsonObject jsonObject = response.body();
            if (jsonObject != null) {
                String msgres = "Responce";
                Log.d("Satta", msgres);

                // Only "success" is matched, so "error" and any other status read "message", which
                // must then be present.
                msgres = jsonObject.get("status").getAsString();
                ProfileActivity activity = this.activity;
                if (msgres.equals("success")) {

                    Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    // The dialog check below still runs after finish(), so a showing dialog is
                    // closed on success too.
                    activity.finish();
                } else {
                    Log.d("Satta", "Responce:eror");
                    Toast.makeText(activity.getApplicationContext(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }

                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

            }
        } else {
            // The HttpException wraps the response, so the message logged in onFailure includes
            // the HTTP status code.
            onFailure(call, new retrofit2.HttpException(response));
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        ProfileActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + throwable.getMessage());
        // loadingDialog is dismissed only when it exists and is showing, so a second call here
        // does nothing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
