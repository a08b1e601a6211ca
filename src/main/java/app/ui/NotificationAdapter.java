/*
 * Displays notifications as read-only rows, each showing an offer text and a date, with no click
 * handling.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.R;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor, used directly; after the caller changes it, a notify
     * call is needed before the rows follow.
     */
    public final java.util.ArrayList<model.NotificationItem> notifications;
    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NotificationViewHolder(inflater.inflate(R.layout.notificationlist_single_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Uses the position argument, which RecyclerView supplies for the row being bound.
        model.NotificationItem notice = notifications.get(position);

        viewHolder.offerView.setText(notice.offer);
        viewHolder.dateView.setText(notice.date);
    }

    /**
     * Takes a raw ArrayList whose elements must be model.NotificationItem. Binding reads them
     * through that type, and any other element fails with ClassCastException.
     */
    public NotificationAdapter(java.util.ArrayList notices) {
        this.notifications = notices;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final android.widget.TextView offerView;
        public final android.widget.TextView dateView;

        public NotificationViewHolder(android.view.View itemView) {
            super(itemView);
            this.offerView = (android.widget.TextView)itemView.findViewById(R.id.txtoffer);
            this.dateView = (android.widget.TextView)itemView.findViewById(R.id.txtdate);
        }
    }
}
