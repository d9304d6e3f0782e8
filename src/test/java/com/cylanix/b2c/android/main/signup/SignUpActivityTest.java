/*
 * Tests the sign-up form against a stub server started before each test. The cases cover the
 * create button's enabled state and alpha, the per-field stroke colours, the policy link, a
 * registration that reaches the confirmation screen and its two exits, the validation order across
 * all six fields, and the server's message for an email already in use. fill types the six fields
 * through AccountTestKit.type. The activity and its binding are rebuilt for every test.
 */
package com.cylanix.b2c.android.main.signup;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.canLogin;
import static com.cylanix.b2c.android.main.AccountTestKit.dialogMessage;
import static com.cylanix.b2c.android.main.AccountTestKit.error;
import static com.cylanix.b2c.android.main.AccountTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;
import com.cylanix.b2c.android.main.signupConfirm.SignupConfirmActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.ui.databinding.SignUpBinding;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class SignUpActivityTest {
    private StubServer server;
    private SignUpActivity activity;
    private SignUpBinding form;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        form = activity.mBinding;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fill(String name, String surname, String email, String repeatEmail, String password, String repeatPassword) {
        type(form.inputNameLayout, name);
        type(form.inputSurnameLayout, surname);
        type(form.inputEmailLayout, email);
        type(form.inputRepeatEmailLayout, repeatEmail);
        type(form.inputPasswordLayout, password);
        type(form.inputRepeatPasswordLayout, repeatPassword);
    }

    /**
     * Resolves a colour resource to the int that TextInputLayout.getBoxStrokeColor returns, so the
     * two can be compared.
     */
    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void registrationOpensConfirmationWhoseLinkLeadsToLoginAndButtonToWelcome() throws Exception {
        // Until the form is valid and the policy box is checked, the button is disabled and drawn
        // at half opacity.
        assertFalse(form.createButton.isEnabled());
        assertEquals(0.5f, form.createButton.getAlpha(), 0f);
        fill("Mario", "Rossi", "mario@example.it", "mario@example.it", "password1", "password1");
        // A field with a valid value gets a yellow stroke.
        assertEquals(color(R.color.yellow), form.inputNameLayout.getBoxStrokeColor());
        assertEquals(color(R.color.yellow), form.inputRepeatPasswordLayout.getBoxStrokeColor());
        // A single space makes the repeated password invalid. Only that field falls back to
        // input_stroke_color while the password field stays yellow, so each field is coloured on
        // its own.
        type(form.inputRepeatPasswordLayout, " ");
        assertEquals(color(R.color.input_stroke_color), form.inputRepeatPasswordLayout.getBoxStrokeColor());
        assertEquals(color(R.color.yellow), form.inputPasswordLayout.getBoxStrokeColor());
        // Restores the matching repeat so that the checkbox alone decides whether the button is
        // enabled.
        type(form.inputRepeatPasswordLayout, "password1");

        // The policy link opens the web info screen on policy.html, flagged as coming from
        // sign-up.
        form.policyView.performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("policy.html", policy.getStringExtra(WebInfoActivity.FILE_NAME_KEY));
        assertTrue(policy.getBooleanExtra(WebInfoActivity.FROM_SIGN_UP, false));

        form.privacyPolicyCheckbox.setChecked(true);
        assertTrue(form.createButton.isEnabled());
        assertEquals(1f, form.createButton.getAlpha(), 0f);
        // Registration goes to the stub server asynchronously, so the test waits until the
        // activity finishes rather than asserting at once.
        form.createButton.performClick();
        waitFor("the answer", activity::isFinishing);
        assertEquals(SignupConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The account really exists on the server: the new credentials can log in.
        assertTrue(canLogin("mario@example.it", "password1"));

        // Robolectric only records started intents, so the confirmation screen is built here by
        // hand.
        SignupConfirmActivity confirm = Robolectric.buildActivity(SignupConfirmActivity.class).setup().get();
        TextView link = confirm.findViewById(R.id.signup_confirm_login);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent login = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login link starts a new task and clears the old one, whereas the welcome button
        // below only uses FLAG_ACTIVITY_CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        confirm.findViewById(R.id.btn_back_welcome).performClick();
        Intent welcome = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, welcome.getFlags());
    }

    /** Each case fails on its first broken rule, shows that field's message and sends nothing. */
    @Test
    public void signUpRules() {
        String required = activity.getString(R.string.error_field_required);
        String invalidEmail = activity.getString(R.string.error_invalid_email);
        String invalidPassword = activity.getString(R.string.error_invalid_password);
        // The policy box is checked up front so that each case is stopped only by its field rules.
        form.privacyPolicyCheckbox.setChecked(true);
        // Each row holds the six inputs, the layout expected to show the error, and the message.
        // For example, password "short" with an empty repeat reports "required" on the repeat
        // field, so emptiness is checked before password validity. Likewise, "password1" with a
        // repeat of "short" reports an invalid password on the repeat field rather than a
        // mismatch.
        Object[][] cases = {
                {"", "Rossi", "m@ex.it", "m@ex.it", "password1", "password1", form.inputNameLayout, required},
                {"Mario", " ", "m@ex.it", "m@ex.it", "password1", "password1", form.inputSurnameLayout, required},
                {"Mario", "Rossi", "", "m@ex.it", "password1", "password1", form.inputEmailLayout, required},
                {"Mario", "Rossi", "mario", "mario", "password1", "password1", form.inputEmailLayout, invalidEmail},
                {"Mario", "Rossi", "m@ex.it", "", "password1", "password1", form.inputRepeatEmailLayout, required},
                {"Mario", "Rossi", "m@ex.it", "m@ex", "password1", "password1", form.inputRepeatEmailLayout, invalidEmail},
                {"Mario", "Rossi", "m@ex.it", "n@ex.it", "password1", "password1", form.inputRepeatEmailLayout,
                        activity.getString(R.string.error_email_not_match)},
                {"Mario", "Rossi", "m@ex.it", "m@ex.it", "", "password1", form.inputPasswordLayout, required},
                {"Mario", "Rossi", "m@ex.it", "m@ex.it", "short", "", form.inputRepeatPasswordLayout, required},
                {"Mario", "Rossi", "m@ex.it", "m@ex.it", "short", "short", form.inputPasswordLayout, invalidPassword},
                {"Mario", "Rossi", "m@ex.it", "m@ex.it", "password1", "short", form.inputRepeatPasswordLayout, invalidPassword},
                {"Mario", "Rossi", "m@ex.it", "m@ex.it", "password1", "password2", form.inputRepeatPasswordLayout,
                        activity.getString(R.string.error_password_not_match)},
        };
        for (Object[] c : cases) {
            fill((String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4], (String) c[5]);
            form.createButton.performClick();
            // Runs pending main-thread work so any error set after the click is in place before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[7], error((com.google.android.material.textfield.TextInputLayout) c[6]));
            assertFalse(activity.isFinishing());
        }
        // None of the twelve clicks started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Unchecking the policy box disables the button again, even with the fields filled.
        form.privacyPolicyCheckbox.setChecked(false);
        assertFalse(form.createButton.isEnabled());
    }

    @Test
    public void emailTakenShowsTheServersErrorAndStays() {
        // The stub server already holds this email. Its rejection message appears in a dialog, and
        // the screen stays open.
        server.addUser("mario@example.it", "password1", "Mario", "Rossi");
        fill("Mario", "Rossi", "mario@example.it", "mario@example.it", "password2", "password2");
        form.privacyPolicyCheckbox.setChecked(true);
        form.createButton.performClick();
        String shown = "Esiste già un account con questa e-mail.";
        waitFor("the answer", () -> shown.equals(dialogMessage()));
        assertFalse(activity.isFinishing());
    }
}
