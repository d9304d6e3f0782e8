/*
 * Robolectric tests that run real screens against a stub server, started fresh with one registered
 * user before each test and stopped after it. Replies either come from that server, awaited
 * through waitFor, or are written by hand and fed straight into a screen presenter's
 * handleWithSuccess. The tests then check what reached the success callback, the paywall fragment,
 * the dialog text, and the session, subscription and counter values in the shared preferences.
 */
package app.base.response;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.dialogMessage;
import static com.cylanix.b2c.android.main.AccountTestKit.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.profile.account.password.PasswordActivity;
import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefUtils;
import stub.host.HostRunner;
import stub.server.StubServer;

/**
 * What every screen shares: routing of the server's replies, the progress indicator, leaving with
 * a second back press, and the profile check the foreground counter triggers.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenBaseTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so users and sessions registered in one test
        // do not carry over to the next.
        server = startServer();
        server.addUser("anna@example.it", "password1", "Anna", "Bianchi");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void endedSessionClearsTheTokensAndOpensLogin() throws Exception {
        storeSession("anna@example.it", "password1");
        // The session is stored before the reset, so the screen starts with stored tokens while
        // the server has been reset.
        server.reset();
        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor("the answer", activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(PrefUtils.getPreferences().getString("PrefUtils.PREF_ACCESS_TOKEN", null));
        assertNull(PrefUtils.getPreferences().getString("PrefUtils.PREF_REFRESH_TOKEN", null));
        // The logged-in flag stays true while the refresh token is gone, which is the state
        // SplashActivity treats as an ended session and sends to login.
        assertTrue(PrefUtils.getPreferences().getBoolean("PrefUtils.PREF_IS_LOGGED_IN", false));
    }

    /** Routes a reply through a screen's presenter; answers what reached the success callback. */
    private JSONObject route(PasswordActivity activity, String reply, boolean checkSubscription) throws Exception {
        AtomicReference<JSONObject> success = new AtomicReference<>();
        // Of the three flags only checkSubscription varies; the lambda returns Unit because from
        // Java it stands in for a Kotlin function type.
        activity.presenter.handleWithSuccess(new JSONObject(reply), false, checkSubscription, false, result -> {
            success.set((JSONObject) result);
            return kotlin.Unit.INSTANCE;
        });
        // Idling the main looper lets anything the presenter posted, such as a dialog or the
        // paywall fragment, run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return success.get();
    }

    private PasswordActivity screen() {
        return Robolectric.buildActivity(PasswordActivity.class).setup().get();
    }

    private boolean paywallShown(PasswordActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("payWall") != null;
    }

    @Test
    public void errorCodeRouting() throws Exception {
        for (String lost : new String[]{
                "{\"responseCode\":403,\"error\":{\"code\":\"p1000\",\"message\":\"x\"}}",
                "{\"responseCode\":402,\"error\":{\"code\":\"p1000\",\"message\":\"x\"}}",
                "{\"responseCode\":401,\"error\":{\"code\":\"100\",\"message\":\"x\"}}"}) {
            // The flag is set true before each reply so that clearing it shows; with getBoolean's
            // default of true, a removed key would also fail the check, so it must be stored as
            // false.
            PrefUtils.getPreferences().edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply();
            PasswordActivity activity = screen();
            assertNull(route(activity, lost, true));
            assertTrue(lost, paywallShown(activity));
            assertFalse(PrefUtils.getPreferences().getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true));
        }

        PasswordActivity activity = screen();
        // The same 403 p1000 reply with subscription checking off, and this time with no message
        // field, shows a dialog with fixed text instead of the paywall.
        assertNull(route(activity, "{\"responseCode\":403,\"error\":{\"code\":\"p1000\"}}", false));
        assertFalse(paywallShown(activity));
        assertEquals("L'abbonamento non è attivo.", dialogMessage());

        activity = screen();
        // A 400 with code a1004 shows a generic retry message rather than its own message, and the
        // screen stays open.
        assertNull(route(activity, "{\"responseCode\":400,\"error\":{\"code\":\"a1004\",\"message\":\"x\"}}", false));
        assertEquals("Si è verificato un errore. Riprova più tardi.", dialogMessage());
        assertFalse(activity.isFinishing());

        activity = screen();
        // A reply with no responseCode but a capitalised Message field shows that field's text in
        // the dialog.
        assertNull(route(activity, "{\"Message\":\"Servizio non disponibile\"}", false));
        assertEquals("Servizio non disponibile", dialogMessage());

        activity = screen();
        // A 200 with data reaches the success callback; on the same screen a 204 with no other
        // fields does not.
        assertNotNull(route(activity, "{\"responseCode\":200,\"data\":{\"id\":1}}", true));
        assertNull(route(activity, "{\"responseCode\":204}", false));
    }

    @Test
    public void progressIndicatorAndSecondBackPressToLeave() {
        PasswordActivity activity = screen();
        activity.showProgress(R.string.progress_loading);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The progress dialog is not cancelable, so here it closes only through hideLoading.
        assertFalse(shadowOf(hud).isCancelable());
        activity.hideLoading();
        assertFalse(hud.isShowing());

        // Marked as task root; the first call only shows the press-again toast, and the second
        // call on the same screen finishes it.
        shadowOf(activity).setIsTaskRoot(true);
        activity.attemptToExitIfRoot(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.press_once_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.attemptToExitIfRoot(activity.getWindow().getDecorView());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void foregroundCounterReachingTheServersThresholdAsksForTheMissingProfileData() throws Exception {
        storeSession("anna@example.it", "password1");
        ActivityController<PasswordActivity> screen = Robolectric.buildActivity(PasswordActivity.class).setup();
        // The server's threshold is 3: the first three times the app comes to the foreground count.
        for (int count = 1; count <= 3; count++) {
            int expected = count;
            // Each round waits until the stored counter equals the round number before sending the
            // screen to the background, so every foregrounding is counted before the next one
            // starts.
            waitFor("the answer", () -> PrefUtils.getPreferences().getInt("PrefUtils.PREF_SETTING_COUNTS", 0) == expected);
            screen.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.restart().resume();
        }
        // A one-element array lets the lambda keep the intent it found for the asserts below.
        Intent[] next = new Intent[1];
        waitFor("the answer", () -> (next[0] = shadowOf(screen.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("data", next[0].getStringExtra(MainActivity.EVENT_KEY));
        // MainActivity is opened with the event extra set to data and the counter is back to 0;
        // the default of -1 makes a missing key fail.
        assertEquals(0, PrefUtils.getPreferences().getInt("PrefUtils.PREF_SETTING_COUNTS", -1));
    }
}
