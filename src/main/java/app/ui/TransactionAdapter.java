/*
 * Displays transaction history rows, each showing a date, a type, points and a balance straight
 * from the matching model.Transaction fields. The rows are read-only. The adapter holds the
 * caller's list and reads it by position on every bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.R;

public final class TransactionAdapter extends RecyclerView.Adapter {

    /**
     * The same list object as the constructor argument. The count and the binding read it live, so
     * changes by the caller need a notify call.
     */
    public final java.util.ArrayList<model.Transaction> transactions;

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TransactionViewHolder(inflater.inflate(R.layout.transactionlist_single_row, parent, false));
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final android.widget.TextView typeView;
        public final android.widget.TextView dateView;
        public final android.widget.TextView pointsView;
        public final android.widget.TextView balanceView;

        public TransactionViewHolder(android.view.View itemView) {
            super(itemView);
            // Each lookup searches only this row's inflated view, so ids such as txtdate may also
            // appear in other row layouts.
            this.dateView = (android.widget.TextView)itemView.findViewById(R.id.txtdate);
            this.typeView = (android.widget.TextView)itemView.findViewById(R.id.txttype);
            this.pointsView = (android.widget.TextView)itemView.findViewById(R.id.txtpoints);
            this.balanceView = (android.widget.TextView)itemView.findViewById(R.id.txtbal);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        model.Transaction transaction = this.transactions.get(position);

        viewHolder.dateView.setText(transaction.date);
        viewHolder.typeView.setText(transaction.type);
        viewHolder.pointsView.setText(transaction.points);
        viewHolder.balanceView.setText(transaction.balance);

    }

    /**
     * Takes a raw ArrayList, and each element must be a model.Transaction or binding fails with
     * ClassCastException.
     */
    public TransactionAdapter(java.util.ArrayList transactions) {
        this.transactions = transactions;
    }
}
