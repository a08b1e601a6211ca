/*
 * Launches the game picked on a card: it starts a fresh AppState.bids list, stores the game name
 * and the adapter's viewType, opens PlayActivity and finishes the current activity so it leaves
 * the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalrano.superluckymatka.PlayActivity;

import state.AppState;

public final class GameStartListener implements View.OnClickListener {

    public final String name;
    public final GameIconAdapter gameAdapter;

    @Override
    public void onClick(View view) {
        // A fresh list so no bids from an earlier game remain.
        AppState.bids = new java.util.ArrayList();
        AppState.gameName = "";
        AppState.viewType = this.gameAdapter.viewType;
        AppState.gameName = this.name;
        Intent i = new Intent(this.gameAdapter.activity.getApplicationContext(), PlayActivity.class);
        this.gameAdapter.activity.startActivity(i);
        this.gameAdapter.activity.finish();
    }

    public GameStartListener(GameIconAdapter gameAdapter, String name) {
        this.gameAdapter = gameAdapter;
        this.name = name;
    }
}
