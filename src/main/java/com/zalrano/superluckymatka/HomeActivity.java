/*
 * Runs the home screen: when the options menu is created, and on each refresh, it posts to
 * api/getlotteryfortoday. It turns the reply into a list of Bazi entries (starline, then jackpot,
 * then main markets) shown through MarketAdapter, and copies contact, whatsapp and points into
 * AppState. The toolbar points item is redrawn from AppState.points after every reply that reaches
 * onResponse and on every activity result. Banners come from a comma-separated preference and are
 * paged by a Timer that onResume creates and onPause cancels. On start it may post the FCM id, and
 * a server user status of 0 logs out by clearing the stored session keys and opening
 * LoginActivity.
 */
package com.zalrano.superluckymatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.ui.MarketAdapter;
import app.ui.StringListAdapter;
import data.ApiService;
import data.SessionManager;
import app.ui.handlers.FcmTokenCallback;
import app.ui.handlers.HomeActivityListener;
import app.ui.handlers.HomeCreditClickListener;
import app.ui.handlers.HomeDebitClickListener;
import model.Bazi;
import state.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Rebuilt as a new list on every onResponse with a successful HTTP status, in the order
     * starline, jackpot, then markets; MarketAdapter receives this same list.
     */
    public ArrayList<Bazi> lotteries;
    public RecyclerView chatListView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout addPointsLayout;
    public LinearLayout withdrawLayout;

    public BottomNavigationView bottomNavigation;
    public ProgressDialog loadingDialog;

    // Banner
    public ViewPager bannerPager;
    /**
     * Replaced in onResume because a Timer cancelled in onPause cannot schedule further tasks.
     */
    public Timer bannerTimer = new Timer();
    /**
     * Banner entries split from the main_banner preference in onCreate; BannerAutoScrollTask uses
     * its size to wrap around.
     */
    public final ArrayList banners = new ArrayList<>();

    // Marquee
    public TextView marqueeText;

    // Opts menu
    public Menu optionsMenu;

    // ── Logout ────────────────────────────────────────────────────────────────

    public final void logout() {
        // Removes the five session keys; commit writes synchronously, so they are gone before
        // LoginActivity starts.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("email");
        editor.remove("mobile");
        editor.remove("api_token");
        editor.commit();
        Toast.makeText(getApplicationContext(), "Logout successfully", Toast.LENGTH_SHORT).show();
        SuperLuckyMatkaApp.instance = null;
        Intent mainActivity = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(mainActivity);
        // Finishing keeps Back on the login screen from returning to this logged-out home screen.
        finish();
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open navigation drawer and leaves the screen only when the drawer
        // is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    // ── onCreate ──────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Bind views
        swipeRefresh       = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        chatListView       = (RecyclerView) findViewById(R.id.chat_list_view);
        addPointsLayout    = (LinearLayout) findViewById(R.id.addpoints);
        withdrawLayout     = (LinearLayout) findViewById(R.id.withdraw);
        bottomNavigation   = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bannerPager        = (ViewPager) findViewById(R.id.page_slider);
        marqueeText        = (TextView) findViewById(R.id.marqueeText);

        // Drawer
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to the drawer; syncState sets its indicator
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        chatListView.setLayoutManager(layoutManager);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list; its own spinner is cleared at once because
                // loadTodayLotteries shows a blocking dialog until the reply arrives.
                loadTodayLotteries();
                swipeRefresh.setRefreshing(false);
            }
        });

        // The bottom navigation and the two points panels each hand this activity to a separate
        // handler class.
        bottomNavigation.setOnItemSelectedListener(new HomeActivityListener(this));
        addPointsLayout.setOnClickListener(new HomeCreditClickListener(this));
        withdrawLayout.setOnClickListener(new HomeDebitClickListener(this));

        // FCM token update
        if (SessionManager.getFcmId(getApplicationContext()).length() != 0
                && SessionManager.getApiToken(getApplicationContext()).length() != 0
                && !SessionManager.getFcmId(getApplicationContext())
                .equals(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString("fcm_token2", ""))) {
            // Reached only when a stored FCM id and an API token both exist and the FCM id differs
            // from the fcm_token2 preference; for example, id "x" with fcm_token2 "x" sends
            // nothing, while a different id is posted to api/user/fcm_update.
            Log.d("Satta", "In place Method");
            ApiService apiService = SuperLuckyMatkaApp.getApiService();
            HashMap<String, String> params = new HashMap<>();
            params.put("fcm_id", SessionManager.getFcmId(HomeActivity.this));
            Call<JsonObject> call = apiService.post("api/user/fcm_update", params);
            call.enqueue(new FcmTokenCallback(HomeActivity.this));
        }

        // Banner slider
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String bannerCsv = prefs.getString("main_banner", "");
        // Values of length 0 or 1 are ignored; "a.png,b.png" becomes two entries, and with none
        // the pager gets an empty adapter.
        if (bannerCsv.length() > 1) {
            banners.addAll(Arrays.asList(bannerCsv.split(",")));
        }
        StringListAdapter bannerAdapter = new StringListAdapter(getApplicationContext(), banners);
        bannerPager.setAdapter(bannerAdapter);

        // Marquee
        String marqueeString = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("banner_marque", "");
        // Trailing spaces leave a gap before the scrolling text repeats; setSelected(true) is what
        // lets a marquee TextView start scrolling.
        marqueeText.setText(marqueeString + "                                      ");
        marqueeText.setSelected(true);
    }

    // ── isLoggedIn ────────────────────────────────────────────────────────────

    public final boolean isLoggedIn() {
        // A non-empty API token counts as logged in; otherwise LoginActivity is started on top of
        // this screen, which stays open, and false is returned.
        if (SessionManager.getApiToken(getApplicationContext()).length() != 0) {
            return true;
        }
        Log.d("Satta", "In if condition");
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        return false;
    }

    // ── loadTodayLotteries ────────────────────────────────────────────────────

    public final void loadTodayLotteries() {
        // Each call creates a fresh non-cancelable dialog and stores it in loadingDialog, which
        // both callbacks and onDestroy dismiss.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.d("Satta", "In place Method");
        ApiService apiService = SuperLuckyMatkaApp.getApiService();
        HashMap<String, String> params = new HashMap<>();
        // The request body carries only fcm_id.
        params.put("fcm_id", SessionManager.getFcmId(HomeActivity.this));
        Call<JsonObject> call = apiService.post("api/getlotteryfortoday", params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                final HomeActivity self = HomeActivity.this;

                // A non-2xx HTTP reply skips parsing entirely but still dismisses the dialog and
                // redraws the points below.
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject jsonResponse = response.body();
                    Log.d("Satta", "Responce:success");
                    self.lotteries = new ArrayList<>();

                    // The top-level keys contact, whatsapp, starline, jackpot, markets and user
                    // must each be present, possibly as JSON null; get returns null for an absent
                    // key, so isJsonNull would then throw.
                    if (jsonResponse.get("status").getAsString().equals("success")) {
                        // Contact
                        if (!jsonResponse.get("contact").isJsonNull()) {
                            AppState.contact = jsonResponse.get("contact").getAsString();
                        }
                        // Whatsapp
                        if (!jsonResponse.get("whatsapp").isJsonNull()) {
                            AppState.whatsapp = jsonResponse.get("whatsapp").getAsString();
                        }
                        // Starline
                        if (!jsonResponse.get("starline").isJsonNull()) {
                            JsonObject starline = jsonResponse.get("starline").getAsJsonObject();
                            Bazi sl = new Bazi();
                            sl.id = starline.get("id").getAsString();
                            sl.name = starline.get("name").getAsString();
                            // Starline and jackpot each become a single entry tagged by category,
                            // placed ahead of every market.
                            sl.category = "starline";
                            self.lotteries.add(sl);
                        }
                        // Jackpot
                        if (!jsonResponse.get("jackpot").isJsonNull()) {
                            JsonObject jackpot = jsonResponse.get("jackpot").getAsJsonObject();
                            Bazi jp = new Bazi();
                            jp.id = jackpot.get("id").getAsString();
                            jp.name = jackpot.get("name").getAsString();
                            jp.category = "jackpot";
                            self.lotteries.add(jp);
                        }
                        // Main markets
                        if (!jsonResponse.get("markets").isJsonNull()) {
                            JsonArray markets = jsonResponse.get("markets").getAsJsonArray();
                            for (int i = 0; i < markets.size(); i++) {
                                JsonObject market = markets.get(i).getAsJsonObject();
                                Bazi marketBazi = new Bazi();
                                marketBazi.id = market.get("id").getAsString();
                                marketBazi.name = market.get("name").getAsString();
                                marketBazi.category = "main";
                                market.get("status").getAsInt();
                                // Only id, name, open_time, the two can_play flags and today's
                                // result are stored on each market entry.
                                marketBazi.openDeclared = market.get("can_play_open").getAsBoolean();
                                marketBazi.openTime = market.get("open_time").getAsString();
                                marketBazi.closeDeclared = market.get("can_play_close").getAsBoolean();
                                market.get("close_time").getAsString();
                                // A null today_result shows the placeholder ***-**-***; otherwise
                                // the nested result string is used.
                                marketBazi.result = market.get("today_result").isJsonNull()
                                        ? "***-**-***"
                                        : market.get("today_result").getAsJsonObject().get("result").getAsString();
                                self.lotteries.add(marketBazi);
                            }
                        }
                        // User points
                        if (!jsonResponse.get("user").isJsonNull()) {
                            JsonObject user = jsonResponse.get("user").getAsJsonObject();
                            // A user status of 0 calls logout() and stops here: the closing screen
                            // keeps no points or list, and onDestroy dismisses the dialog.
                            if (user.get("status").getAsInt() == 0) {
                                self.logout();
                                return;
                            }
                            // Points change only when the user object is present and active; a
                            // null user leaves the previous AppState.points.
                            AppState.points = user.get("points").getAsInt();
                        }
                        // A new adapter is built on each success; when status is not success, the
                        // adapter already on screen stays as it was.
                        HomeActivity.this.chatListView.setAdapter(
                                new MarketAdapter(HomeActivity.this.lotteries, HomeActivity.this));
                    } else {
                        Log.d("Satta", "onFailure");
                    }
                }

                // Guarded because onDestroy may already have dismissed the dialog and nulled the
                // field.
                if (self.loadingDialog != null && self.loadingDialog.isShowing()) {
                    self.loadingDialog.dismiss();
                }
                // Runs after every onResponse, including failed HTTP statuses, so the toolbar
                // shows whatever AppState.points now holds.
                HomeActivity.this.refreshPointsDisplay();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                final HomeActivity self = HomeActivity.this;
                // On a network or parsing failure only a toast is shown and the dialog closed; the
                // list and the points display are left untouched.
                Toast.makeText(self.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (self.loadingDialog != null && self.loadingDialog.isShowing()) {
                    self.loadingDialog.dismiss();
                }
            }
        });
    }

    // ── refreshPointsDisplay ──────────────────────────────────────────────────

    public final void refreshPointsDisplay() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Needs the home menu to be inflated; loading starts in onCreateOptionsMenu, so by the
        // time a reply arrives the action_points item exists.
        toolbar.getMenu().findItem(R.id.action_points).setVisible(true);
        TextView txtpoint = (TextView) toolbar.findViewById(R.id.txtpoints);
        // txtpoints is searched inside the toolbar and may be absent, hence the null check; points
        // 150 renders as "150".
        if (txtpoint != null) {
            txtpoint.setText(AppState.points + "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Whatever the request or result code, returning from a started activity redraws the
        // points from AppState.
        super.onActivityResult(requestCode, resultCode, intent);
        refreshPointsDisplay();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        optionsMenu = menu;
        // The first lottery load starts here rather than in onCreate, once the menu it updates
        // exists.
        loadTodayLotteries();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity window; nulling the field
        // lets late callbacks skip it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Tapping the points item is consumed with no action; refresh reloads the list.
        if (id == R.id.action_points) {
            return true;
        }
        if (id == R.id.action_refresh) {
            loadTodayLotteries();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every drawer item reports itself handled, with no further action here.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Satta", "in pause ");
        // Cancelling stops the auto-scroll thread while the screen is hidden; the cancelled timer
        // cannot be reused.
        bannerTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Satta", "in resume");

        if (optionsMenu != null) {
            // The first menu item's title becomes the rupee-prefixed points, so 150 gives "₹ 150";
            // before the menu is created this step is skipped.
            MenuItem pointsMenuItem = optionsMenu.getItem(0);
            if (pointsMenuItem != null) {
                pointsMenuItem.setTitle("₹ " + AppState.points);
            }
        }

        // Restart banner auto-scroll
        bannerTimer = new Timer();
        // The first advance comes after 2 seconds, then one every 10 seconds.
        bannerTimer.scheduleAtFixedRate(new BannerAutoScrollTask(), 2000L, 10000L);
    }

    // ── Inner: Banner auto-scroll TimerTask ──────────────────────────────────

    public final class BannerAutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on the timer's background thread, so the page change is posted to
            // the UI thread.
            HomeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to the first after the last: with 3 banners,
                    // page 2 goes to 0; with no banners the target is always 0.
                    int next = bannerPager.getCurrentItem() < banners.size() - 1
                            ? bannerPager.getCurrentItem() + 1 : 0;
                    bannerPager.setCurrentItem(next);
                }
            });
        }
    }
}
