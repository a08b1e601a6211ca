/*
 * Fetches today's starline draws for AppState.mode and AppState.marketId and shows one Bazi row
 * per draw in a vertical list. loadStarline shows a blocking progress dialog and posts the
 * request. The callback turns the JSON into Bazi objects, stores the starline name and user points
 * in AppState, and sets a fresh StarlineAdapter. The same method runs on create and on the refresh
 * menu item. Both callbacks end by dismissing the dialog, and onDestroy dismisses it too.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.ui.StarlineAdapter;

import data.ApiService;

import model.Bazi;

import state.AppState;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StarlineActivity extends AppCompatActivity {

    public RecyclerView bazisList;
    /**
     * Rebuilt from scratch on each successful response, so a refresh replaces the rows rather than
     * appending to them.
     */
    public ArrayList<Bazi> bazis;
    public ProgressDialog p;
    public TextView gamesName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        getSupportActionBar().setTitle("Select Bazi");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bazisList = (RecyclerView) findViewById(R.id.chat_list_view);
        gamesName = (TextView) findViewById(R.id.games_name);

        Context context = getApplicationContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        bazisList.setLayoutManager(linearLayoutManager);

        loadStarline();
    }



    public void loadStarline() {

        // Each call makes a new dialog and stores it in p, which both callbacks and onDestroy
        // read.
        p = new ProgressDialog(StarlineActivity.this);
        p.setMessage("Loading...");
        p.setCancelable(false);
        p.show();
        android.util.Log.d("Satta", "In place Method");

        ApiService taskService = SuperLuckyMatkaApp.getApiService();
        Map<String, String> params = new HashMap<>();
        // The "" + prefix turns a null mode into the text "null" instead of throwing.
        params.put("market_type", "" + AppState.mode);
        params.put("market_id", AppState.marketId);
        Call<JsonObject> call = taskService.post("api/getstarlinefortoday", params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // If response.isSuccessful() is false, nothing is shown and the dialog is only dismissed
                // below.
                if (response.isSuccessful()) {
                    android.util.Log.d("Satta", "Responce");
                    JsonObject jsonResponse = response.body();
                    android.util.Log.d("Satta", "Responce:success");
                    bazis = new ArrayList<>();
                    // status must be present as a primitive; any value other than "success" leaves
                    // the list and adapter as they were.
                    String status = jsonResponse.get("status").getAsString();
                    if (status.equals("success")) {
                        JsonElement starlineElement=jsonResponse.get("starline");
                        // Stays 0 when starline is a JsonNull; the adapter is still built with an
                        // empty list.
                        int recDaily = 0;
                        // The instanceof check catches an explicit JSON null; otherwise starline,
                        // draws and the fields read from them must be present.
                        if (!(starlineElement instanceof JsonNull)) {
                            JsonObject starline=jsonResponse.get("starline").getAsJsonObject();
                            JsonArray draws = starline.get("draws").getAsJsonArray();
                            recDaily = starline.get("no_of_rec_daily").getAsInt();
                            for (int i = 0; i < draws.size(); i++) {
                                JsonObject draw = draws.get(i).getAsJsonObject();
                                Bazi bazi = new Bazi();
                                // Every Bazi gets the starline's id, not a per-draw id; draws are
                                // told apart by key, taken from rec_no, and by position.
                                bazi.id = starline.get("id").getAsString();
                                // Names count from 1: the third draw, i = 2, is "Bazi 3".
                                bazi.name = "Bazi " + (i + 1);
                                // can_play sets both flags, so a draw is either fully playable or
                                // not playable at all.
                                bazi.openDeclared = bazi.closeDeclared = draw.get("can_play").getAsBoolean();
                                bazi.played = false;
                                bazi.code = draw.get("end_time").getAsString();
                                bazi.key = draw.get("rec_no").getAsString();
                                // Placeholder kept when today_result or its key for this draw is
                                // a JsonNull.
                                bazi.result = "***-*";
                                JsonElement todayResultElement=starline.get("today_result");
                                if (!(todayResultElement instanceof JsonNull)) {
                                    JsonObject todayResult = starline.get("today_result").getAsJsonObject();
                                    // Result keys are also 1-based: the draw at i = 0 reads
                                    // result1, and the draw at i = 4 reads result5.
                                    JsonElement resultElement=todayResult.get("result" + (i + 1));
                                    if(!(resultElement instanceof JsonNull))
                                        bazi.result = todayResult.get("result" + (i + 1)).getAsString();
                                }
                                bazis.add(bazi);
                            }

                            // Kept in AppState.gameName, which SelectGameActivity also uses in its
                            // headings for non-main modes.
                            AppState.gameName = starline.get("name").getAsString();
                            gamesName.setText(AppState.gameName);
                        }

                        JsonElement userElement=jsonResponse.get("user");
                        if(!(userElement instanceof JsonNull)) {
                            JsonObject user = jsonResponse.get("user").getAsJsonObject();
                            // Points are updated whenever user is present, even if starline is a
                            // JsonNull.
                            AppState.points = user.get("points").getAsInt();
                        }


                        // recDaily reaches the adapter as text; for example, 12 becomes "12".
                        StarlineAdapter adapter = new StarlineAdapter(bazis, StarlineActivity.this, "" + recDaily);

                        bazisList.setAdapter(adapter);
                    } else {
                        android.util.Log.d("Satta", "onFailure");
                    }
                }
                if(p!=null && p.isShowing()){
                    p.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures only show a toast; any list already on screen
                // stays in place.
                Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                android.util.Log.d("Satta", "onFailure" + t.getMessage());
                if(p!=null && p.isShowing()){
                    p.dismiss();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before leaving, so an activity that started this one for a result sees
        // success.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads in place; any other item, such as Up, closes the screen.
        if (item.getItemId() == R.id.action_refresh) {
            // refresh activity here
            loadStarline();
            return true;
        }
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a dialog left showing when the activity is destroyed mid-request, which avoids a
        // leaked window.
        if(p!=null && p.isShowing()){
            p.dismiss();
        }
        p=null;
    }
}
