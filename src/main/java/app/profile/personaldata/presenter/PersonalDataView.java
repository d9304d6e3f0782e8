/*
 * Contract for showing field errors; PersonalDataSaveTask passes null to clear each one.
 */
package app.profile.personaldata.presenter;

import app.base.response.AppView;

/**
 * Personal data view interface.
 */

public interface PersonalDataView extends AppView {

    void showEmailError(String error);

    void showNameError(String error);

    void showSurnameError(String error);
}
