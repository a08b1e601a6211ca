package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.PlayActivity;

import java.util.ArrayList;

import state.AppState;

/**
 * Handles the reply to placing bids. Only "success" changes AppState, so on any other outcome the
 * pending bids remain.
 */
public final class PlayCallback implements x7.d<k6.o_2> {

    public final com.zalrano.superluckymatka.PlayActivity activity;

    public PlayCallback(com.zalrano.superluckymatka.PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x7.b_2<k6.o_2> call, x7.a0_2<k6.o_2> response) {
        PlayActivity activity = this.activity;
        if (response.a()) {
            Log.d("bhhh", "Responce Regisert");

            k6.o_2 jsonObject = response.b;
            String get = jsonObject.g("status").f();
            if (get.equals("success")) {
                try {

                    Toast.makeText(activity, "Bid Place Successfully", Toast.LENGTH_SHORT).show();

                    // savedBids takes the same list object as pendingBids. bidList and bidText are
                    // then reset before the activity finishes.
                    AppState.savedBids = AppState.pendingBids;
                    AppState.bidList = new ArrayList<>();
                    AppState.bidText = "";

                    activity.finish();

                } catch (Exception e) {
                    e.toString();
                }
            } else if (get.equals("error")) {
                // "error" shows the server's message and keeps the user on PlayActivity with the
                // bids intact.
                Toast.makeText(activity.getApplicationContext(), "Error : " + jsonObject.g("message").f(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.progressDialog;
            // This skips the shared dismiss below when there is no dialog or it is already hidden.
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
    public final void b(x7.b_2<k6.o_2> call, Throwable throwable) {
        PlayActivity activity = this.activity;
        Log.d("bhhh", "Responce fail");
        activity.progressDialog.dismiss();
    }
}
