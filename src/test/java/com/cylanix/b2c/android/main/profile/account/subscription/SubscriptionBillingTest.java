/*
 * Tests the subscription screen and purchase restoring for a logged-in user. Both are reached from
 * the account fragment of the profile tab. Purchases are placed in the host's billing object
 * before a restore, and the host server is told which purchase tokens it accepts. Outcomes are
 * read from the subscribed preference, the list of tokens the billing object acknowledged, toasts
 * and log lines.
 */
package com.cylanix.b2c.android.main.profile.account.subscription;

import static com.cylanix.b2c.android.main.profile.ProfileTabHost.EMAIL;
import static com.cylanix.b2c.android.main.AgiTabsHost.idle;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.ProfileTabHost;
import com.cylanix.b2c.android.main.profile.account.AccountFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefUtils;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
public class SubscriptionBillingTest {
    /**
     * The toast shown when a restore finds no purchase.
     */
    private static final String NO_SUBSCRIPTION = "Nessun abbonamento attivo";

    private ProfileTabHost host;

    @Before
    public void setUp() throws Exception {
        // Every test here starts logged in.
        host = new ProfileTabHost();
        host.logIn();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Reads the preference the app sets once a subscription is confirmed; false when absent.
     */
    private static boolean subscribed() {
        return PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false);
    }

    /**
     * Opens the screen the way a user does, through the subscription row, and builds it from the
     * started intent.
     */
    private SubscriptionActivity openSubscriptionFromTheTab() {
        host.openProfileTab();
        host.click(host.page(0), R.id.btn_abbonamento);
        Intent intent = host.nextStarted();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
    }

    /** A purchase the Play billing stand-in reports from now on (the test's own call). */
    private void playReports(String token, String extra) {
        // `extra` is pasted just before the closing brace, so it must be empty or start with a
        // comma. The signature is derived from the token, so each purchase is distinct.
        host.billing.addPurchase("subs", "{\"productId\":\"agi_annual\",\"purchaseToken\":\"" + token
                + "\",\"packageName\":\"com.cylanix.b2c.android\"" + extra + "}", "signature-" + token);
    }

    /**
     * Waits until the fragment's billing manager reports it is connected, so the restore click
     * runs against a ready connection.
     */
    private AccountFragment restore() throws InterruptedException {
        host.openProfileTab();
        AccountFragment account = (AccountFragment) host.page(0);
        waitFor("billing setup", () -> account.billingManager.connected);
        host.click(account, R.id.btn_restore_purchase);
        return account;
    }

    @Test
    public void withoutSubscriptionTheScreenShowsThePaywallPage() throws Exception {
        SubscriptionActivity screen = openSubscriptionFromTheTab();
        WebView web = screen.findViewById(R.id.webView);
        waitFor("the paywall page", () -> web.getVisibility() == View.VISIBLE);
        // With no subscription, the web view loads the paywall page from the test server's base
        // URL.
        assertEquals(host.server.baseUrl() + "static/paywall/index.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(subscribed());
    }

    @Test
    public void theScreenShowsTheServersSubscription() throws Exception {
        host.server.subscribe(EMAIL);
        SubscriptionActivity screen = openSubscriptionFromTheTab();
        // The screen sets `RESULT_OK` once it has the server's subscription, which is the sign the
        // answer has been applied.
        waitFor("the subscription", () -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals("Abbonamento AGI", screen.mBinding.titleView.getText().toString());
        assertTrue(screen.mBinding.subtitleView.getText().toString().startsWith("Attivo dal "));
        assertEquals(View.GONE, screen.mBinding.webView.getVisibility());
        assertTrue(subscribed());
    }

    @Test
    public void restoreWithNothingBoughtSaysThereIsNoSubscription() throws Exception {
        restore();
        waitFor("the message", () -> NO_SUBSCRIPTION.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed());
    }

    @Test
    public void restoredPurchaseIsAcknowledgedAndItsAcceptedReceiptSubscribes() throws Exception {
        playReports("tok-1", ",\"acknowledged\":false");
        // The server accepts this token's receipt, so sending it subscribes the user.
        host.server.acceptPurchase("tok-1");
        restore();
        waitFor("subscribed", SubscriptionBillingTest::subscribed);
        // An unacknowledged purchase is acknowledged exactly once, and only this token.
        assertEquals(List.of("tok-1"), host.billing.acknowledgedTokens);
    }

    // ---- purchase results ----

    @Test
    public void receiptTheServerDoesNotAcceptLeavesTheUserUnsubscribed() throws Exception {
        // No `acceptPurchase` call, so the server refuses this receipt.
        playReports("tok-2", "");
        restore();
        // The refusal is seen through the view model's log line containing 402. `idle()` then lets
        // any remaining work run before the flag is checked.
        waitFor("the receipt answer", () -> ShadowLog.getLogsForTag("AuthViewModel").stream()
                .anyMatch(l -> l.msg.contains("402")));
        idle();
        assertFalse(subscribed());
    }

    @Test
    public void pendingPurchaseIsNeitherAcknowledgedNorSent() throws Exception {
        // This purchase is reported with `purchaseState` 4. The restore must treat it as no
        // subscription, neither acknowledging it nor sending it, even though the server would
        // accept it.
        playReports("tok-3", ",\"purchaseState\":4,\"acknowledged\":false");
        host.server.acceptPurchase("tok-3");
        restore();
        waitFor("the message", () -> NO_SUBSCRIPTION.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.billing.acknowledgedTokens.isEmpty());
        assertFalse(subscribed());
    }

    @Test
    public void alreadyAcknowledgedPurchaseIsOnlySent() throws Exception {
        // A purchase already acknowledged skips the acknowledge step, yet its receipt is still
        // sent and subscribes.
        playReports("tok-4", ",\"acknowledged\":true");
        host.server.acceptPurchase("tok-4");
        restore();
        waitFor("subscribed", SubscriptionBillingTest::subscribed);
        assertTrue(host.billing.acknowledgedTokens.isEmpty());
    }

    @Test
    public void cancelledPurchaseFlowChangesNothing() throws Exception {
        host.openProfileTab();
        AccountFragment account = (AccountFragment) host.page(0);
        waitFor("billing setup", () -> account.billingManager.connected);
        // What Play's purchase screen sends when the user backs out of it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("RESPONSE_CODE", 1));
        // The cancel leaves no visible mark, so the test waits for the analytics event the app
        // logs for it.
        waitFor("the cancel event", () -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("PAGAMENTO_ANNULLA")));
        assertFalse(subscribed());
    }
}
