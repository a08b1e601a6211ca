/*
 * Handles the reply to placing bids from PlayActivity. On a "success" status it confirms with a
 * toast, moves the pending bids in AppState to AppState.savedBids, clears the pending bids and
 * bidText, and finishes PlayActivity. An "error" status shows the server's "message", and any
 * other status asks to try again. progressDialog is dismissed afterwards if it is showing, and on
 * an unsuccessful HTTP status or a network failure it is dismissed without that check.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.PlayActivity;

import java.util.ArrayList;

import state.AppState;

public final class PlayCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.PlayActivity activity;

    public PlayCallback(com.zalrano.superluckymatka.PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        PlayActivity activity = this.activity;
        if (response.isSuccessful()) {
            Log.d("bhhh", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                try {

                    // The toast uses the activity as its context and is shown before finish()
                    // below.
                    Toast.makeText(activity, "Bid Place Successfully", Toast.LENGTH_SHORT).show();

                    // savedBids takes the same list object as bids. bids and bidText are
                    // then reset before the activity finishes.
                    AppState.savedBids = AppState.bids;
                    AppState.bids = new ArrayList<>();
                    AppState.bidText = "";

                    // finish() does not end this method, so control still reaches the dialog check
                    // after the if-chain.
                    activity.finish();

                } catch (Exception e) {
                    e.toString();
                }
            } else if (status.equals("error")) {
                // "message" is read outside any try, so an "error" reply must include it.
                Toast.makeText(activity.getApplicationContext(), "Error : " + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            Log.d("bhhh", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        PlayActivity activity = this.activity;
        // On a network failure the pending bids in AppState are left as they were.
        Log.d("bhhh", "Responce fail");
        activity.progressDialog.dismiss();
    }
}
