/*
 * Handles the transaction list reply on the main thread, where the API client's callback executor
 * posts it. A reply counts only when the HTTP call succeeded and its status is "success". Each
 * element of its data becomes a Transaction, and the list view gets a new adapter. In every case
 * the activity's progress dialog is closed.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrano.superluckymatka.TransactionsActivity;

import java.util.ArrayList;

import app.ui.TransactionAdapter;
import model.Transaction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the transaction list from the reply's "data" array and attaches a fresh adapter to
 * transactionsList.
 */
public final class TransactionsCallback implements Callback<JsonObject> {

    public final TransactionsActivity activity;

    public TransactionsCallback(TransactionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TransactionsActivity activity = this.activity;
        // The HTTP check comes first, so body() is read only on a successful response; any other
        // reply leaves the list as it was.
        if (response.isSuccessful() && response.body().get("status").getAsString().equals("success")) {
            JsonArray data = response.body().get("data").getAsJsonArray();
            ArrayList<Transaction> transactions = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                JsonObject member = data.get(i).getAsJsonObject();
                Transaction transaction = new Transaction();
                // Fields are read as strings, so a numeric points value such as 50 arrives as
                // "50".
                transaction.date = member.get("created_at").getAsString();
                transaction.type = member.get("type").getAsString();
                transaction.points = member.get("points").getAsString();
                transaction.balance = member.get("balance").getAsString();
                transactions.add(transaction);
            }
            activity.transactionsList.setAdapter(new TransactionAdapter(transactions));
        }
        // The dialog may be null or already closed, so both are checked before dismissing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        TransactionsActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + throwable.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
