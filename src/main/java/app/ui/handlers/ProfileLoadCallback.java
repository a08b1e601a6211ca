/*
 * Loads the user's profile from the server into ProfileActivity's inputs. On a "success" status,
 * the "data" object sets name and mobile, then the optional payment and bank inputs. An exception
 * while filling is caught, and fields set before it keep their new text. An "error" or other
 * status shows a toast. loadingDialog is dismissed unless a successful HTTP reply finds it missing
 * or hidden.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.ProfileActivity;

public final class ProfileLoadCallback implements retrofit2.Callback<com.google.gson.JsonObject> {

    public final com.zalrano.superluckymatka.ProfileActivity activity;

    public ProfileLoadCallback(com.zalrano.superluckymatka.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        ProfileActivity activity = this.activity;
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");

            com.google.gson.JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                // "data" is read before the try, so it must be a JSON object even though the field
                // reads inside are guarded.
                com.google.gson.JsonObject data = jsonObject.get("data").getAsJsonObject();
                try {

                    // Name and mobile are always set. Each payment or bank field is set only when
                    // its value is a JsonPrimitive, so a null or absent value keeps any text already in
                    // the input.
                    activity.nameText.setText(data.get("name").getAsString());
                    // Name and mobile are set before the payment and bank fields, so if either
                    // read throws, none of those fields are filled.
                    activity.mobileText.setText(data.get("mobile").getAsString());


                    if (data.get("googlepay") instanceof com.google.gson.JsonPrimitive) {
                        activity.googlePayInput.setText(data.get("googlepay").getAsString());
                    }

                    if (data.get("phonepe") instanceof com.google.gson.JsonPrimitive) {
                        activity.phonePeInput.setText(data.get("phonepe").getAsString());
                    }

                    if (data.get("paytm") instanceof com.google.gson.JsonPrimitive) {
                        activity.paytmInput.setText(data.get("paytm").getAsString());
                    }

                    if (data.get("bank_name") instanceof com.google.gson.JsonPrimitive) {
                        activity.bankInput.setText(data.get("bank_name").getAsString());
                    }

                    if (data.get("account_no") instanceof com.google.gson.JsonPrimitive) {
                        // A numeric primitive also passes the check; an account_no sent as 12345
                        // is shown as "12345" through getAsString().
                        activity.accountNoInput.setText(data.get("account_no").getAsString());
                    }

                    if (data.get("ifsc_code") instanceof com.google.gson.JsonPrimitive) {
                        activity.ifscInput.setText(data.get("ifsc_code").getAsString());
                    }

                } catch (Exception e) {
                    e.toString();
                }
            } else if (status.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

            Dialog dialog = activity.loadingDialog;
            // The early return means the final dismiss runs only for a visible dialog or an
            // unsuccessful HTTP status.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
        } else {
            // When response.isSuccessful() is false, the reply is reported as "Login Fail" and the dialog is
            // dismissed.
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable throwable) {
        ProfileActivity activity = this.activity;
        Log.d("Satta", "Responce fail");

        // On a network failure only the dialog is closed; the inputs keep whatever they held.
        activity.loadingDialog.dismiss();
    }
}
