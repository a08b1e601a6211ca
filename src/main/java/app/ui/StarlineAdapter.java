/*
 * Lists markets for StarlineActivity. Each row shows the market's name, its declared open and jodi
 * results, and a play button that appears only once open or close is declared. Each bind attaches
 * a StarlineClickListener for the row's market. That listener later compares the selectedMarket
 * string given to the constructor with the tapped market's key.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.R;
import com.zalrano.superluckymatka.StarlineActivity;

public final class StarlineAdapter extends RecyclerView.Adapter {
    public final java.util.ArrayList<model.Bazi> markets;
    public final android.app.Activity activity;
    /**
     * Not final and read on each tap, so a new value set here affects later taps. It must be
     * non-null because the listener calls equals on it.
     */
    public java.lang.String selectedMarket;

    @Override
    public int getItemCount() {
        return markets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StarlineViewHolder(inflater.inflate(R.layout.select_starline_market_single_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StarlineViewHolder viewHolder = (StarlineViewHolder) holder;

        model.Bazi bazi = this.markets.get(position);

        String text = bazi.name;
        viewHolder.nameView.setText(text);

        // GONE removes the button and its space until a result is declared.
        if(bazi.openDeclared || bazi.closeDeclared) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playButton.setVisibility(View.GONE);
        }
        // result is read as "open-jodi": "123-6" sets open to 123 and jodi to 6, and "123" shows
        // jodi as "*". An empty result shows the placeholders of "***-*".
        if(bazi.result.length() > 0) {
            // Parts after the second are ignored, so "123-6-9" shows 123 and 6. In a result such
            // as "123-", split drops the trailing empty part, and jodi shows "*".
            String[] declared = bazi.result.split("-");

            text = declared[0];
            viewHolder.openWinnerView.setText(text);

            text = declared.length > 1 ? declared[1] : "*";
            viewHolder.jodiWinnerView.setText(text);
        } else {
            viewHolder.openWinnerView.setText("***");
            viewHolder.jodiWinnerView.setText("*");
        }
        // Rebinding replaces the listener, keeping a recycled row tied to the market it now shows.
        viewHolder.playButton.setOnClickListener(new StarlineClickListener(this, bazi));
    }


    public StarlineAdapter(java.util.ArrayList markets, StarlineActivity activity, String selectedMarket) {
        this.markets = markets;
        this.activity = activity;
        this.selectedMarket = selectedMarket;
    }

    public final class StarlineViewHolder extends RecyclerView.ViewHolder {
        public android.widget.TextView jodiWinnerView;
        public android.widget.TextView openWinnerView;
        public android.widget.ImageView playButton;
        public android.widget.TextView nameView;

        public StarlineViewHolder(android.view.View itemView) {
            super(itemView);
            this.nameView = (android.widget.TextView)itemView.findViewById(R.id.game_name);
            this.playButton = (android.widget.ImageView)itemView.findViewById(R.id.play_game);
            this.openWinnerView = (android.widget.TextView)itemView.findViewById(R.id.openWinner);
            this.jodiWinnerView = (android.widget.TextView)itemView.findViewById(R.id.jodiWinner);
        }
    }
}
