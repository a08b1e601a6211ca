/*
 * Displays a list of bids, one row per bid with its digit, its points and a delete button. The
 * adapter works on the very list the constructor receives, so when BidDeleteListener removes a bid
 * from bids, the caller's list changes too. Each bind attaches a new listener that holds the row's
 * bid. That listener credits AppState.balance and calls notifyDataSetChanged to redraw the rows.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.R;

public final class BidAdapter extends RecyclerView.Adapter {

    public final java.util.ArrayList<model.Bid> bids;

    @Override
    public int getItemCount() {
        return this.bids.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new BidViewHolder(inflater.inflate(R.layout.single_bid_item, viewGroup, false));
    }

    public final class BidViewHolder extends RecyclerView.ViewHolder {
        public final android.widget.TextView pointsView;
        public final android.widget.TextView digitView;
        public final android.widget.ImageButton deleteButton;

        public BidViewHolder(android.view.View itemView) {
            super(itemView);
            this.pointsView = (android.widget.TextView)itemView.findViewById(R.id.game_point);
            this.digitView = (android.widget.TextView)itemView.findViewById(R.id.game_digit);
            this.deleteButton = (android.widget.ImageButton)itemView.findViewById(R.id.game_delete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BidViewHolder bidViewHolder = (BidViewHolder) holder;
        model.Bid bid = this.bids.get(bidViewHolder.getAdapterPosition());
        String digit = bid.digit;
        bidViewHolder.digitView.setText(digit);
        String points = String.valueOf(bid.points);
        bidViewHolder.pointsView.setText(points);
        // The listener removes the bid through List.remove(Object) rather than by the stored
        // position, so after other rows are deleted it still finds its own bid.
        bidViewHolder.deleteButton.setOnClickListener(new BidDeleteListener(this, position, bid));
    }

    public BidAdapter(java.util.ArrayList bids) {
        this.bids = bids;
    }
}
