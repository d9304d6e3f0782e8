/*
 * Robolectric tests of the forgotten-password flow against a stub server that holds one user,
 * started and stopped around each test. requestCode goes through the login screen's
 * forgot-password link and builds the ChangePasswordActivity from the intent it starts. One test
 * submits the server's reset code with a new password and checks that only the new password logs
 * in. The other checks the form's local errors and then the server's answer to a wrong code.
 */
package com.cylanix.b2c.android.main.changePassword;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.canLogin;
import static com.cylanix.b2c.android.main.AccountTestKit.dialogMessage;
import static com.cylanix.b2c.android.main.AccountTestKit.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.ui.databinding.SignUpFormBinding;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class ForgotPasswordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.addUser("anna@example.it", "password1", "Anna", "Bianchi");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ChangePasswordActivity requestCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.usernameInput.setText("anna@example.it");
        login.binding.forgotPsView.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent once the login screen starts an
        // activity. getNextStartedActivity removes it from Robolectric's queue, so it must be
        // captured on the first non-null read.
        waitFor("the answer", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ChangePasswordActivity.class.getName(), next[0].getComponent().getClassName());
        // Building from the captured intent passes its extras, such as the e-mail checked below,
        // to the new screen.
        return Robolectric.buildActivity(ChangePasswordActivity.class, next[0]).setup().get();
    }

    @Test
    public void codeFromTheServerAndANewPasswordLetTheUserLogInWithIt() throws Exception {
        ChangePasswordActivity change = requestCode();
        SignUpFormBinding form = change.binding;
        // The address typed on the login screen arrives pre-filled in the first field.
        assertEquals("anna@example.it", form.firstInput.getText().toString());
        // The stub server exposes the code it issued for this user. A null here means the request
        // never reached it.
        String code = server.resetCode("anna@example.it");
        assertNotNull(code);
        form.messageView.setText(code);
        form.secondInput.setText("newpassword");
        form.thirdInput.setText("newpassword");
        form.signUpButton.performClick();
        // Finishing is the sign that the server accepted the change; the screen then hands off to
        // the login screen.
        waitFor("the answer", change::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogin("anna@example.it", "newpassword"));
        assertFalse(canLogin("anna@example.it", "password1"));
    }

    @Test
    public void newPasswordRulesAndAWrongCode() throws Exception {
        ChangePasswordActivity change = requestCode();
        SignUpFormBinding form = change.binding;
        // A dummy code is enough here, because the password fields are validated locally before
        // any request is sent.
        form.messageView.setText("0");
        form.secondInput.setText("newpassword");
        form.thirdInput.setText("newpasswore");
        form.signUpButton.performClick();
        // Draining the main looper applies any posted UI work before the error text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(change.getString(R.string.error_password_not_match), error(form.thirdLayout));
        form.thirdInput.setText("short");
        form.signUpButton.performClick();
        // The short value also differs from the second field, yet the invalid-password message is
        // expected, so that rule takes precedence over the match check.
        assertEquals(change.getString(R.string.error_invalid_password), error(form.thirdLayout));

        form.thirdInput.setText("newpassword");
        form.signUpButton.performClick();
        String shown = "Codice non valido.";
        // Only once both fields are valid does the request go out; the wrong code produces the
        // server's message in a dialog.
        waitFor("the answer", () -> shown.equals(dialogMessage()));
        assertFalse(change.isFinishing());
        // The screen stays open and the old password still works, so a refused code changes
        // nothing.
        assertTrue(canLogin("anna@example.it", "password1"));
    }
}
