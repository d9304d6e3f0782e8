/*
 * Adds nothing of its own; all behaviour comes from SessionPresenter, which is built from the
 * given Context.
 */
package app.profile.subscription.presenter;

import android.content.Context;

import app.base.response.SessionPresenter;

/**
 * Presenter for the subscription activity.
 */

public final class SubscriptionPresenter extends SessionPresenter<SubscriptionView> {

    public SubscriptionPresenter(Context context) {
        super(context);
    }
}
