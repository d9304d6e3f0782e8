/*
 * Loads the personal-data screen for a stored session, switches it into editing, changes two
 * fields, saves, and opens the screen again. The values it then shows come from the server. The
 * same menu item switches editing on and then saves, and form validation is on only while editing.
 */
package com.cylanix.b2c.android.main.profile.account.presonalData;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import app.ui.databinding.UserFormBinding;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataActivityTest {
    /**
     * Started and filled with one user before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.addUser("anna@example.it", "password1", "Anna", "Bianchi");
        storeSession("anna@example.it", "password1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The user is fetched asynchronously, so the screen counts as open only once the binding holds
     * it.
     */
    private PersonalDataActivity open() {
        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor("the answer", () -> activity.binding.getUser() != null);
        return activity;
    }

    @Test
    public void dataShownEditedAndSavedComeBackOnReload() {
        PersonalDataActivity activity = open();
        UserFormBinding form = activity.binding;
        assertEquals("Anna", form.givenNameInput.getText().toString());
        assertEquals("anna@example.it", form.emailInput.getText().toString());
        // Outside editing, the form does not validate.
        assertFalse(form.getValidationEnabled());

        // Item 100 is clicked twice: the first click turns editing and validation on, the second
        // saves.
        shadowOf(activity).clickMenuItem(100);
        assertTrue(activity.getEditing());
        assertTrue(form.getValidationEnabled());
        form.familyNameInput.setText("Verdi");
        form.cityInput.setText("Milano");
        shadowOf(activity).clickMenuItem(100);
        // Saving is asynchronous, and editing turns off only when the answer arrives.
        waitFor("the answer", () -> !activity.getEditing());
        assertFalse(form.getValidationEnabled());

        // A second activity fetches the user again, so matching values prove the edit reached the
        // server.
        PersonalDataActivity reloaded = open();
        assertEquals("Anna", reloaded.binding.givenNameInput.getText().toString());
        assertEquals("Verdi", reloaded.binding.familyNameInput.getText().toString());
        assertEquals("Milano", reloaded.binding.cityInput.getText().toString());
    }
}
