/*
 * Robolectric tests of the information screens: game rates, how to play, notifications, profile
 * and transactions. Each test logs in as the RAVI account, waits until the server reply is shown
 * and then checks the text. The profile test also saves bank details, reloads them, and then makes
 * every call fail with 500 to see the screen stay open. The last test starts screens without any
 * token.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class InfoTest extends AppTestBase {
    static final String RAVI = "9876543210";

    @Test
    public void gameRatesShowEachList() {
        loginAs(RAVI);
        GameRateActivity rates = start(GameRateActivity.class);
        waitFor(() -> rates.rateText.getText().length() > 0);
        String text = rates.rateText.getText().toString();
        // The rates text joins every list from the server's game rates, each heading followed by
        // lines such as "Single 10 : 95.0"; the whole text is the failure message.
        assertTrue(text, text.contains("MAIN MARKET") && text.contains("Single 10 : 95.0"));
        assertTrue(text, text.contains("Kolkata Fatafat") && text.contains("Patti 10 : 1100.0"));
    }

    @Test
    public void howToPlayShowsServerText() {
        loginAs(RAVI);
        HowToPlayActivity howTo = start(HowToPlayActivity.class);
        waitFor(() -> howTo.descriptionText.getText().length() > 0);
        assertTrue(howTo.descriptionText.getText().toString().startsWith("Choose a market"));
    }

    @Test
    public void notificationsListOffersWithDates() {
        loginAs(RAVI);
        NotificationsActivity notices = start(NotificationsActivity.class);
        waitFor(() -> notices.notificationList.getAdapter() != null);
        View second = row(notices.notificationList, 1);
        assertEquals("New jackpot draws every afternoon", text(second, R.id.txtoffer));
        // The date is shown exactly as the server sent it.
        assertEquals("2026-12-10 18:30:00", text(second, R.id.txtdate));
    }

    @Test
    public void profileLoadsAndSavesDetails() {
        loginAs(RAVI);
        ProfileActivity profile = start(ProfileActivity.class);
        waitFor(() -> !profile.loadingDialog.isShowing());
        assertEquals("Ravi Kumar", profile.nameText.getText().toString());
        assertEquals("9876543210", profile.mobileText.getText().toString());
        // The account has no bank name, so the server sends null and the field stays empty.
        assertEquals("", profile.bankInput.getText().toString());
        // Typed with a trailing space; the reload below expects "State Bank", so the space is
        // dropped on the way.
        profile.bankInput.setText("State Bank ");
        profile.ifscInput.setText("SBIN0001");
        profile.findViewById(R.id.LoginButton).performClick();
        waitFor(profile::isFinishing);
        assertEquals("Updated Successfully", lastToast());

        ProfileActivity again = start(ProfileActivity.class);
        waitFor(() -> !again.loadingDialog.isShowing());
        assertEquals("State Bank", again.bankInput.getText().toString());
        assertEquals("SBIN0001", again.ifscInput.getText().toString());
        // With every call answered by 500, saving must show "Try again", close the dialog and keep
        // the screen open.
        answerEveryCall(500);
        again.findViewById(R.id.LoginButton).performClick();
        waitFor(() -> "Try again".equals(lastToast()) && !again.loadingDialog.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void transactionsListRequestsAndBids() {
        loginAs(RAVI);
        CreditRequestActivity credit = start(CreditRequestActivity.class);
        credit.pointsInput.setText("250");
        credit.mobileInput.setText("9876543210");
        // A 250-point credit request gives the transactions screen one row to show; no payment
        // type is chosen, so type 1 is sent.
        credit.submitButton.performClick();
        waitFor(credit::isFinishing);

        TransactionsActivity transactions = start(TransactionsActivity.class);
        waitFor(() -> transactions.transactionsList.getAdapter() != null);
        View first = row(transactions.transactionsList, 0);
        assertEquals("Add Points request (1)", text(first, R.id.txttype));
        assertEquals("250", text(first, R.id.txtpoints));
        // The balance is still 5000 because a credit request is only recorded and does not change
        // the points.
        assertEquals("5000", text(first, R.id.txtbal));
    }

    @Test
    public void screensWithoutTokenGetNoData() {
        // Without a token the server refuses notifications with 401, so no adapter is set; game
        // rates get an error reply and show "Error !!".
        NotificationsActivity notices = start(NotificationsActivity.class);
        waitFor(() -> !notices.loadingDialog.isShowing());
        assertEquals(null, notices.notificationList.getAdapter());
        start(GameRateActivity.class);
        waitFor(() -> "Error !!".equals(lastToast()));
    }
}
