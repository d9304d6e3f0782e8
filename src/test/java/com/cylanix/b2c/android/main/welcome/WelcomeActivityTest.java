/*
 * Walks the welcome screen's four choices against a stub server started before the test. Free use
 * opens main in a cleared new task and finishes. Register opens sign-up marked as coming from
 * welcome. Subscribe opens the subscription screen for result and moves on to main once that
 * result is OK. Restore purchase ends in a toast saying there is no active subscription. open
 * builds a fresh activity each time, because the free and subscribe choices finish the screen.
 */
package com.cylanix.b2c.android.main.welcome;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class WelcomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WelcomeActivity open() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void eachChoiceOpensItsScreenAndRestoreFindsNoSubscription() {
        WelcomeActivity welcome = open();
        welcome.findViewById(R.id.btn_free).performClick();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(welcome.isFinishing());

        // A new instance is needed because the free choice finished the previous one.
        welcome = open();
        welcome.findViewById(R.id.btn_register).performClick();
        Intent signUp = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra(SignUpActivity.IS_FROM_WELCOME, false));

        // The subscription screen starts for result with request code 101.
        welcome.findViewById(R.id.btn_subscribe).performClick();
        ShadowActivity.IntentForResult subscription = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(SubscriptionActivity.class.getName(), subscription.intent.getComponent().getClassName());
        assertEquals(101, subscription.requestCode);
        // Hands back RESULT_OK with no data, as the subscription screen would. The welcome screen
        // then starts main and finishes.
        shadowOf(welcome).receiveResult(subscription.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        welcome = open();
        welcome.findViewById(R.id.btn_restore_purchase).performClick();
        String none = welcome.getString(R.string.info_no_active_subscriptions);
        // The restore answer comes from the stub server asynchronously, so the test polls the
        // latest toast until it shows the no-subscription text.
        waitFor("the answer", () -> none.equals(ShadowToast.getTextOfLatestToast()));
    }
}
