package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.x0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import e.f_2;

import k6.j_2;
import k6.l;
import k6.n_2;
import k6.o_2;

import app.ui.StarlineAdapter;

import n1.ApiService;

import o1.Bazi;

import s3.AppState;

import x7.a0_2;
import x7.b_2;
import x7.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists today's starline draws ("Bazi") for the current market.
 */
public class StarlineActivity extends f_2 {

    public RecyclerView bazisList;
    public ArrayList<Bazi> bazis;
    public ProgressDialog p;
    public TextView gamesName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        B().q("Select Bazi");
        B().m(true);

        bazisList = (RecyclerView) findViewById(R.id.chat_list_view);
        gamesName = (TextView) findViewById(R.id.games_name);

        Context context = getApplicationContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        bazisList.setLayoutManager(linearLayoutManager);

        loadStarline();
    }



    /**
     * Also called from the refresh menu item. Each call creates a new dialog and overwrites p.
     */
    public void loadStarline() {

        p = new ProgressDialog(StarlineActivity.this);
        p.setMessage("Loading...");
        p.setCancelable(false);
        p.show();
        android.util.Log.d("Satta", "In place Method");

        ApiService taskService = SuperLuckyMatkaApp.getApiService();
        Map<String, String> params = new HashMap<>();
        // The "" + prefix turns a null marketType into the text "null" instead of throwing.
        params.put("market_type", "" + AppState.marketType);
        params.put("market_id", AppState.marketId);
        b_2<o_2> call = taskService.post("api/getstarlinefortoday", params);
        call.i(new d<o_2>() {
            @Override
            public void a(b_2<o_2> call, a0_2<o_2> response) {
                // If response.a() is false, nothing is shown and the dialog is only dismissed
                // below.
                if (response.a()) {
                    android.util.Log.d("Satta", "Responce");
                    o_2 jsonResponse = response.b;
                    android.util.Log.d("Satta", "Responce:success");
                    // A fresh list on every load, so a refresh does not append to earlier draws.
                    bazis = new ArrayList<>();
                    String status = jsonResponse.g("status").f();
                    if (status.equals("success")) {
                        l starlineElement=jsonResponse.g("starline");
                        // Stays 0 when starline is an n_2; the adapter is still built with an
                        // empty list.
                        int recDaily = 0;
                        if (!(starlineElement instanceof n_2)) {
                            o_2 starline=jsonResponse.g("starline").e();
                            j_2 draws = starline.g("draws").d();
                            recDaily = starline.g("no_of_rec_daily").c();
                            for (int i = 0; i < draws.size(); i++) {
                                o_2 draw = draws.g(i).e();
                                Bazi bazi = new Bazi();
                                // Every Bazi from one response shares the starline id; rec_no
                                // tells them apart.
                                bazi.id = starline.g("id").f();
                                // Titles are 1-based, so the third draw is "Bazi 3".
                                bazi.title = "Bazi " + (i + 1);
                                bazi.canPlay = draw.g("can_play").a();
                                bazi.played = false;
                                bazi.endTime = draw.g("end_time").f();
                                bazi.recNo = draw.g("rec_no").f();
                                // Placeholder kept when today_result or its key for this draw is
                                // an n_2.
                                bazi.result = "***-*";
                                l todayResultElement=starline.g("today_result");
                                if (!(todayResultElement instanceof n_2)) {
                                    o_2 todayResult = starline.g("today_result").e();
                                    // The key is 1-based like the title; draw index 2 reads
                                    // "result3".
                                    l resultElement=todayResult.g("result" + (i + 1));
                                    if(!(resultElement instanceof n_2))
                                        bazi.result = todayResult.g("result" + (i + 1)).f();
                                }
                                bazis.add(bazi);
                            }

                            AppState.gameName = starline.g("name").f();
                            gamesName.setText(AppState.gameName);
                        }

                        l userElement=jsonResponse.g("user");
                        if(!(userElement instanceof n_2)) {
                            o_2 user = jsonResponse.g("user").e();
                            // Points are updated whenever user is present, even if starline is an
                            // n_2.
                            AppState.points = user.g("points").c();
                        }


                        StarlineAdapter _adapter = new StarlineAdapter(bazis, StarlineActivity.this, x0_2.c("", recDaily));

                        bazisList.setAdapter(_adapter);
                    } else {
                        // A non-success status only logs; the old list stays on screen.
                        android.util.Log.d("Satta", "onFailure");
                    }
                }
                // Reached for every response, so the dialog closes whatever the outcome.
                if(p!=null && p.isShowing()){
                    p.dismiss();
                }
            }

            @Override
            public void b(b_2<o_2> call, Throwable t) {
                Context context = getApplicationContext();
                CharSequence text = "Try again";
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                // Failure shows "Try again" and closes the dialog; the list is left as it was.
                android.util.Log.d("Satta", "onFailure" + t.getMessage());
                if(p!=null && p.isShowing()){
                    p.dismiss();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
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
        // Refresh reloads in place; any other item closes the screen.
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
        if(p!=null && p.isShowing()){
            p.dismiss();
        }
        p=null;
    }
}
