package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.ProfileActivity;

/**
 * Fills ProfileActivity's name, mobile, payment and bank fields from the "data" object of the
 * reply.
 */
public final class ProfileLoadCallback implements x7.d<k6.o_2> {

    public final com.zalrano.superluckymatka.ProfileActivity activity;

    public ProfileLoadCallback(com.zalrano.superluckymatka.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x7.b_2<k6.o_2> call, x7.a0_2<k6.o_2> response) {
        ProfileActivity activity = this.activity;
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");

            k6.o_2 jsonObject = response.b;
            String get = jsonObject.g("status").f();
            if (get.equals("success")) {
                k6.o_2 data = jsonObject.g("data").e();
                // Fields are set in order. If one read throws, the ones before it stay filled and
                // the rest keep their earlier text.
                try {

                    // Name and mobile are always set. Each payment or bank field is set only when
                    // its value is not a k6.n_2, so a missing value keeps any text already in the
                    // input.
                    activity.nameText.setText(data.g("name").f());
                    activity.mobileText.setText(data.g("mobile").f());


                    if (!(data.g("googlepay") instanceof k6.n_2)) {
                        activity.googlePayInput.setText(data.g("googlepay").f());
                    }

                    if (!(data.g("phonepe") instanceof k6.n_2)) {
                        activity.phonePeInput.setText(data.g("phonepe").f());
                    }

                    if (!(data.g("paytm") instanceof k6.n_2)) {
                        activity.paytmInput.setText(data.g("paytm").f());
                    }

                    if (!(data.g("bank_name") instanceof k6.n_2)) {
                        activity.bankInput.setText(data.g("bank_name").f());
                    }

                    if (!(data.g("account_no") instanceof k6.n_2)) {
                        activity.accountNoInput.setText(data.g("account_no").f());
                    }

                    if (!(data.g("ifsc_code") instanceof k6.n_2)) {
                        activity.ifscInput.setText(data.g("ifsc_code").f());
                    }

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
            // When response.a() is false, the reply is reported as "Login Fail" and the dialog is
            // dismissed.
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void b(x7.b_2<k6.o_2> call, Throwable throwable) {
        ProfileActivity activity = this.activity;
        Log.d("Satta", "Responce fail");

        activity.loadingDialog.dismiss();
    }
}
