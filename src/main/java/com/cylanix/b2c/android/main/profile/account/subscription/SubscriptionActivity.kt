package com.cylanix.b2c.android.main.profile.account.subscription

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.base.response.BaseActivity
import app.profile.subscription.presenter.SubscriptionPresenter
import app.profile.subscription.presenter.SubscriptionResultTask
import app.profile.subscription.presenter.SubscriptionView
import app.ui.databinding.WebContentBinding
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.Subscription

/**
 * Subscription screen: asks the server for the account's subscription and shows it, or the
 * paywall page when there is none (SubscriptionResultTask decides).
 */
class SubscriptionActivity : BaseActivity<SubscriptionView, SubscriptionPresenter>(), SubscriptionView {

    /**
     * Read by SubscriptionResultTask, which fills the WebView with the paywall page.
     */
    lateinit var mBinding: WebContentBinding

    override fun createPresenter() = SubscriptionPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WebContentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The paywall page is shown only when the server reports no subscription.
        mBinding.webView.visibility = View.GONE
        mBinding.titleView.setText(R.string.label_subscription)
        authViewModel.getSubscription { presenter.runAction(SubscriptionResultTask(it)) }
    }

    /**
     * Shows the active subscription. The caller (request 101) gets RESULT_OK, so it can redraw
     * what depends on the subscribed flag that was just stored.
     */
    fun showSubscription(subscription: Subscription) {
        mBinding.titleView.text = subscription.package_label ?: subscription.package_id
        mBinding.subtitleView.text =
            getString(R.string.label_subscription_period, subscription.active_from, subscription.active_to ?: "-")
        mBinding.descriptionView.text = getString(
            if (subscription.is_trial == "true") R.string.label_subscription_trial else R.string.label_subscription_paid,
            subscription.payment_method ?: "-"
        )
        setResult(Activity.RESULT_OK)
    }
}
