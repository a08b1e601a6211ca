package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superluckymatka.NotificationsActivity;

import java.util.ArrayList;

import app.ui.NotificationAdapter;
import models.NotificationItem;

/**
 * Builds the notification list from an array reply and attaches a fresh adapter to
 * notificationList.
 */
public final class NotificationsCallback implements x7.d<k6.j_2> {

    public final com.zalrano.superluckymatka.NotificationsActivity activity;

    public NotificationsCallback(com.zalrano.superluckymatka.NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x7.b_2<k6.j_2> call, x7.a0_2<k6.j_2> response) {
        NotificationsActivity activity = this.activity;
        String msgres;
        if (response.a()) {
            msgres = "Responce";
            Log.d("Satta", msgres);

            k6.j_2 data = response.b;
            // A new list replaces the old one, so each reply fully replaces what was shown. When
            // response.a() is false, the old list stays.
            activity.notifications = new ArrayList<>();

            Log.d("Satta", "Responce:success");

            // Each item keeps only created_at and content. An empty array yields an empty list and
            // adapter.
            for (int i = 0; i < data.size(); i++) {
                k6.o_2 member = data.g(i).e();

                NotificationItem notification = new NotificationItem();
                msgres = member.g("id").f();

                notification.createdAt = member.g("created_at").f();
                notification.content = member.g("content").f();

                activity.notifications.add(notification);
            }

            NotificationAdapter adapter = new NotificationAdapter(activity.notifications);
            activity.notificationList.setAdapter(adapter);
        }

        // The dialog is dismissed whether or not response.a() holds, but only if it exists and is
        // showing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public final void b(x7.b_2<k6.j_2> call, Throwable throwable) {
        NotificationsActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + throwable.getMessage());
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
