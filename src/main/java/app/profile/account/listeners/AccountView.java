package app.profile.account.listeners;

import app.base.response.AppView;

/**
 * View type for push toggle results, adding nothing to AppView.
 */
public interface PushView extends AppView {
}
