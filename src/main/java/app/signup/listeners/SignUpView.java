/*
 * Empty view contract for the sign-up screen; it declares nothing beyond AppView.
 */
package app.signup.listeners;

import app.base.response.AppView;

public interface SignUpView extends AppView {
}
