/*
 * Binds game cards, each showing an item's title and icon, and starts the chosen game when a card
 * is tapped. A tap creates a GameStartListener carrying the item's name, and that listener reads
 * this adapter's viewType and activity to fill AppState and launch the play screen. viewType is a
 * value chosen by the caller. It is separate from the view type RecyclerView passes to
 * onCreateViewHolder, which always inflates the same layout.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.R;

public final class GameIconAdapter extends RecyclerView.Adapter {

    public int viewType;
    public android.app.Activity activity;
    public java.util.ArrayList<model.GameItem> games;

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new GameIconViewHolder(inflater.inflate(R.layout.single_game_icon_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameIconViewHolder viewHolder = (GameIconViewHolder) holder;

        java.util.ArrayList<model.GameItem> games = this.games;
        String title = games.get(position).title;
        int logoResource = games.get(position).icon;
        String name = games.get(position).name;
        // An empty title leaves the text that is already in the view.
        if (!title.isEmpty()) {
            viewHolder.nameView.setText(title);
        }

        // Resource id 0 is never a valid resource, so it marks an item with no icon, and the image
        // is left as it is.
        if (logoResource != 0) {
            viewHolder.logoView.setImageResource(logoResource);
        }

        // A new listener is attached on every bind, so a recycled card starts the game of the item
        // it now shows.
        viewHolder.cardLayout.setOnClickListener(new GameStartListener(this, name));
    }

    public GameIconAdapter(android.app.Activity activity, java.util.ArrayList<model.GameItem> games, String label, int viewType) {
        this.activity = activity;
        this.games = games;
        this.viewType = viewType;
    }

    public static final class GameIconViewHolder extends RecyclerView.ViewHolder {
        public android.widget.TextView nameView;
        public android.widget.ImageView logoView;
        public android.widget.LinearLayout cardLayout;

        public GameIconViewHolder(android.view.View itemView) {
            super(itemView);
            this.nameView = (android.widget.TextView)itemView.findViewById(R.id.game_name);
            this.logoView = (android.widget.ImageView)itemView.findViewById(R.id.game_logo);
            this.cardLayout = (android.widget.LinearLayout)itemView.findViewById(R.id.card);
        }
    }
}
