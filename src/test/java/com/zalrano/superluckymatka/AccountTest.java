/*
 * Drives the login and register screens against the test server. Bad input stops with a toast
 * before any request is made. Good input stores the session in the default preferences and opens
 * HomeActivity.
 */
package com.zalrano.superluckymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalrano.superluckymatka.helpers.SuperLuckyMatkaApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTestBase {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills both fields and clicks, so each call runs the screen's full validation; replies from
     * the server still need waitFor.
     */
    static void login(LoginActivity login, String mobile, String password) {
        login.mobileInput.setText(mobile);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void loginChecksFieldsAndCredentials() {
        LoginActivity login = start(LoginActivity.class);
        login(login, "", "secret");
        // An empty mobile and a 5-digit one both fail the 10-digit rule.
        assertEquals("Please enter 10 digit mobile number", lastToast());
        login(login, "98765", "secret");
        assertEquals("Please enter 10 digit mobile number", lastToast());
        login(login, "9876543210", "");
        assertEquals("Please enter password", lastToast());
        login(login, "9876543210", "wrong");
        // Wrong credentials reach the server, its refusal arrives as a toast once the main looper
        // runs, and no token is saved.
        waitFor(() -> "Invalid mobile or password !!".equals(lastToast()));
        assertEquals("", prefs().getString("api_token", ""));
    }

    @Test
    public void loginStoresSessionAndOpensHome() {
        // A device FCM token is stored beforehand so the test can see login send it to the server
        // as fcm_id.
        prefs().edit().putString("fcm_token", "device-1").commit();
        LoginActivity login = start(LoginActivity.class);
        login(login, "9876543210", "secret");
        waitFor(login::isFinishing);
        assertEquals("Login Successfull", lastToast());
        assertEquals("1", prefs().getString("user_id", ""));
        assertEquals("Ravi Kumar", prefs().getString("username", ""));
        // A default of null proves that email was written as an empty string rather than left
        // unset.
        assertEquals("", prefs().getString("email", null));
        assertEquals("device-1", server.users.get("9876543210").get("fcm_id").getAsString());
        assertTrue(server.tokens.containsKey(prefs().getString("api_token", "")));
        // Login clears the API client, so the next call rebuilds it with the new token.
        assertNull(SuperLuckyMatkaApp.apiClient);
        // HomeActivity must be the screen that login started.
        next(login, HomeActivity.class);
    }

    static void register(RegisterActivity register, String name, String mobile, String password, String confirm) {
        register.nameField.setText(name);
        register.mobileField.setText(mobile);
        register.passwordField.setText(password);
        register.confPasswordField.setText(confirm);
        register.loginButton.performClick();
    }

    @Test
    public void registerChecksEachFieldAndTakenMobile() {
        RegisterActivity register = start(RegisterActivity.class);
        register(register, "", "9000000001", "pw", "pw");
        assertEquals("Please enter name", lastToast());
        register(register, "Asha", "900000", "pw", "pw");
        assertEquals("Please enter 10 digit mobile number", lastToast());
        // "98765-4321" has ten characters but contains a dash, so the check demands digits, not
        // just length.
        register(register, "Asha", "98765-4321", "pw", "pw");
        assertEquals("Please enter 10 digit mobile number", lastToast());
        register(register, "Asha", "9000000001", "", "");
        assertEquals("Please enter password", lastToast());
        register(register, "Asha", "9000000001", "pw", "px");
        assertEquals("Confirm password does not match", lastToast());
        // 9876543210 already exists on the test server, so the server refuses this registration.
        register(register, "Asha", "9876543210", "pw", "pw");
        waitFor(() -> "Mobile number already registered".equals(lastToast()));
        // From here every request gets a 500 with no body; the screen must show Try again, p must
        // stop showing, and the screen must stay open.
        answerEveryCall(500);
        register(register, "Asha", "9000000001", "pw", "pw");
        waitFor(() -> "Try again".equals(lastToast()) && !register.p.isShowing());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerStoresSessionAndOpensHome() {
        RegisterActivity register = start(RegisterActivity.class);
        register(register, "Asha", "9000000001", "pw", "pw");
        waitFor(register::isFinishing);
        assertEquals("Register Successfully", lastToast());
        // The server now holds the new user under the mobile number, and the session keeps that
        // mobile.
        assertEquals("Asha", server.users.get("9000000001").get("name").getAsString());
        assertEquals("9000000001", prefs().getString("mobile", ""));
        assertTrue(server.tokens.containsKey(prefs().getString("api_token", "")));
        next(register, HomeActivity.class);
    }

    @Test
    public void loginAndRegisterLinkToEachOther() {
        LoginActivity login = start(LoginActivity.class);
        // Each screen's link starts the other, checked through the intent each one fired.
        login.registerText.performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        register.loginText.performClick();
        next(register, LoginActivity.class);
    }
}
