/*
 * Robolectric tests of the login screen against a stub server that holds one user. Each test gets
 * a fresh screen and its form binding, and the server is stopped afterwards. The login helper
 * fills both fields and taps the button. One test checks what a successful login leaves behind:
 * stored tokens and flags, the registered push token and the start of the main screen. The other
 * checks local field errors and the server's refusal of a wrong password.
 */
package com.cylanix.b2c.android.main.login;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.dialogMessage;
import static com.cylanix.b2c.android.main.AccountTestKit.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.ui.databinding.LoginFormBinding;
import prefs.PrefUtils;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class LoginActivityTest {
    private StubServer server;
    private LoginActivity activity;
    private LoginFormBinding form;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.addUser("anna@example.it", "password1", "Anna", "Bianchi");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        form = activity.binding;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String email, String password) {
        form.usernameInput.setText(email);
        form.passwordInput.setText(password);
        form.loginButton.performClick();
    }

    @Test
    public void loginStoresTheSessionRegistersThePushTokenAndOpensMain() {
        // Spaces around the address are allowed; the stored address is compared without them, so
        // input is trimmed.
        login(" anna@example.it ", "password1");
        waitFor("the answer", activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        SharedPreferences prefs = PrefUtils.getPreferences();
        // The keys are the literal strings saved in preferences. Non-empty access and refresh
        // tokens mean the server's tokens were stored.
        assertFalse(prefs.getString("PrefUtils.PREF_ACCESS_TOKEN", "").isEmpty());
        assertFalse(prefs.getString("PrefUtils.PREF_REFRESH_TOKEN", "").isEmpty());
        assertEquals("anna@example.it", PrefUtils.getUserEmail());
        assertTrue(prefs.getBoolean("PrefUtils.PREF_IS_LOGGED_IN", false));
        assertTrue(prefs.getBoolean("PrefUtils.PREF_PUSH_ENABLED", false));
        List<String> tokens = server.pushTokens("anna@example.it");
        // The server must hold exactly one push token for the user, the one the messaging client
        // returns, so a login registers it once.
        assertEquals(List.of(FirebaseMessaging.getInstance().getToken().getResult()), tokens);
    }

    /** The e-mail is checked first, then the password; a refused password shows the server's error. */
    @Test
    public void loginRules() {
        String required = activity.getString(R.string.error_field_required);
        // Each row holds an e-mail, a password, the field expected to show the error ("user" or
        // "password") and that error's text.
        String[][] cases = {
                {"", "password1", "user", required},
                {"anna", "password1", "user", activity.getString(R.string.error_invalid_email)},
                {"anna@example.it", "  ", "password", required},
                {"anna@example.it", "1234567", "password", activity.getString(R.string.error_invalid_password)},
        };
        for (String[] c : cases) {
            login(c[0], c[1]);
            shadowOf(Looper.getMainLooper()).idle();
            // The field not named in the row must show no error, so each case yields exactly one
            // message.
            assertEquals(c[2].equals("user") ? c[3] : null, error(form.usernameLayout));
            assertEquals(c[2].equals("password") ? c[3] : null, error(form.passwordLayout));
        }
        // None of the rejected inputs reached the server, since no dialog appeared.
        assertNull(dialogMessage());

        login("anna@example.it", "password2");
        String shown = "Password errata.";
        // A well-formed but wrong password does reach the server, and its message is shown in a
        // dialog.
        waitFor("the answer", () -> shown.equals(dialogMessage()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is stored and no screen is started when the server refuses the login.
        assertNull(PrefUtils.getPreferences().getString("PrefUtils.PREF_REFRESH_TOKEN", null));
    }
}
