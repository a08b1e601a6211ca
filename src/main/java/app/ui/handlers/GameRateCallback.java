package app.ui.handlers;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.GameRateActivity;

/**
 * Fills rateText with the win rates of three market lists, read from "data", "data2" and "data3"
 * in that order.
 */
public final class GameRateCallback implements x7.d<k6.o_2> {

    public final com.zalrano.superluckymatka.GameRateActivity activity;

    public GameRateCallback(com.zalrano.superluckymatka.GameRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x7.b_2<k6.o_2> call, x7.a0_2<k6.o_2> response) {
        GameRateActivity activity = this.activity;
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");

            k6.o_2 jsonObject = response.b;
            String get = jsonObject.g("status").f();
            if (get.equals("success")) {
                // "data" is read outside the try, so only failures in the later reads are caught
                // below.
                k6.j_2 data = jsonObject.g("data").d();

                // Each entry shows the name and ten times win_rate. For example, a win_rate of 9.5
                // gives "name 10 : 95.0".
                String datastr = "<ol><h5>MAIN MARKET</h5>";
                // setText runs only after all three lists are read. A failure in any of them
                // leaves rateText unchanged, and the dialog is still dismissed below.
                try {
                    for (int i = 0; i < data.size(); i++) {
                        k6.o_2 object = data.g(i).e();
                        datastr = datastr + "</li>" + object.g("name").f() + " 10 : " + object.g("win_rate").b() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";

                    datastr = datastr + "<hr><h5>Bengal Fatafat</h5>";

                    k6.j_2 data2 = jsonObject.g("data2").d();
                    datastr = datastr + "<ol>";
                    for (int i = 0; i < data2.size(); i++) {
                        k6.o_2 object = data2.g(i).e();
                        datastr = datastr + "</li>" + object.g("name").f() + " 10 : " + object.g("win_rate").b() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";

                    datastr = datastr + "<hr><h5>Kolkata Fatafat</h5>";

                    k6.j_2 data3 = jsonObject.g("data3").d();
                    datastr = datastr + "<ol>";
                    for (int i = 0; i < data3.size(); i++) {
                        k6.o_2 object = data3.g(i).e();
                        datastr = datastr + "</li>" + object.g("name").f() + " 10 : " + object.g("win_rate").b() * 10.0 + "</li><br/>";
                    }
                    datastr = datastr + "</ol>";
                    activity.rateText.setText(Html.fromHtml(datastr, Html.FROM_HTML_MODE_LEGACY));

                } catch (Exception e) {
                    e.toString();
                }
            } else if (get.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.progressDialog;
            // This skips the shared dismiss below when there is no dialog or it is already hidden.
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
    public final void b(x7.b_2<k6.o_2> call, Throwable throwable) {
        GameRateActivity activity = this.activity;
        Log.d("Satta", "Responce fail");
        activity.progressDialog.dismiss();
    }
}
