package com.cylanix.b2c.android.main.profile;

import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.news.NewsScreens;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        billing = PlayBillingService.installed();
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
        broken = NewsScreens.goOffline(server);
    }

    /** Logs the account in on the server and stores the session as the login screen does. */
    public void logIn() throws Exception {
        AccountTestKit.storeSession(EMAIL, PASSWORD);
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
}
