/*
 * Shows the profile account screen: onCreateView inflates the layout and binds each row by hand
 * into FragmentAccountBinding, and onViewCreated wires the row listeners and styles the top two
 * rows by whether a user email is stored. The listener and callback classes get the fragment
 * itself and call back through getAuthViewModel, getPresenter and refreshEnabledState. Billing
 * results come from queries in onBillingClientSetupFinished and onResume and reach
 * onPurchasesUpdated, where a receipt reply of 201 marks the user subscribed. refreshEnabledState
 * gates the feedback row and the push switch on the presenter's session check, and it reruns after
 * purchases and after request 101 returns OK.
 */
package com.cylanix.b2c.android.main.profile.account

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.main.base.BaseFragment
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.ui.databinding.FragmentAccountBinding
import app.profile.account.listeners.AccountView
import app.profile.account.listeners.ContactClickListener
import app.profile.account.listeners.DeleteOfflineClickListener
import app.profile.account.listeners.FaqClickListener
import app.profile.account.listeners.FeedbackClickListener
import app.profile.account.listeners.GuideClickListener
import app.profile.account.listeners.PasswordClickListener
import app.profile.account.listeners.PersonalDataClickListener
import app.profile.account.listeners.PolicyClickListener
import app.profile.account.listeners.AccountPresenter
import app.profile.account.listeners.PushToggleListener
import app.profile.account.listeners.AppInfoClickListener
import app.profile.account.listeners.SignInClickListener
import app.profile.account.listeners.RestorePurchaseClickListener
import app.profile.account.listeners.RegistrationClickListener
import app.profile.account.listeners.SignOutClickListener
import app.profile.account.listeners.SubscriptionClickListener
import app.profile.account.listeners.SupportClickListener
import app.profile.account.listeners.TermsClickListener
import prefs.PrefUtils
import app.util.ApiHelper

/**
 * The fragment is both the base class's view and the object handed to every listener it
 * constructs.
 */
class AccountFragment : BaseFragment<AccountView, AccountPresenter>(), AccountView {

    /**
     * Scoped to the host activity, so other fragments of that activity share this AuthViewModel
     * instance; it is read through getAuthViewModel.
     */
    private val authViewModelLazy by activityViewModels<AuthViewModel>()
    /**
     * Holds the Lazy itself rather than delegating to it, so callers must read its value to get
     * the MainViewModel.
     */
    @JvmField val mainViewModelLazy = activityViewModels<MainViewModel>()

    /**
     * Set in onCreateView; because the property is lateinit, any access before that throws.
     */
    lateinit var mBinding: FragmentAccountBinding

    /**
     * Assigned at the end of onViewCreated. The register row reads it, so it must not run before
     * the view is created.
     */
    lateinit var analytics: FirebaseAnalytics

    /**
     * Lets the push and sign-out callback classes send requests through the activity-scoped view
     * model.
     */
    fun getAuthViewModel() = authViewModelLazy

    /**
     * Queries purchases as soon as billing is ready; the results arrive in onPurchasesUpdated.
     */
    override fun onBillingClientSetupFinished() {
        super.onBillingClientSetupFinished()
        billingManager?.queryPurchases()
    }

