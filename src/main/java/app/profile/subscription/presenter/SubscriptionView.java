/*
 * Marker view type for the subscription screen; it adds no methods to AppView.
 */
package app.profile.subscription.presenter;

import app.base.response.AppView;

public interface SubscriptionView extends AppView { }
