package app.profile.personaldata.presenter;

import app.base.response.AppView;

/**
 * Personal data view interface.
 */

public interface PersonalDataView extends AppView {

    void showNameError(String error);

    void showSurnameError(String error);

    void showEmailError(String error);
}
