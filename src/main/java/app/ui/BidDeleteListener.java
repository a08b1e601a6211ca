package app.ui;

import android.view.View;

import state.AppState;

/**
 * Removes one bid from the adapter's list and credits its points back to AppState.balance.
 */
public final class BidDeleteListener implements View.OnClickListener {
    public final int position;
    public final model.Bid bid;
    public final BidAdapter adapter;

    @Override
    public void onClick(View view) {
        // A bid that is no longer in the list (a second tap before the rows are bound again) is
        // left alone, so nothing is removed and nothing is credited.
        if (this.adapter.bids.remove(this.bid)) {
            // The removed bid's points go back to the balance
            AppState.balance += this.bid.points;
            this.adapter.notifyDataSetChanged();
        }
    }

    public BidDeleteListener(BidAdapter adapter, int position, model.Bid bid) {
        this.adapter = adapter;
        this.position = position;
        this.bid = bid;
    }
}
