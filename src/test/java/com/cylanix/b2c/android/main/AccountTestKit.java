package com.cylanix.b2c.android.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefUtils;
import stub.server.StubServer;

/**
 * Waiting for replies that come back through the main looper, a session made the way the login
 * screen stores it, and reading what a screen shows.
 */
public final class AccountTestKit {
    private AccountTestKit() {
    }

    /**
     * The stub server on the port the app's addresses name, waiting while another run holds the
     * port (at most 3 min).
     */
    public static StubServer startServer() throws Exception {
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return StubServer.start(8089);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on it); fails after a
     * minute (the first database or native library load of a run is slow on a busy machine).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The body of a GET answer of the stub server, sent with the stored access token if any. */
    public static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        String token = PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** POST of a JSON body to the stub server; answers the status code. */
    public static int post(String path, JSONObject body, StringBuilder reply) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null && reply != null) {
                reply.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return code;
    }

    /** Whether the server lets this e-mail and password in. */
    public static boolean canLogin(String email, String password) throws Exception {
        return post("auth/login", new JSONObject().put("email", email).put("password", password), null) == 200;
    }

    /** Signs in on the server and stores the session under the keys the login screen writes. */
    public static void storeSession(String email, String password) throws Exception {
        StringBuilder reply = new StringBuilder();
        if (post("auth/login", new JSONObject().put("email", email).put("password", password), reply) != 200) {
            fail("login refused: " + reply);
        }
        JSONObject data = new JSONObject(reply.toString()).getJSONObject("data");
        PrefUtils.getPreferences().edit()
                .putString("PrefUtils.PREF_ACCESS_TOKEN", data.getString("AccessToken"))
                .putString("PrefUtils.PREF_REFRESH_TOKEN", data.getString("RefreshToken"))
                .putString(PrefUtils.PREF_USER_EMAIL, email)
                .putBoolean("PrefUtils.PREF_IS_LOGGED_IN", true)
                .apply();
    }

    public static void type(TextInputLayout layout, String text) {
        layout.getEditText().setText(text);
    }

    public static String error(TextInputLayout layout) {
        return layout.getError() == null ? null : layout.getError().toString();
    }

    /** The message of the latest dialog if it is showing, else null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
