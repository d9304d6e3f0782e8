/*
 * Empty view contract for the sign-up confirmation screen, extending AppView.
 */
package signup.confirm;

import app.base.response.AppView;

public interface SignupConfirmView extends AppView {
}