    override fun onResume() {
        super.onResume()
        // Queries purchases again on each resume, but only while the profile fragment is the
        // visible one; the safe call skips the query while billingManager is null.
        if (isFragmentVisible("profile")) {
            billingManager?.queryPurchases()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_account, container, false)

        // Looks up a view of the layout and fails on the first one that is missing
        fun <T : View> requiredView(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // The arguments are positional, so their order must match the binding constructor's
        // parameters; the root cast throws if the layout root is not a ScrollView.
        mBinding = FragmentAccountBinding(
            rootView as ScrollView,
            requiredView(R.id.btn_abbonamento),
            requiredView(R.id.btn_app_info),
            requiredView(R.id.btn_clear_data),
            requiredView(R.id.btn_contact),
            requiredView(R.id.btn_customer_service),
            requiredView(R.id.btn_faq),
            requiredView(R.id.btn_feedback),
            requiredView(R.id.btn_guide),
            requiredView(R.id.btn_password),
            requiredView(R.id.btn_personal_data),
            requiredView(R.id.btn_privacy),
            requiredView(R.id.btn_restore_purchase),
            requiredView(R.id.btn_signin),
            requiredView(R.id.btn_signup),
            requiredView(R.id.btn_terms),
            requiredView(R.id.clear_data_view),
            requiredView(R.id.divider_eight),
            requiredView(R.id.divider_eleven),
            requiredView(R.id.divider_five),
            requiredView(R.id.divider_four),
            requiredView(R.id.divider_nine),
            requiredView(R.id.divider_one),
            requiredView(R.id.divider_seven),
            requiredView(R.id.divider_seven1),
            requiredView(R.id.divider_six),
            requiredView(R.id.divider_ten),
            requiredView(R.id.divider_three),
            requiredView(R.id.divider_two),
            requiredView(R.id.divider_zero),
            requiredView(R.id.label_account),
            requiredView(R.id.label_data),
            requiredView(R.id.label_general),
            requiredView(R.id.label_notification_toggle),
            requiredView(R.id.label_support),
            requiredView(R.id.notification_switch)
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefUtils.getPreferences().apply {
            // The saved push state is applied before the toggle listener is attached further down,
            // so setting it here does not fire PushToggleListener.
            mBinding.notificationSwitch.isChecked = getBoolean("PrefUtils.PREF_PUSH_ENABLED", false)
        }
        // Started after mBinding is set, since purchase results end in refreshEnabledState, which
        // reads mBinding.
        initBillingManager()
        mBinding.btnPersonalData.setOnClickListener(PersonalDataClickListener(this@AccountFragment))
        mBinding.btnPassword.setOnClickListener(PasswordClickListener(this@AccountFragment))
        mBinding.btnFeedback.setOnClickListener(FeedbackClickListener(this@AccountFragment))
        mBinding.btnFaq.setOnClickListener(FaqClickListener(this@AccountFragment))
        mBinding.btnPrivacy.setOnClickListener(PolicyClickListener(this@AccountFragment))
        mBinding.btnTerms.setOnClickListener(TermsClickListener(this@AccountFragment))
        mBinding.btnAbbonamento.setOnClickListener(SubscriptionClickListener(this@AccountFragment))
        mBinding.btnCustomerService.setOnClickListener(SupportClickListener(this@AccountFragment))
        mBinding.btnClearData.setOnClickListener(DeleteOfflineClickListener(this@AccountFragment))
        mBinding.btnAppInfo.setOnClickListener(AppInfoClickListener(this@AccountFragment))
        mBinding.btnRestorePurchase.setOnClickListener(RestorePurchaseClickListener(this@AccountFragment))
        mBinding.notificationSwitch.setOnCheckedChangeListener(
            PushToggleListener(
                this@AccountFragment
            )
        )

        // A missing or empty stored email means signed out: the top row becomes a login button and
        // the second a register button. Otherwise the top row shows the email and the second
        // becomes an underlined logout link.
        if (PrefUtils.getUserEmail().isNullOrEmpty()) {
            mBinding.btnSignin.setText(R.string.label_login)
            mBinding.btnSignin.setOnClickListener(SignInClickListener(this@AccountFragment))
            mBinding.btnSignup.setText(R.string.label_register)
            mBinding.btnSignup.setBackgroundResource(R.drawable.button_selector)
            // Clears every paint flag, so the register label has no underline.
            mBinding.btnSignup.setPaintFlags(0)
            mBinding.btnSignup.setOnClickListener(RegistrationClickListener(this@AccountFragment))
        } else {
            mBinding.btnSignin.text = PrefUtils.getUserEmail()
            mBinding.btnSignup.setText(R.string.button_logout)
            mBinding.btnSignup.setPaintFlags(mBinding.btnSignup.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            // In night mode the background is removed (0) instead of drawing the bottom line.
            mBinding.btnSignup.setBackgroundResource(if (App.getInstance().isNightMode()) 0 else R.drawable.bottom_line)
            mBinding.btnSignup.setOnClickListener(SignOutClickListener(this@AccountFragment))
        }
        // The next arrow sits at the end of both rows only when signed out; 0 leaves that slot
        // empty.
        mBinding.btnSignin.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (PrefUtils.getUserEmail()
                    .isNullOrEmpty()
            ) R.drawable.ic_next else 0,
            0
        )
        mBinding.btnSignup.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (PrefUtils.getUserEmail()
                    .isNullOrEmpty()
            ) R.drawable.ic_next else 0,
            0
        )
        // Signed out gives 18sp regular text in textColor_1; signed in gives 16sp bold text in
        // gray_70.
        mBinding.btnSignup.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (PrefUtils.getUserEmail().isNullOrEmpty()) 18.0f else 16.0f
        )
        mBinding.btnSignup.setTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                if (PrefUtils.getUserEmail()
                        .isNullOrEmpty()
                ) R.font.tt_interphases_regular else R.font.tt_interphases_bold
            )
        )
        mBinding.btnSignup.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (PrefUtils.getUserEmail()
                        .isNullOrEmpty()
                ) R.color.textColor_1 else R.color.gray_70
            )
        )
        mBinding.btnClearData.setPaintFlags(mBinding.btnClearData.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // Personal data, password and dividers two and three show only for a signed-in user; GONE
        // also frees their space.
        mBinding.btnPersonalData.setVisibility(if (!PrefUtils.getUserEmail().isNullOrEmpty()) View.VISIBLE else View.GONE)
        mBinding.btnPassword.setVisibility(if (!PrefUtils.getUserEmail().isNullOrEmpty()) View.VISIBLE else View.GONE)
        mBinding.dividerTwo.setVisibility(if (!PrefUtils.getUserEmail().isNullOrEmpty()) View.VISIBLE else View.GONE)
        mBinding.dividerThree.setVisibility(if (PrefUtils.getUserEmail().isNullOrEmpty()) View.GONE else View.VISIBLE)

        // Runs after the switch state is set, so without a valid session the switch is disabled
        // even when the saved preference checked it.
        refreshEnabledState()

        mBinding.btnGuide.setOnClickListener(GuideClickListener(this@AccountFragment))
        mBinding.btnContact.setOnClickListener(ContactClickListener(this@AccountFragment))

        analytics = Firebase.analytics

    }

    /**
     * Creates the presenter once and reuses it on later calls; requireContext throws if the
     * fragment is not attached.
     */
    override fun createPresenter(): AccountPresenter {
        if (presenter == null) {
            presenter = AccountPresenter(requireContext())
        }
        return presenter as AccountPresenter
    }

    /**
     * Without a valid session the feedback row is disabled and drawn at half opacity (0.5), and
     * the push switch is disabled and deactivated; with one, both are fully enabled.
     * hasValidSession is called again on each of the four lines.
     */
    fun refreshEnabledState() {
        mBinding.btnFeedback.setEnabled((getPresenter() as AccountPresenter).hasValidSession())
        mBinding.btnFeedback.setAlpha(if ((getPresenter() as AccountPresenter).hasValidSession()) 1.0f else 0.5f)
        mBinding.notificationSwitch.setEnabled((getPresenter() as AccountPresenter).hasValidSession())
        mBinding.notificationSwitch.setActivated((getPresenter() as AccountPresenter).hasValidSession())
    }

    override fun onPurchasesUpdated(success: Boolean, purchases: List<Purchase>) {
        super.onPurchasesUpdated(success, purchases)
        // Only the first non-pending purchase is handled; an empty list, or one with only pending
        // purchases, leaves the screen untouched.
        val purchase = ApiHelper.findFirstNonPendingPurchase(purchases)
        purchase?.let {
            if (success) {
                // The receipt is sent only on a successful update. The subscribed flag is stored
                // only when the reply has responseCode 201, so a reply of 200 changes nothing.
                getAuthViewModel().sendReceipt(purchase!!) { result ->
                    if (result.has("responseCode") && result.getInt("responseCode") == 201) {
                        PrefUtils.getPreferences().edit()
                            .putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true)
                            .apply()
                        refreshEnabledState()
                    }
                }
            } else {
                // A failed update still refreshes the gated rows.
                refreshEnabledState()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // Only request code 101 with RESULT_OK triggers a refresh; other codes and cancelled
            // results are ignored.
            when (requestCode) {

                101 -> {
                    if (resultCode == Activity.RESULT_OK) {
                         refreshEnabledState()
                    }
                }
            }
    }

}
