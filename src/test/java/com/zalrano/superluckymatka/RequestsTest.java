/*
 * Robolectric tests of the add-points and withdraw screens. They cover the bounds each screen
 * checks locally, the server's refusal of a withdraw above the balance, and the transaction
 * recorded with the chosen payment type. After a sent request the screen finishes and opens Home.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class RequestsTest extends AppTestBase {
    static final String RAVI = "9876543210";

    JsonObject lastTransaction() {
        return server.users.get(RAVI).getAsJsonArray("transactions").get(0).getAsJsonObject();
    }

    @Test
    public void addPointsChecksBoundsAndSendsChosenType() {
        loginAs(RAVI);
        CreditRequestActivity credit = start(CreditRequestActivity.class);
        // Both empty and blank input count as no points.
        for (String points : new String[]{"", "   "}) {
            credit.pointsInput.setText(points);
            credit.submitButton.performClick();
            assertEquals("Please enter no of points", lastToast());
        }
        // 99 and 50001 lie just outside the 100 to 50000 range.
        for (String points : new String[]{"99", "50001"}) {
            credit.pointsInput.setText(points);
            credit.submitButton.performClick();
            assertEquals("Please enter points between 100 to 50000", lastToast());
        }
        credit.pointsInput.setText("100");
        // A mobile number of five digits is refused before anything is sent.
        credit.mobileInput.setText("98765");
        credit.submitButton.performClick();
        assertEquals("Please enter valid transaction mobile no", lastToast());
        credit.mobileInput.setText("9876543210");
        // Choosing this radio button sends payment type 3, which the server puts into the
        // transaction type.
        credit.paymentGroup.check(R.id.phonePe);
        credit.submitButton.performClick();
        waitFor(credit::isFinishing);
        assertEquals("Request Sent Successfully", lastToast());
        assertEquals("Add Points request (3)", lastTransaction().get("type").getAsString());
        assertEquals("100", lastTransaction().get("points").getAsString());
        next(credit, HomeActivity.class);
    }

    @Test
    public void withdrawChecksBoundsAndPoints() {
        loginAs(RAVI);
        DebitRequestActivity debit = start(DebitRequestActivity.class);
        debit.pointsInput.setText("   ");
        debit.submitButton.performClick();
        assertEquals("Please enter no of points", lastToast());
        // Withdrawals allow 500 to 50000, a higher minimum than add points.
        for (String points : new String[]{"499", "50001"}) {
            debit.pointsInput.setText(points);
            debit.submitButton.performClick();
            assertEquals("Please enter points between 500 to 50000", lastToast());
        }
        // 6000 passes the local bounds but exceeds the 5000 balance; the server refuses it, and
        // the app prefixes the message with "Error : ".
        debit.pointsInput.setText("6000");
        debit.submitButton.performClick();
        waitFor(() -> "Error : Insufficient points".equals(lastToast()));
        // This radio button sends type 4, and the 500 withdrawal goes through.
        debit.paymentGroup.check(R.id.googlepay);
        debit.pointsInput.setText("500");
        debit.submitButton.performClick();
        waitFor(debit::isFinishing);
        assertEquals("Withdraw request (4)", lastTransaction().get("type").getAsString());
        next(debit, HomeActivity.class);
    }

    @Test
    public void withdrawLinksToProfile() {
        // No login is needed for the bank-details link to open the profile.
        DebitRequestActivity debit = start(DebitRequestActivity.class);
        debit.accountLink.performClick();
        next(debit, ProfileActivity.class);
    }
}
