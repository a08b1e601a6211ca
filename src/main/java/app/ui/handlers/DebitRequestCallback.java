/*
 * Handles the reply to a debit request for DebitRequestActivity: it shows a toast for the outcome
 * and closes the activity's progressDialog. On a "success" status, HomeActivity is started and the
 * request screen is finished. An "error" status shows the server's "message", and any other status
 * shows "Try again". A network failure reaches onFailure, which shows the same "Try again" toast
 * and dismisses the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.DebitRequestActivity;
import com.zalrano.superluckymatka.HomeActivity;

public final class DebitRequestCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    /**
     * The requesting screen; this callback reads its progressDialog and finishes it after success.
     */
    public final com.zalrano.superluckymatka.DebitRequestActivity activity;

    public DebitRequestCallback(com.zalrano.superluckymatka.DebitRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        DebitRequestActivity activity = this.activity;
        // The body is read only when response.isSuccessful() holds. Otherwise a "Login Fail" toast is shown
        // and the dialog is dismissed.
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            // The status is read from a body assumed non-null, and it matches only the exact
            // lowercase strings below.
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                Toast.makeText(activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(activity.getApplicationContext(), HomeActivity.class);
                activity.startActivity(i);
                activity.finish();
            } else if (status.equals("error")) {
                // The "message" field is read only on this branch, so the server must send it with
                // every "error" status.
                Toast.makeText(activity.getApplicationContext(), "Error : " + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.progressDialog;
            // Returning early here means the final dismiss runs only for a showing dialog or for
            // an unsuccessful HTTP reply.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        DebitRequestActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "Responce fail");

        // No null check on progressDialog, so the activity must have created it before the call.
        activity.progressDialog.dismiss();
    }
}
