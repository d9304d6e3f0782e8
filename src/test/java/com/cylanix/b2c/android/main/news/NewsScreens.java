package com.cylanix.b2c.android.main.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import prefs.PrefUtils;
import stub.server.StubServer;

/**
 * What the news tests share: a signed-in user as the login screen leaves it, and waiting for
 * answers that arrive on network threads.
 */
public final class NewsScreens {
    public static final String EMAIL = "lettore@example.it";

    private NewsScreens() {
    }

    /** Registers the user on the server and stores the session its login answers. */
    public static void signIn(StubServer server) throws Exception {
        server.addUser(EMAIL, "password123", "Anna", "Rossi");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "auth/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + EMAIL + "\",\"password\":\"password123\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject data = new JSONObject(body).getJSONObject("data");
        PrefUtils.preferences.edit()
                .putString("PrefUtils.PREF_ACCESS_TOKEN", data.getString("AccessToken"))
                .putString("PrefUtils.PREF_REFRESH_TOKEN", data.getString("RefreshToken"))
                .commit();
    }

    /** Runs the main looper until the condition holds; fails after about ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(20);
        }
    }
}
