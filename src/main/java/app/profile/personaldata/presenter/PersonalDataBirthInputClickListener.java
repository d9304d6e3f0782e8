/*
 * Forwards a click on the birth date input field to the activity's showDateDialog. The clicked
 * view is ignored, so tapping the field opens the picker instead of editing text directly.
 */
package app.profile.personaldata.presenter;

import android.view.View;

import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;

/**
 * Shows the date picker dialog, when clicked.
 */
public final class PersonalDataBirthInputClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and used on every click to reach the activity's date dialog.
     */
    public final PersonalDataActivity activity;

    public PersonalDataBirthInputClickListener(PersonalDataActivity personalDataActivity) {
        activity = personalDataActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.showDateDialog();
    }
}
