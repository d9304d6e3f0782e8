package com.cylanix.b2c.android.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.cylanix.b2c.android.main.news.NewsScreens;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylanix.b2c.android.main.main.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.host.PlayBillingService;
import stub.server.StubServer;

/**
 * The main screen with one of the AGI tabs open from its navigation, the stub server and the Play
 * billing stand-in, as the AGI tests use them.
 */
public final class AgiTabsHost {
    public static final String EMAIL = "giulia.bianchi@mail.example";
    public static final String PASSWORD = "password1";

    public StubServer server;
    public final PlayBillingService billing;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public AgiTabsHost() throws Exception {
        server = AccountTestKit.startServer();
        server.reset();
        server.addUser(EMAIL, PASSWORD, "Giulia", "Bianchi");
        billing = PlayBillingService.installed();
    }

    /**
     * Closes the main screen (its timers stop with it) and the server. The app keeps one database
     * per process: it is closed (on its own thread, as a last query may still hold it) and
     * forgotten, so the next test's app starts with its own.
     */
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        NewsScreens.closeDatabase();
    }

    /** Logs the account in on the server and stores the session as the login screen does. */
    public void logIn() throws Exception {
        AccountTestKit.storeSession(EMAIL, PASSWORD);
    }

    /** The static host address the app is configured with, e.g. for export-home/politica.zip. */
    public static String staticUrl(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.static_url_production) + path;
    }

    /** Starts the main screen and opens one of its tabs with the bottom navigation. */
    public <T extends Fragment> T openTab(int navigationItem, String tag) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        BottomNavigationView navigation = activity.findViewById(R.id.mainActivityBtn);
        navigation.setSelectedItemId(navigationItem);
        idle();
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("no tab " + tag, fragment != null);
        return fragment;
    }

    public BravoVoFragment openAgiSelect() {
        return openTab(R.id.nav_agi_select, "agi_select");
    }

    public SelvaRiaFragment openMyAgi() {
        return openTab(R.id.nav_my_agi, "my_agi");
    }

    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays the list out on a screen 1080 pixels wide, so that its rows are made. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        idle();
    }
}
