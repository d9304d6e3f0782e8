/*
 * Drives the account page of the profile tab through `ProfileTabHost` and checks what each row
 * does. It covers the logged-out and logged-in row texts, and the activities or mail choosers each
 * row starts. It also covers clearing the offline store, switching push on and off against the
 * server's token list, and logging out. Each test builds a fresh host, optionally logs in, opens
 * the profile tab and then takes page 0 as the account fragment. `host.nextStarted()` hands back
 * started intents one per call, so each click is followed at once by a check of the intent it
 * started. The last group breaks the server or ends the session first, to check what the screen
 * does when a request fails.
 */
package com.cylanix.b2c.android.main.profile.account;

import static com.cylanix.b2c.android.main.profile.ProfileTabHost.EMAIL;
import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.profile.ProfileTabHost;
import com.cylanix.b2c.android.main.profile.account.appInfo.AppInfoActivity;
import com.cylanix.b2c.android.main.profile.account.contact.ContactActivity;
import com.cylanix.b2c.android.main.profile.account.guide.GuideActivity;
import com.cylanix.b2c.android.main.profile.account.password.PasswordActivity;
import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.bravelio.dao.BraveLio;
import io.reactivex.rxjava3.schedulers.Schedulers;
import prefs.PrefUtils;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class AccountFragmentTest {
    /**
     * A new host is made before every test and stopped after it, so no login, preference or server
     * state is carried between tests.
     */
    private ProfileTabHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProfileTabHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Page 0 of the profile tab is the account fragment in every test here; page 1 is used as the
     * favourites list elsewhere.
     */
    private Fragment account() {
        return host.page(0);
    }

    private String text(Fragment account, int id) {
        return host.<TextView>view(account, id).getText().toString();
    }

    /**
     * Reads the same preference the push switch writes, with false as the default, so a missing
     * key counts as push off.
     */
    private static boolean pushEnabled() {
        return PrefUtils.preferences.getBoolean("PrefUtils.PREF_PUSH_ENABLED", false);
    }

    @Test
    public void loggedOutRowsOpenLoginAndSignUp() {
        // No `logIn()` here, so the fragment is built for a logged-out user: the two top rows act
        // as sign-in and sign-up, and the personal-data row is hidden.
        host.openProfileTab();
        Fragment account = account();
        assertEquals("Accedi", text(account, R.id.btn_signin));
        assertEquals("Registrati", text(account, R.id.btn_signup));
        assertEquals(View.GONE, host.view(account, R.id.btn_personal_data).getVisibility());

        // Each click starts one activity, and `nextStarted()` takes it straight away so the next
        // click's intent is checked on its own.
        host.click(account, R.id.btn_signin);
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        host.click(account, R.id.btn_signup);
        assertEquals(SignUpActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsEmailAndEachRowOpensItsPage() throws Exception {
        host.logIn();
        host.openProfileTab();
        Fragment account = account();
        // Once logged in, the same two rows change meaning: the sign-in row shows the account
        // email and the sign-up row becomes log out.
        assertEquals(EMAIL, text(account, R.id.btn_signin));
        assertEquals("Esci", text(account, R.id.btn_signup));

        // A `LinkedHashMap` keeps insertion order, so clicks and the intents read back by
        // `nextStarted()` pair up in the order written.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.btn_personal_data, PersonalDataActivity.class);
        rows.put(R.id.btn_password, PasswordActivity.class);
        rows.put(R.id.btn_app_info, AppInfoActivity.class);
        rows.put(R.id.btn_contact, ContactActivity.class);
        rows.put(R.id.btn_guide, GuideActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            host.click(account, row.getKey());
            assertEquals(row.getValue().getName(), host.nextStarted().getComponent().getClassName());
        }

        // All three pages open the same `WebInfoActivity`; only the asset name it receives
        // differs.
        Map<Integer, String> pages = new LinkedHashMap<>();
        pages.put(R.id.btn_faq, "faq.html");
        pages.put(R.id.btn_privacy, "policy.html");
        pages.put(R.id.btn_terms, "terms-condition.html");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            host.click(account, page.getKey());
            Intent intent = host.nextStarted();
            assertEquals(WebInfoActivity.class.getName(), intent.getComponent().getClassName());
            // The activity is built from the very intent that was started, so it reads the same
            // extras. Its `WebView` must have loaded the asset URL, and opening the asset proves
            // the file ships with the app (`open` throws if it is missing).
            WebInfoActivity info = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
            assertEquals("file:///android_asset/" + page.getValue(),
                    shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
            assertNotNull(info.getAssets().open(page.getValue()));
        }
    }

    @Test
    public void supportAndFeedbackOpenTheMailChooser() throws Exception {
        host.logIn();
        host.openProfileTab();
        Fragment account = account();

        host.click(account, R.id.btn_customer_service);
        assertMailChooser(host.nextStarted(), "support@mail.example", "Richiesta Assistenza");
        host.click(account, R.id.btn_feedback);
        assertMailChooser(host.nextStarted(), "feedback@mail.example", "Feedback da ExampleApp");
    }

    /**
     * Checks that the row started a chooser titled `title`, wrapping an `ACTION_SENDTO` mailto
     * intent addressed to `address` alone.
     */
    private static void assertMailChooser(Intent chooser, String address, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{address}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void clearOfflineDataEmptiesTheStoreAndSaysSo() throws Exception {
        host.logIn();
        host.openProfileTab();
        // `ViewModelProvider` scoped to the host activity returns the activity's own
        // `MainViewModel`, so this DAO is the store the fragment clears.
        MainViewModel model = new androidx.lifecycle.ViewModelProvider(host.activity).get(MainViewModel.class);
        // The insert runs on the io scheduler and blocks until it completes, so the row is stored
        // before the clear button is pressed.
        model.getOfflineDao().insert(new BraveLio("agi:sur:1", true, "agi:sur", "{}"))
                .subscribeOn(Schedulers.io()).blockingAwait();

        Fragment account = account();
        host.click(account, R.id.btn_clear_data);
        // The snackbar appears only after the asynchronous clear finishes, so the test waits for
        // it before reading its text.
        waitFor("the snackbar", () -> snackbarText(account) != null);
        assertEquals("Dati offline cancellati", snackbarText(account));
        // After the clear, looking the row up by its id yields nothing.
        assertNull(model.getOfflineDao().getItemById("agi:sur:1").subscribeOn(Schedulers.io()).blockingGet());
    }

    /**
     * Looks for the Material snackbar text view anywhere in the activity window, and returns null
     * while no snackbar is shown.
     */
    private String snackbarText(Fragment account) {
        View root = host.activity.getWindow().getDecorView();
        TextView text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void pushSwitchRegistersAndRemovesTheMessagingToken() throws Exception {
        host.logIn();
        host.openProfileTab();
        CompoundButton push = host.view(account(), R.id.notification_switch);
        assertTrue(push.isEnabled());
        // The device's messaging token is read first, so the server's stored list can be compared
        // with it exactly.
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        push.performClick();
        waitFor("push on", AccountFragmentTest::pushEnabled);
        // Turning push on must register exactly this one token for the account on the server.
        assertEquals(List.of(token), host.server.pushTokens(EMAIL));

        push.performClick();
        // The second click turns push off, and the server's list for the account must then be
        // empty.
        waitFor("push off", () -> !pushEnabled());
        assertTrue(host.server.pushTokens(EMAIL).isEmpty());
    }

    @Test
    public void logoutEndsTheSessionAndOpensWelcome() throws Exception {
        host.logIn();
        host.openProfileTab();
        Fragment account = account();
        // Push is switched on before logging out, so the check below shows logout also removes the
        // token from the server.
        host.view(account, R.id.notification_switch).performClick();
        waitFor("push on", AccountFragmentTest::pushEnabled);
        // The refresh token is kept before logout so the server can later be asked whether it
        // still honours it.
        String refresh = PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null);

        host.click(account, R.id.btn_signup);
        waitFor("welcome", () -> host.activity.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertNull(PrefUtils.getUserEmail());
        assertNull(PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null));
        assertNull(PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null));
        assertFalse(pushEnabled());
        assertTrue(host.server.pushTokens(EMAIL).isEmpty());
        // The old refresh token is refused with HTTP 401, which shows logout ended the session on
        // the server and not only on the device.
        assertEquals(401, host.status("PUT", "auth/refresh", "{\"refreshToken\":\"" + refresh + "\"}"));
    }

    // ---- error branches of push and logout ----

    @Test
    public void failedPushRequestShowsItsErrorAndKeepsTheState() throws Exception {
        host.logIn();
        host.openProfileTab();
        CompoundButton push = host.view(account(), R.id.notification_switch);
        // From here on, server requests fail, so the push request below gets an error answer.
        host.breakServer();

        push.performClick();
        waitFor("the error", () -> AccountTestKit.dialogMessage() != null);
        assertEquals("Si è verificato un errore. Riprova più tardi.", AccountTestKit.dialogMessage());
        // The failed request leaves the push preference off.
        assertFalse(pushEnabled());
    }

    @Test
    public void pushRequestOfAnEndedSessionLeadsToLogin() throws Exception {
        host.logIn();
        host.openProfileTab();
        // Logging out directly on the server ends the session behind the app's back, so the next
        // push request finds it ended.
        host.status("POST", "auth/logout", "");
        host.view(account(), R.id.notification_switch).performClick();
        // With the session ended, the app closes this screen, opens login and clears the stored
        // access token instead of switching push on.
        waitFor("login", () -> host.activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertNull(PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null));
        assertFalse(pushEnabled());
    }

    @Test
    public void logoutWithoutTheServerStillEndsTheSessionHere() throws Exception {
        host.logIn();
        host.openProfileTab();
        Fragment account = account();
        // Even with the server failing, logout still clears the stored email and refresh token on
        // the device and opens the welcome screen.
        host.breakServer();

        host.click(account, R.id.btn_signup);
        waitFor("welcome", () -> host.activity.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertNull(PrefUtils.getUserEmail());
        assertNull(PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null));
    }
}
