/*
 * Forwards a click on the gender input field to the activity's showGenderDialog. The clicked view
 * is ignored, so the field and its icon open the same picker.
 */
package app.profile.personaldata.presenter;

import android.view.View;

import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;

/**
 * Shows the gender picker dialog, when clicked.
 */
public final class PersonalDataGenderInputClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used on every click to reach the activity's gender dialog.
     */
    public final PersonalDataActivity activity;

    public PersonalDataGenderInputClickListener(PersonalDataActivity personalDataActivity) {
        activity = personalDataActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.showGenderDialog();
    }
}
