package app.ui.handlers;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.HowToPlayActivity;

/**
 * Shows the how-to-play text from data.value in descriptionText, rendered as HTML.
 */
public final class HowToPlayCallback implements x7.d<k6.o_2> {

    public final com.zalrano.superluckymatka.HowToPlayActivity activity;

    public HowToPlayCallback(com.zalrano.superluckymatka.HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x7.b_2<k6.o_2> call, x7.a0_2<k6.o_2> response) {
        HowToPlayActivity activity = this.activity;
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");

            k6.o_2 jsonObject = response.b;
            String get = jsonObject.g("status").f();
            if (get.equals("success")) {
                // "data" is read outside the try, so only the read of "value" and the setText are
                // guarded below.
                k6.o_2 data = jsonObject.g("data").e();
                // If "value" cannot be read, descriptionText keeps its previous text, and
                // loadingDialog is still dismissed below.
                try {
                    String subs = data.g("value").f();
                    activity.descriptionText.setText(Html.fromHtml(subs, Html.FROM_HTML_MODE_LEGACY));
                } catch (Exception e) {
                    e.toString();
                }
            } else if (get.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.loadingDialog;
            // This skips the shared dismiss below when there is no dialog or it is already hidden.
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
    public final void b(x7.b_2<k6.o_2> call, Throwable throwable) {
        HowToPlayActivity activity = this.activity;
        Log.d("Satta", "Responce fail");

        activity.loadingDialog.dismiss();
    }
}
