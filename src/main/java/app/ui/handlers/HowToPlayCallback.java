/*
 * Shows the server's how-to-play text in HowToPlayActivity. On a "success" status, the string
 * under data.value is rendered as HTML into descriptionText. An "error" or unknown status shows a
 * toast instead. Each outcome ends by dismissing loadingDialog, except that after a successful
 * HTTP reply a missing or hidden dialog is left alone.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.HowToPlayActivity;

public final class HowToPlayCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.HowToPlayActivity activity;

    public HowToPlayCallback(com.zalrano.superluckymatka.HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        HowToPlayActivity activity = this.activity;
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                // "data" is read outside the try, so it must be a JSON object; only the "value"
                // read and the rendering are guarded.
                com.google.gson.JsonObject data = jsonObject.get("data").getAsJsonObject();
                try {
                    String subs = data.get("value").getAsString();
                    // In legacy mode the server's markup is parsed, so tags in "value" become
                    // formatting rather than literal text.
                    activity.descriptionText.setText(Html.fromHtml(subs, Html.FROM_HTML_MODE_LEGACY));
                } catch (Exception e) {
                    e.toString();
                }
            } else if (status.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.loadingDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        HowToPlayActivity activity = this.activity;
        Log.d("Satta", "Responce fail");

        // The failure path shows no toast; it only closes the dialog, which must exist.
        activity.loadingDialog.dismiss();
    }
}
