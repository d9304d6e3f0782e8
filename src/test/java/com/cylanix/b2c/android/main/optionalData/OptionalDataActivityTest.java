/*
 * Checks that the optional-data form saves a birth date picked in the date dialog, a gender picked
 * from a list dialog and a typed city. The personal data screen, built afterwards, then shows the
 * same three values once it has loaded the user. setUp registers the user and stores its session
 * before any activity starts, and tearDown stops the server.
 */
package com.cylanix.b2c.android.main.optionalData;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static com.cylanix.b2c.android.main.AccountTestKit.startServer;
import static com.cylanix.b2c.android.main.AccountTestKit.storeSession;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ui.databinding.ProfileBinding;
import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionalDataActivityTest {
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

    @Test
    public void pickedBirthDateGenderAndCityAreSavedAndComeBack() {
        OptionalDataActivity activity = Robolectric.buildActivity(OptionalDataActivity.class).setup().get();
        ProfileBinding form = activity.mBinding;
        // The form's user is bound only after the server answers, so the picks are made once it is
        // there.
        waitFor("the answer", () -> form.getUser() != null);

        form.inputBirth.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (1990, 2, 7) is 7 March 1990, shown day
        // first as "07/03/1990".
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07/03/1990", form.inputBirth.getText().toString());

        form.inputGender.performClick();
        MaterialDialog genders = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(genders)).itemClicked(1);
        assertEquals("Donna", form.inputGender.getText().toString());

        form.inputCity.setText("Roma");
        form.btnConfirm.performClick();
        // The screen finishes once the save is answered, so waiting on isFinishing waits for the
        // server.
        waitFor("the answer", activity::isFinishing);

        // A new personal data screen reads the user again; the three fields must match what was
        // saved.
        PersonalDataActivity reloaded = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor("the answer", () -> reloaded.binding.getUser() != null);
        assertEquals("07/03/1990", reloaded.binding.birthInput.getText().toString());
        assertEquals("Donna", reloaded.binding.genderInput.getText().toString());
        assertEquals("Roma", reloaded.binding.cityInput.getText().toString());
    }
}
