/*
 * Robolectric tests of the betting flow, which goes from the Home list through SelectGameActivity
 * or StarlineActivity to PlayActivity. They check what each market offers, how bids change the
 * local balance in AppState, and what the server records on submit. The helpers chain the screens:
 * playRow clicks a Home row's play button, playGame opens one game card, addBid fills and adds one
 * bid, and submitPlaced sends the bids. The server records each bid as "Bid", market type, market
 * id, game, session and digit, so asserts on that string check every field the app sent.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Test;

import state.AppState;

public class PlayTest extends AppTestBase {
    static final String RAVI = "9876543210";

    /** Home list loaded, the row at the position played. */
    HomeActivity playRow(int position) {
        HomeActivity home = start(HomeActivity.class);
        // Only the adapter is awaited, not the loading dialog, so the row exists before its button
        // is clicked.
        waitFor(() -> home.chatListView.getAdapter() != null);
        row(home.chatListView, position).findViewById(R.id.play_game).performClick();
        return home;
    }

    PlayActivity playGame(SelectGameActivity select, boolean open, int game) {
        // open selects the open-games list and false the close one; game is the card's position in
        // it.
        row(open ? select.openRecycler : select.closeRecycler, game).findViewById(R.id.card).performClick();
        return next(select, PlayActivity.class);
    }

    static void addBid(PlayActivity play, String digit, String points) {
        play.digitInput.setText(digit);
        play.pointsInput.setText(points);
        play.findViewById(R.id.addButton).performClick();
    }

    /** Submits the bids, waits for the screen to close and gives the server's newest transaction. */
    String submitPlaced(PlayActivity play) {
        play.findViewById(R.id.submitButton).performClick();
        waitFor(play::isFinishing);
        // Transactions are kept newest-first, so index 0 is the last bid recorded.
        return server.users.get(RAVI).getAsJsonArray("transactions").get(0).getAsJsonObject().get("type").getAsString();
    }

    @Test
    public void playWithoutTokenOpensLogin() {
        // Without a token, playing a market opens login instead of the game list.
        HomeActivity home = playRow(2);
        next(home, LoginActivity.class);
    }

    @Test
    public void mainMarketPlayedToPlacedBid() {
        loginAs(RAVI);
        HomeActivity home = playRow(2);
        SelectGameActivity select = next(home, SelectGameActivity.class);
        assertEquals("Kalyan Morning Open Games", select.openName.getText().toString());
        assertEquals("Kalyan Morning Close Games", select.closeName.getText().toString());
        PlayActivity play = playGame(select, true, 0);
        addBid(play, "5", "100");
        // Adding a bid takes its points from AppState.balance at once, before any server call:
        // 5000 - 100 = 4900.
        assertEquals(4900, AppState.balance);
        // Market type main, id 1, the first open card as single, the open session and digit 5.
        assertEquals("Bid main 1 single open 5", submitPlaced(play));
        assertEquals("Bid Place Successfully", lastToast());
        // The server lowers its stored points by the same 100.
        assertEquals(4900, server.users.get(RAVI).get("points").getAsInt());
    }

    @Test
    public void closeOnlyMarketHidesOpenGames() {
        loginAs(RAVI);
        SelectGameActivity select = next(playRow(3), SelectGameActivity.class);
        // Row 3 already has an open result, so only close games are offered.
        assertEquals(View.GONE, select.openName.getVisibility());
        assertEquals(View.VISIBLE, select.closeRecycler.getVisibility());
        PlayActivity play = playGame(select, false, 0);
        addBid(play, "7", "200");
        assertTrue(submitPlaced(play).endsWith("single close 7"));
    }

    @Test
    public void starlineLastDrawOffersCloseGamesOnly() {
        loginAs(RAVI);
        StarlineActivity starline = next(playRow(0), StarlineActivity.class);
        waitFor(() -> starline.bazisList.getAdapter() != null);
        assertEquals("Starline", starline.gamesName.getText().toString());
        View first = row(starline.bazisList, 0);
        assertEquals("Bazi 1", text(first, R.id.game_name));
        assertEquals("140", text(first, R.id.openWinner));
        // The first draw already has result 140, so it cannot be played.
        assertEquals(View.GONE, first.findViewById(R.id.play_game).getVisibility());

        row(starline.bazisList, 1).findViewById(R.id.play_game).performClick();
        SelectGameActivity middle = next(starline, SelectGameActivity.class);
        // A middle draw still offers open games; the last one offers only close games, under a
        // heading built from the draw name and time.
        assertEquals(View.VISIBLE, middle.openName.getVisibility());

        row(starline.bazisList, 2).findViewById(R.id.play_game).performClick();
        SelectGameActivity last = next(starline, SelectGameActivity.class);
        assertEquals(View.GONE, last.openName.getVisibility());
        assertEquals(View.GONE, last.openRecycler.getVisibility());
        assertEquals("Starline Bazi 3 (12:00 PM) Games", last.closeName.getText().toString());

        PlayActivity play = playGame(last, false, 1);
        addBid(play, "123", "50");
        // The second close card is sp, so the server accepts a three-digit 123.
        assertEquals("Bid starline 10 sp close 123", submitPlaced(play));
    }

    @Test
    public void starlineRowsShowOpenOnlyAndPendingResults() {
        loginAs(RAVI);
        JsonArray draws = server.data.getAsJsonObject("starline").getAsJsonArray("draws");
        draws.get(0).getAsJsonObject().addProperty("result", "140");
        // The first draw gets a result and the second an empty string, to check how each is
        // rendered.
        draws.get(1).getAsJsonObject().addProperty("result", "");
        StarlineActivity starline = next(playRow(0), StarlineActivity.class);
        waitFor(() -> starline.bazisList.getAdapter() != null);
        View first = row(starline.bazisList, 0);
        assertEquals("140", text(first, R.id.openWinner));
        // A Starline row shows a single star for its jodi.
        assertEquals("*", text(first, R.id.jodiWinner));
        // The first row's holder, recycled for the draw with no result yet.
        starline.bazisList.getAdapter().onBindViewHolder(starline.bazisList.getChildViewHolder(first), 1);
        assertEquals("***", text(first, R.id.openWinner));
        assertEquals("*", text(first, R.id.jodiWinner));
    }

    @Test
    public void jackpotOpensItsOwnDraws() {
        loginAs(RAVI);
        StarlineActivity jackpot = next(playRow(1), StarlineActivity.class);
        waitFor(() -> jackpot.bazisList.getAdapter() != null);
        assertEquals("Jackpot", jackpot.gamesName.getText().toString());
        assertEquals(2, jackpot.bazisList.getAdapter().getItemCount());
    }

    @Test
    public void deletedBidGivesItsPointsBack() {
        loginAs(RAVI);
        PlayActivity play = playGame(next(playRow(2), SelectGameActivity.class), true, 0);
        addBid(play, "3", "300");
        addBid(play, "4", "100");
        // Two bids: 5000 - 300 - 100 = 4600.
        assertEquals(4600, AppState.balance);
        View delete = row(play.bidList, 0).findViewById(R.id.game_delete);
        delete.performClick();
        // The same view is clicked twice, and only the first click may count: the 300 bid is
        // refunded (4900) and the bid of 4 stays.
        delete.performClick();
        assertEquals(4900, AppState.balance);
        assertEquals(1, AppState.bids.size());
        assertEquals("4", AppState.bids.get(0).digit);
    }

    @Test
    public void addRefusesEmptyFieldsAndPointsAboveBalance() {
        loginAs(RAVI);
        PlayActivity play = playGame(next(playRow(2), SelectGameActivity.class), true, 0);
        addBid(play, "", "100");
        assertEquals("Please enter digit and points", lastToast());
        addBid(play, "5", "6000");
        // 6000 exceeds the 5000 balance, so it is refused and neither the list nor the balance
        // changes.
        assertEquals("Insufficient points", lastToast());
        assertEquals(0, AppState.bids.size());
        assertEquals(5000, AppState.balance);
        play.findViewById(R.id.submitButton).performClick();
        // Submitting with no bids is refused locally.
        assertEquals("Please add a bid", lastToast());
    }

    @Test
    public void refusedBidIsShownAndKept() {
        loginAs(RAVI);
        // Card 1 is jodi, so the one-digit "5" fails the server's two-digit check.
        PlayActivity play = playGame(next(playRow(2), SelectGameActivity.class), true, 1);
        addBid(play, "5", "100");
        play.findViewById(R.id.submitButton).performClick();
        waitFor(() -> lastToast() != null);
        assertEquals("Error : Digit 5 does not fit jodi", lastToast());
        assertFalse(play.isFinishing());
        assertEquals(1, AppState.bids.size());
        // The server checks every digit before deducting, so its points stay 5000 and the app
        // keeps the bid for correction.
        assertEquals(5000, server.users.get(RAVI).get("points").getAsInt());
    }
}
