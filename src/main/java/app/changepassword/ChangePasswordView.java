/*
 * Marker interface typing ChangePasswordPresenter's view; it declares nothing beyond AppView.
 */
package app.changepassword;

import app.base.response.AppView;

public interface ChangePasswordView extends AppView {
}
