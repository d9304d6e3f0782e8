/*
 * Drives the change-password screen against a stub server that holds one user with a stored
 * session. Each test fills the two password fields and triggers the save menu item. The outcome is
 * judged by whether the activity finishes and which password can still log in.
 */
package com.cylanix.b2c.android.main.profile.account.password;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.canLogin;
import static com.cylanix.b2c.android.main.AccountTestKit.dialogMessage;
import static com.cylanix.b2c.android.main.AccountTestKit.storeSession;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class PasswordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started, a user is added and a session is stored before each test, since the
        // screen sends the change for the logged-in user.
        server = startServer();
        server.addUser("anna@example.it", "password1", "Anna", "Bianchi");
        storeSession("anna@example.it", "password1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the current and new password and presses save, then returns at once; the answer
     * arrives later, so callers wait for it.
     */
    private PasswordActivity save(String previous, String proposed) {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        activity.mBinding.previousPasswordEdit.setText(previous);
        activity.mBinding.proposedPasswordEdit.setText(proposed);
        shadowOf(activity).clickMenuItem(PasswordActivity.SAVE_ITEM_ID);
        return activity;
    }

    @Test
    public void currentAndNewPasswordChangeThePassword() throws Exception {
        PasswordActivity activity = save("password1", "password9");
        // A successful change finishes the activity, and the server then accepts the new password.
        waitFor("the answer", activity::isFinishing);
        assertTrue(canLogin("anna@example.it", "password9"));
    }

    @Test
    public void wrongCurrentPasswordShowsTheErrorAndKeepsThePassword() throws Exception {
        PasswordActivity activity = save("password2", "password9");
        String shown = "Password errata.";
        // With the wrong current password, the screen shows this message and stays open. The
        // server still accepts the old password.
        waitFor("the answer", () -> shown.equals(dialogMessage()));
        assertFalse(activity.isFinishing());
        assertTrue(canLogin("anna@example.it", "password1"));
    }
}
