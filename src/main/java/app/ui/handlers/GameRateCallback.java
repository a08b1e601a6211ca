/*
 * Fills GameRateActivity's rateText with HTML built from the server's win rates, then dismisses
 * its progressDialog. The arrays "data", "data2" and "data3" each become an ordered list under its
 * own heading, with horizontal rules between the lists. Each entry shows its "name" and its
 * "win_rate" multiplied by ten. An exception while building the text is caught, so rateText keeps
 * its earlier content. An "error" or unknown status shows a toast instead.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.GameRateActivity;

public final class GameRateCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.GameRateActivity activity;

    public GameRateCallback(com.zalrano.superluckymatka.GameRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        GameRateActivity activity = this.activity;
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                // "data" is read before the try, so a missing or non-array value is not caught by
                // it.
                com.google.gson.JsonArray data = jsonObject.get("data").getAsJsonArray();

                String datastr = "<ol><h5>MAIN MARKET</h5>";
                try {
                    for (int i = 0; i < data.size(); i++) {
                        com.google.gson.JsonObject object = data.get(i).getAsJsonObject();
                        // Example: an item named "Single" with win_rate 9.5 becomes "<li>Single 10
                        // : 95.0</li><br/>"; the double product always prints a decimal point, so
                        // 9 shows as 90.0.
                        datastr = datastr + "<li>" + object.get("name").getAsString() + " 10 : " + object.get("win_rate").getAsDouble() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";

                    datastr = datastr + "<hr><h5>Bengal Fatafat</h5>";

                    // If "data2" or "data3" is missing or is not an array, the catch discards the
                    // whole string, including the sections already built.
                    com.google.gson.JsonArray data2 = jsonObject.get("data2").getAsJsonArray();
                    datastr = datastr + "<ol>";
                    for (int i = 0; i < data2.size(); i++) {
                        com.google.gson.JsonObject object = data2.get(i).getAsJsonObject();
                        datastr = datastr + "<li>" + object.get("name").getAsString() + " 10 : " + object.get("win_rate").getAsDouble() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";

                    datastr = datastr + "<hr><h5>Kolkata Fatafat</h5>";

                    com.google.gson.JsonArray data3 = jsonObject.get("data3").getAsJsonArray();
                    datastr = datastr + "<ol>";
                    for (int i = 0; i < data3.size(); i++) {
                        com.google.gson.JsonObject object = data3.get(i).getAsJsonObject();
                        datastr = datastr + "<li>" + object.get("name").getAsString() + " 10 : " + object.get("win_rate").getAsDouble() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";
                    // Html.fromHtml with a flags argument needs API level 24 or higher.
                    activity.rateText.setText(Html.fromHtml(datastr, Html.FROM_HTML_MODE_LEGACY));

                } catch (Exception e) {
                    e.toString();
                }
            } else if (status.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.progressDialog;
            // The early return means the final dismiss is reached only when a dialog is showing or
            // when the HTTP status was unsuccessful.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        GameRateActivity activity = this.activity;
        Log.d("Satta", "Responce fail");
        // A network failure shows no toast; only the dialog is closed.
        activity.progressDialog.dismiss();
    }
}
