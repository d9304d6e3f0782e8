/*
 * Adds nothing of its own; all behaviour comes from SessionPresenter, which is built from the
 * given Context.
 */
package app.profile.personaldata.presenter;

import android.content.Context;

import app.base.response.SessionPresenter;

/**
 * Presenter for the personal data activity.
 */

public final class PersonalDataPresenter extends SessionPresenter<PersonalDataView> {

    public PersonalDataPresenter(Context context) {
        super(context);
    }
}
