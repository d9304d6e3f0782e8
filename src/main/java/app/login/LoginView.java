/*
 * Marker interface typing LoginPresenter's view; it declares nothing beyond AppView.
 */
package app.login;

import app.base.response.AppView;

public interface LoginView extends AppView {
}
