/*
 * Gives each Robolectric test its own server and API client. The server starts on a free port, and
 * the client is cleared so it rebuilds against that port. Helpers start screens, follow the
 * intents they fire, pump the main looper, and read toasts and list rows.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import state.AppState;
import stubserver.ApiServer;

/** Runs each test against a fresh API stand-in on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the server is seeded from the data file.
        server = new ApiServer(0, "stubs/server/data.json");
        System.setProperty("api.base.url", "http://localhost:" + server.port() + "/");
        // The client caches the token and the base URL, so both fields are cleared to make the
        // next call use this server.
        SuperLuckyMatkaApp.apiClient = null;
        SuperLuckyMatkaApp.instance = null;
        // AppState values stay until reassigned, so bids start empty and points at zero.
        AppState.bids = new java.util.ArrayList<>();
        AppState.points = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From now on the stand-in answers every call with this HTTP status and no body. */
    public void answerEveryCall(int status) {
        server.server.removeContext("/");
        server.server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        // Replies are posted to the main looper, so it is idled on each pass; the 20 ms sleep
        // gives the network thread time, for up to 10 seconds in all.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Stores the session the login screen stores for a user of the stand-in. */
    public void loginAs(String mobile) {
        JsonObject user = server.users.get(mobile);
        // Call this before the screen's first request, because the client reads the token only
        // when it is built.
        String token = "test-" + mobile;
        server.tokens.put(token, user);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("user_id", user.get("id").getAsString())
                .putString("api_token", token).commit();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that the activity opened last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed only once.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            fail("expected " + screen.getSimpleName() + " but was " + intent);
        }
        // Building the screen from the recorded intent gives it that intent's extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of a list at a position, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        // Exact 1080 by 4000 pixel specs and a layout pass make the list bind its rows; the
        // position must be among the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        // The view with that id must be a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
