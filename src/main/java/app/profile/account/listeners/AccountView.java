package app.profile.account.listeners;

import app.base.response.AppView;

/**
 * View of the account screen, which also shows push toggle results; adds nothing to AppView.
 */
public interface AccountView extends AppView {
}
