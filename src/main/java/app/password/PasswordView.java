package app.password;

import app.base.response.AppView;

/*  View driven by PasswordPresenter */
public interface PasswordView extends AppView {

}
