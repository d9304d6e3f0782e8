package com.cylanix.b2c.android.main.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.profile.tabs.ProfileFragment;
import prefs.PrefUtils;
import stub.host.PlayBillingService;
import stub.server.StubServer;

/**
 * The main screen with its profile tab open, the stub server and the Play billing stand-in, as the
 * profile tests use them.
 */
public final class ProfileTabHost {
    public static final String EMAIL = "mario.rossi@mail.example";
    public static final String PASSWORD = "password1";

    public final StubServer server;
    public final PlayBillingService billing;
    public MainActivity activity;
    public ProfileFragment profile;

    public ProfileTabHost() throws Exception {
        server = AccountTestKit.startServer();
        server.reset();
        server.addUser(EMAIL, PASSWORD, "Mario", "Rossi");
        billing = PlayBillingService.install(RuntimeEnvironment.getApplication());
    }

    public void stop() throws Exception {
        if (broken != null) {
            broken.close();
        } else {
            server.stop();
        }
    }

    private ServerSocket broken;

    /**
     * From now on the server's address drops every connection unanswered, as a backend that
     * fails does.
     */
    public void breakServer() throws Exception {
        server.stop();
        long end = System.currentTimeMillis() + 300_000;
        while (broken == null) {
            try {
                broken = new ServerSocket(8089, 50, InetAddress.getByName("127.0.0.1"));
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        ServerSocket socket = broken;
        Thread dropper = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    socket.accept().close();
                } catch (java.io.IOException e) {
                    // closed
                }
            }
        });
        dropper.setDaemon(true);
        dropper.start();
    }

    /**
     * Logs the account in on the server and stores the session as the login screen does.
     */
    public void logIn() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", EMAIL);
        body.addProperty("password", PASSWORD);
        JsonObject data = JsonParser.parseString(post("auth/login", body.toString())).getAsJsonObject()
                .getAsJsonObject("data");
        PrefUtils.preferences.edit()
                .putString("PrefUtils.PREF_ACCESS_TOKEN", data.get("AccessToken").getAsString())
                .putString("PrefUtils.PREF_REFRESH_TOKEN", data.get("RefreshToken").getAsString())
                .putString(PrefUtils.PREF_USER_EMAIL, EMAIL)
                .putBoolean("PrefUtils.PREF_IS_LOGGED_IN", true)
                .apply();
    }

    /** The body of a GET answer of the stub server, e.g. "news/show/ID". */
    public String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The status of a request to the stub server, made with the stored access token. */
    public int status(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization",
                "Bearer " + PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", ""));
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /**
     * Starts the main screen and opens its profile tab.
     */
    public void openProfileTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        BottomNavigationView navigation = activity.findViewById(R.id.mainActivityBtn);
        navigation.setSelectedItemId(R.id.nav_profile);
        idle();
        profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile");
        assertTrue("no profile tab", profile != null);
    }

    /** The tab's page: 0 the account screen, 1 the favourites. */
    public Fragment page(int position) {
        profile.binding.pager.setCurrentItem(position, false);
        idle();
        return profile.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    public <T extends View> T view(Fragment fragment, int id) {
        T view = fragment.requireView().findViewById(id);
        assertTrue("no view " + id, view != null);
        return view;
    }

    public void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        idle();
    }

    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
