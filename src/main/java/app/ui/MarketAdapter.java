/*
 * Shows one row per market with its name and a play button. For the "main" category it also shows
 * the declared open, jodi and close results taken from the market's result string. The play button
 * of a main market appears only after its open or close result is declared. Other categories
 * always show it and hide the result fields. Each bind gives the button a MarketClickListener for
 * that row's market, and the listener uses this adapter's activity to decide where to go next.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.HomeActivity;
import com.zalrano.superluckymatka.R;

public final class MarketAdapter extends RecyclerView.Adapter {

    public final android.app.Activity activity;
    /**
     * This is the caller's list itself. Each market's category and result are dereferenced during
     * binding, so neither may be null.
     */
    public final java.util.ArrayList<model.Bazi> markets;

    @Override
    public int getItemCount() {
        return this.markets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MarketViewHolder(inflater.inflate(R.layout.select_market_single_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketViewHolder viewHolder = (MarketViewHolder) holder;
        model.Bazi bazi = this.markets.get(viewHolder.getAdapterPosition());
        String gameName = bazi.name;
        viewHolder.nameView.setText(gameName);

        // Only the exact, case-sensitive "main" takes this path; any other category goes to the
        // else branch.
        if (bazi.category.equals("main")) {
            viewHolder.openWinnerView.setVisibility(View.VISIBLE);
            viewHolder.jodiWinnerView.setVisibility(View.VISIBLE);
            viewHolder.closeWinnerView.setVisibility(View.VISIBLE);
            if (bazi.openDeclared || bazi.closeDeclared) {
                viewHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playButton.setVisibility(View.GONE);
            }
            // result is split on dashes. "123-68-279" fills open, jodi and close. "123-6" fills open
            // and jodi, and close shows "***". "123" fills open, and jodi shows "**".
            if (bazi.result.length() > 0) {
                // String.split drops trailing empty parts, so "123-" gives one part and shows jodi
                // as "**", while "123--279" keeps an empty middle part and shows an empty jodi.
                String[] parts = bazi.result.split("-");
                String part = parts[0];
                viewHolder.openWinnerView.setText(part);
                part = parts.length > 1 ? parts[1] : "**";
                viewHolder.jodiWinnerView.setText(part);
                if (parts.length > 2) {
                    part = parts[2];
                    viewHolder.closeWinnerView.setText(part);
                } else {
                    viewHolder.closeWinnerView.setText("***");
                }
            } else {
                viewHolder.openWinnerView.setText("***");
                viewHolder.jodiWinnerView.setText("**");
                viewHolder.closeWinnerView.setText("***");
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the space of the result fields in the row.
            viewHolder.openWinnerView.setVisibility(View.INVISIBLE);
            viewHolder.jodiWinnerView.setVisibility(View.INVISIBLE);
            viewHolder.closeWinnerView.setVisibility(View.INVISIBLE);

            viewHolder.playButton.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the previous one on each bind, so a recycled row acts on the
        // market it now shows.
        viewHolder.playButton.setOnClickListener(new MarketClickListener(this, bazi));
    }

    public MarketAdapter(java.util.ArrayList market, HomeActivity activity) {
        this.markets = market;
        this.activity = activity;
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        public android.widget.TextView openWinnerView;
        public android.widget.TextView jodiWinnerView;
        public android.widget.TextView closeWinnerView;
        public android.widget.ImageView playButton;
        public android.widget.TextView nameView;


        public MarketViewHolder(android.view.View itemView) {
            super(itemView);
            this.nameView = (android.widget.TextView)itemView.findViewById(R.id.game_name);
            this.playButton = (android.widget.ImageView)itemView.findViewById(R.id.play_game);
            this.openWinnerView = (android.widget.TextView)itemView.findViewById(R.id.openWinner);
            this.jodiWinnerView = (android.widget.TextView)itemView.findViewById(R.id.jodiWinner);
            this.closeWinnerView = (android.widget.TextView)itemView.findViewById(R.id.closeWinner);
        }
    }
}
