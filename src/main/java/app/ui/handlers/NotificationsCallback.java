/*
 * Builds the notification list for NotificationsActivity from a JSON array reply. Each element
 * becomes a NotificationItem holding its "created_at" date and "content" text. The items are
 * collected into the activity's notifications field and shown through a new NotificationAdapter on
 * notificationList. loadingDialog is dismissed on success, on an unsuccessful status and on a
 * network failure, but only when it exists and is showing. Only onFailure shows a toast.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.NotificationsActivity;

import java.util.ArrayList;

import app.ui.NotificationAdapter;
import model.NotificationItem;

public final class NotificationsCallback implements retrofit2.Callback<com.google.gson.JsonArray> {

    public final com.zalrano.superluckymatka.NotificationsActivity activity;

    public NotificationsCallback(com.zalrano.superluckymatka.NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<com.google.gson.JsonArray> call, retrofit2.Response<com.google.gson.JsonArray> response) {
        NotificationsActivity activity = this.activity;
        String msgres;
        if (response.isSuccessful()) {
            msgres = "Responce";
            Log.d("Satta", msgres);

            // The body here is the array itself, so there is no "status" field to check as in the
            // other callbacks.
            com.google.gson.JsonArray data = response.body();
            // A new list replaces the old one, so each reply fully replaces what was shown. When
            // response.isSuccessful() is false, the old list stays.
            activity.notifications = new ArrayList<>();

            Log.d("Satta", "Responce:success");

            // An empty array gives an empty list and an adapter with nothing in it, which clears
            // the earlier items from view.
            for (int i = 0; i < data.size(); i++) {
                com.google.gson.JsonObject member = data.get(i).getAsJsonObject();

                NotificationItem notification = new NotificationItem();
                msgres = member.get("id").getAsString();

                // Every element must have string-readable "id", "created_at" and "content" values;
                // a missing one throws out of onResponse.
                notification.date = member.get("created_at").getAsString();
                notification.offer = member.get("content").getAsString();

                activity.notifications.add(notification);
            }

            // A new adapter is attached for each reply, so the view shows exactly the list just
            // built.
            NotificationAdapter adapter = new NotificationAdapter(activity.notifications);
            activity.notificationList.setAdapter(adapter);
        }

        // The dialog is dismissed whether or not response.isSuccessful() holds, but only if it exists and is
        // showing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public final void onFailure(retrofit2.Call<com.google.gson.JsonArray> call, Throwable throwable) {
        NotificationsActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        // getMessage() can be null, and string concatenation then logs it as "null".
        Log.d("Satta", "onFailure" + throwable.getMessage());
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
