/*
 * Robolectric tests of HomeActivity against the in-memory API server kept by the test base. They
 * cover how the market list renders open, jodi and close results and which rows can be played, and
 * that the refresh menu and swipe reload the points. They also cover that the banner and marquee
 * come from stored settings, that a new FCM token is sent only once, that one account ends in
 * logout, and where bottom navigation and the points buttons lead. Each test edits server state or
 * preferences before starting the activity, because the activity reads them while it loads.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class HomeTest extends AppTestBase {
    static final String RAVI = "9876543210";

    /**
     * Waits for both the adapter and the closed loading dialog, so callers see the rows built from
     * the server reply and not an empty list still loading.
     */
    HomeActivity loadedHome() {
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> home.chatListView.getAdapter() != null && !home.loadingDialog.isShowing());
        return home;
    }

    @Test
    public void listsMarketsWithResultsAndPoints() {
        loginAs(RAVI);
        HomeActivity home = loadedHome();
        // Five rows: the Starline and Jackpot entries come first, then the three markets of the
        // server data in order.
        assertEquals(5, home.chatListView.getAdapter().getItemCount());
        View starline = row(home.chatListView, 0);
        assertEquals("Starline", text(starline, R.id.game_name));
        // The Starline row keeps its result field invisible but stays playable.
        assertEquals(View.INVISIBLE, starline.findViewById(R.id.openWinner).getVisibility());
        assertEquals(View.VISIBLE, starline.findViewById(R.id.play_game).getVisibility());
        assertEquals("Jackpot", text(row(home.chatListView, 1), R.id.game_name));
        View pending = row(home.chatListView, 2);
        // A market with no result yet shows three stars for the panna and two for the jodi.
        assertEquals("***", text(pending, R.id.openWinner));
        assertEquals("**", text(pending, R.id.jodiWinner));
        View half = row(home.chatListView, 3);
        assertEquals("123", text(half, R.id.openWinner));
        assertEquals("68", text(half, R.id.jodiWinner));
        // With only the open part known, the close panna still shows its placeholder.
        assertEquals("***", text(half, R.id.closeWinner));
        View closed = row(home.chatListView, 4);
        assertEquals("579", text(closed, R.id.closeWinner));
        // A closed market's play button is GONE, not merely hidden, so the row shrinks.
        assertEquals(View.GONE, closed.findViewById(R.id.play_game).getVisibility());
        assertEquals("5000", text(home.findViewById(R.id.toolbar), R.id.txtpoints));
        // The toolbar's points text is the action view of the menu item, so updating one updates
        // what the menu shows.
        assertSame(home.optionsMenu.findItem(R.id.action_points).getActionView(), home.findViewById(R.id.txtpoints));
    }

    @Test
    public void mainResultWithOpenPannaOnly() {
        // No login here, so the list loads without a token; giving the first market a three-digit
        // result of "250" leaves jodi and close as placeholders.
        server.data.getAsJsonArray("markets").get(0).getAsJsonObject().addProperty("result", "250");
        View row = row(loadedHome().chatListView, 2);
        assertEquals("250", text(row, R.id.openWinner));
        assertEquals("**", text(row, R.id.jodiWinner));
        assertEquals("***", text(row, R.id.closeWinner));
    }

    @Test
    public void refreshMenuAndSwipeReloadMarkets() throws Exception {
        loginAs(RAVI);
        HomeActivity home = loadedHome();
        // The balance is changed only on the server after loading, so only a real reload can show
        // 4200.
        server.users.get(RAVI).addProperty("points", 4200);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(() -> "4200".equals(text(home.findViewById(R.id.toolbar), R.id.txtpoints)));

        server.users.get(RAVI).addProperty("points", 3100);
        home.swipeRefresh.setRefreshing(true);
        // SwipeRefreshLayout calls its listener only after a drag gesture, so reflection reads the
        // private mListener field to call onRefresh directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        // The spinner must be cleared at once inside onRefresh, before the reload finishes.
        assertFalse(home.swipeRefresh.isRefreshing());
        waitFor(() -> "3100".equals(text(home.findViewById(R.id.toolbar), R.id.txtpoints)));
    }

    @Test
    public void bannerAndMarqueeComeFromSettings() {
        // commit writes synchronously, so the values are stored before the activity reads them;
        // three comma-separated names give three banner pages.
        AccountTest.prefs().edit().putString("main_banner", "a.png,b.png,c.png")
                .putString("banner_marque", "Results at 9").commit();
        HomeActivity home = start(HomeActivity.class);
        assertEquals(3, home.bannerPager.getAdapter().getCount());
        // Each page's background is a ColorDrawable, and the first two must differ in color.
        int first = ((ColorDrawable) home.bannerPager.getChildAt(0).getBackground()).getColor();
        assertNotEquals(first, ((ColorDrawable) home.bannerPager.getChildAt(1).getBackground()).getColor());
        assertTrue(home.marqueeText.getText().toString().startsWith("Results at 9 "));
        // One auto-scroll step, followed by running the main looper, moves the pager from page 0
        // to page 1.
        home.new BannerAutoScrollTask().run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, home.bannerPager.getCurrentItem());
    }

    @Test
    public void newFcmIdIsSentOnce() {
        loginAs(RAVI);
        // fcm_token differs from fcm_token2, so the first load must send it and then copy it into
        // fcm_token2.
        AccountTest.prefs().edit().putString("fcm_token", "device-2").commit();
        loadedHome();
        waitFor(() -> "device-2".equals(AccountTest.prefs().getString("fcm_token2", "")));
        assertEquals("device-2", server.users.get(RAVI).get("fcm_id").getAsString());
        // The server value is reset; because the two preferences now match, the second load must
        // leave it as "unchanged".
        server.users.get(RAVI).addProperty("fcm_id", "unchanged");
        loadedHome();
        assertEquals("unchanged", server.users.get(RAVI).get("fcm_id").getAsString());
    }

    @Test
    public void blockedUserIsLoggedOut() {
        // After this mobile logs in, Home must finish, clear the stored user_id and api_token, and
        // open login.
        loginAs("9123456780");
        HomeActivity home = start(HomeActivity.class);
        waitFor(home::isFinishing);
        assertEquals("", AccountTest.prefs().getString("user_id", ""));
        assertEquals("", AccountTest.prefs().getString("api_token", ""));
        next(home, LoginActivity.class);
    }

    @Test
    public void bottomNavigationOpensEachScreen() {
        HomeActivity home = start(HomeActivity.class);
        // items and screens are parallel: item i must open screen i.
        int[] items = {R.id.nav_game_rate, R.id.nav_how_to_play, R.id.nav_notifications, R.id.nav_transactions, R.id.nav_profile};
        Class<?>[] screens = {GameRateActivity.class, HowToPlayActivity.class, NotificationsActivity.class,
                TransactionsActivity.class, ProfileActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.bottomNavigation.setSelectedItemId(items[i]);
            // getNextStartedActivity takes the started intents in order, so each loop step checks
            // only the screen just opened.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void addPointsAndWithdrawNeedLogin() {
        HomeActivity home = start(HomeActivity.class);
        // Without a login, the click opens login; after loginAs, the same activity instance opens
        // the request screens, so the check is made at click time.
        home.addPointsLayout.performClick();
        next(home, LoginActivity.class);
        loginAs(RAVI);
        home.addPointsLayout.performClick();
        next(home, CreditRequestActivity.class);
        home.withdrawLayout.performClick();
        next(home, DebitRequestActivity.class);
    }
}
