/*
 * Collects bids into the shared AppState.bids list, which the RecyclerView adapter shows, then
 * sends them all in one placebid call. AppState.selectedMarket, gameName, mode and viewType must
 * be set before the screen opens, because the title and the request read them. Adding a bid
 * deducts its points at once, so the balance check covers every bid queued so far.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import java.util.HashMap;

import app.ui.BidAdapter;
import app.ui.handlers.PlayCallback;
import model.Bid;
import state.AppState;

/**
 * Bids on one game of AppState.selectedMarket: each bid takes its points from AppState.balance,
 * and submit places them all; PlayCallback handles the reply.
 */
public class PlayActivity extends AppCompatActivity {

    public EditText digitInput;
    public EditText pointsInput;
    public RecyclerView bidList;
    public BidAdapter bidAdapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        getSupportActionBar().setTitle(AppState.selectedMarket.name + " " + AppState.gameName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        digitInput = (EditText) findViewById(R.id.editTextDigit);
        pointsInput = (EditText) findViewById(R.id.editTextPoints);
        bidList = (RecyclerView) findViewById(R.id.bid_list);
        bidList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is given the static list, so bids already queued in AppState appear as soon
        // as the screen opens.
        bidAdapter = new BidAdapter(AppState.bids);
        bidList.setAdapter(bidAdapter);

        findViewById(R.id.addButton).setOnClickListener(view -> addBid());
        findViewById(R.id.submitButton).setOnClickListener(view -> submitBids());
    }

    public void addBid() {
        String digit = digitInput.getText().toString().trim();
        String points = pointsInput.getText().toString().trim();
        if (digit.isEmpty() || points.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please enter digit and points", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points) > AppState.balance) {
            Toast.makeText(getApplicationContext(), "Insufficient points", Toast.LENGTH_SHORT).show();
        } else {
            Bid bid = new Bid();
            bid.digit = digit;
            bid.points = Integer.parseInt(points);
            AppState.bids.add(bid);
            AppState.balance -= bid.points;
            // Changing the shared list does not redraw it by itself, so the adapter is told; the
            // inputs are cleared for the next bid.
            bidAdapter.notifyDataSetChanged();
            digitInput.setText("");
            pointsInput.setText("");
        }
    }

    public void submitBids() {
        if (AppState.bids.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please add a bid", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Each bid becomes an object: digit "5" with 10 points gives {"digit":"5","points":10}.
        // The whole array is sent as one string field.
        JsonArray bids = new JsonArray();
        for (Bid bid : AppState.bids) {
            JsonObject item = new JsonObject();
            item.addProperty("digit", bid.digit);
            item.addProperty("points", bid.points);
            bids.add(item);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("market_id", AppState.selectedMarket.id);
        params.put("market_type", AppState.mode);
        params.put("game", AppState.gameName);
        // viewType 1 sends "open"; any other value, including 2, sends "close".
        params.put("session", AppState.viewType == 1 ? "open" : "close");
        // Only starline and jackpot play sends the draw key.
        if (!AppState.mode.equals("main")) {
            params.put("key", AppState.selectedMarket.key);
        }
        params.put("bids", bids.toString());
        SuperLuckyMatkaApp.getApiService().post("api/placebid", params).enqueue(new PlayCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, closes the screen.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed here so it does not outlive the window, and the field is cleared so
        // later null checks skip it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
