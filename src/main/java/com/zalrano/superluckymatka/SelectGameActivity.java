/*
 * Builds two grids of game tiles for the market held in AppState. The open grid has one column and
 * six entries; the close grid has two columns and five entries, leaving out Jodi. Each list is
 * created empty and attached to its GameIconAdapter, then filled, so the adapters and the activity
 * share the same ArrayList objects. Each section's heading and grid are hidden when the market's
 * matching declared flag is false, and the heading text depends on AppState.mode.
 */
package com.zalrano.superluckymatka;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.GameIconAdapter;

import model.GameItem;

import state.AppState;

import java.util.ArrayList;

/**
 * Lists the open and close games for AppState.selectedMarket.
 */
public class SelectGameActivity extends AppCompatActivity
{

    public GameIconAdapter closeAdapter = null;
    public TextView closeName = null;
    /**
     * Copied once from AppState.selectedMarket and passed to both adapters.
     */
    public String marketName = null;
    public ArrayList<GameItem> closeGames = null;

    public ArrayList<GameItem> openGames = null;

    public GridLayoutManager openLayoutManager = null;
    public GridLayoutManager closeLayoutManager = null;

    public GameIconAdapter openAdapter = null;
    public TextView openName = null;
    public RecyclerView openRecycler = null;

    public RecyclerView closeRecycler = null;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);

        // getSupportActionBar is called without a null check, so the theme must supply an action
        // bar.
        getSupportActionBar().setTitle("Select Open/Close");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        openName = findViewById(R.id.openName);
        closeName = findViewById(R.id.closeName);

        // AppState.selectedMarket must be set before this screen opens; it is read here without a null
        // check.
        marketName = AppState.selectedMarket.name;

        openGames = new ArrayList<GameItem>();
        openRecycler = (RecyclerView) findViewById(R.id.recyclerOpen);
        // One column for open games and two for close games; the last adapter argument differs in
        // the same way, 1 here and 2 below.
        openLayoutManager = new GridLayoutManager(this, 1);
        openRecycler.setHasFixedSize(true);
        openRecycler.setNestedScrollingEnabled(false);
        // No need to scroll here
        openRecycler.setLayoutManager(openLayoutManager);
        openAdapter = new GameIconAdapter(this, openGames, marketName, 1);
        openRecycler.setAdapter(openAdapter);

        closeGames = new ArrayList<GameItem>();
        closeRecycler = (RecyclerView) findViewById(R.id.recyclerClose);
        closeLayoutManager = new GridLayoutManager(this, 2);
        closeRecycler.setHasFixedSize(true);
        closeRecycler.setNestedScrollingEnabled(false);
        // No need to scroll here
        closeRecycler.setLayoutManager(closeLayoutManager);
        closeAdapter = new GameIconAdapter(this, closeGames, marketName, 2);
        closeRecycler.setAdapter(closeAdapter);

        // Set open / close games
        openGames.clear();
        closeGames.clear();

        // List of single/sp/dp/tp/cp
        openGames.add(new GameItem(R.drawable.single, "Single", "single"));
        openGames.add(new GameItem(R.drawable.jodi, "Jodi", "jodi"));
        openGames.add(new GameItem(R.drawable.patti, "Single Patti", "sp"));
        openGames.add(new GameItem(R.drawable.patti, "Double Patti", "dp"));
        openGames.add(new GameItem(R.drawable.patti, "Tripple Patti", "tp"));
        openGames.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));

        // The close list repeats the open list without Jodi, so both grids share game keys such as
        // single and sp.
        closeGames.add(new GameItem(R.drawable.single, "Single", "single"));
        closeGames.add(new GameItem(R.drawable.patti, "Single Patti", "sp"));
        closeGames.add(new GameItem(R.drawable.patti, "Double Patti", "dp"));
        closeGames.add(new GameItem(R.drawable.patti, "Tripple Patti", "tp"));
        closeGames.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));

        // Both adapters hold the list objects that were just filled, so notifying them shows the
        // tiles without building new adapters.
        openAdapter.notifyDataSetChanged();
        closeAdapter.notifyDataSetChanged();

        // GONE removes a section from layout as well as from view; if both flags are false, no
        // heading or grid is shown.
        if (!AppState.selectedMarket.openDeclared) {
            openName.setVisibility(View.GONE);
            openRecycler.setVisibility(View.GONE);
        }
        if (!AppState.selectedMarket.closeDeclared) {
            closeName.setVisibility(View.GONE);
            closeRecycler.setVisibility(View.GONE);
        }

        closeRecycler.setAdapter(closeAdapter);

        // AppState.mode must be non-null. For non-main markets both headings get the same
        // text, e.g. gameName "G", market "M", code "7" gives "G M (7) Games".
        if(AppState.mode.equals("main")) {
            // Main markets get separate headings; for example, market "M" gives "M Open Games" and
            // "M Close Games".
            openName.setText(marketName + " Open Games");
            closeName.setText(marketName + " Close Games");
        }
        else {
            openName.setText(AppState.gameName + " " + marketName + " (" + AppState.selectedMarket.code + ") Games");
            closeName.setText(AppState.gameName + " " + marketName + " (" + AppState.selectedMarket.code + ") Games");
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any menu item, including the Up arrow enabled in onCreate, closes the screen.
        finish();
        return true;
    }
}
