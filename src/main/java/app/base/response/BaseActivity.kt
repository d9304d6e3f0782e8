/*
 * Shared base for the app's screens. onCreate sets up Dagger injection, the two view models,
 * analytics and a broadcast receiver, and the class then serves the view calls its presenter
 * makes: progress HUD, error toasts and dialogs, navigation and offline item storage. Navigation
 * goes through startScreen, which starts the activity with no transition animation. From screens
 * other than MainActivity, the registration and incomplete-profile flows reopen MainActivity with
 * an event extra. Offline reads and writes run on the io scheduler, report back on the main
 * thread, and keep their subscriptions in the offline view model's disposables.
 */
package app.base.response

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingManager
import app.callbacks.PurchaseCallback
import app.di.factory.ViewModelFactory
import app.mvp.ActivityHost
import app.bravelio.dao.BraveLio
import app.ui.filter.PaywallDialogFragment
import app.util.crash.CrashUtils
import app.viewmodel.OfflineViewModel
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel
import com.cylanix.b2c.android.databinding.ProgressBarBinding
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.main.login.LoginActivity
import com.cylanix.b2c.android.main.main.MainActivity
import com.cylanix.b2c.android.main.news.NewsFragment
import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity
import com.cylanix.b2c.android.main.signup.SignUpActivity
import com.cylanix.b2c.android.main.welcome.WelcomeActivity
import com.android.billingclient.api.Purchase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.kaopiz.kprogresshud.KProgressHUD
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject
import app.util.common.showInfoMessage

/**
 * V is the view this activity implements and P its presenter, reached through ActivityHost; the
 * class is also the Dagger injector host and the PurchaseCallback handed to BillingManager.
 */
abstract class BaseActivity<V : AppView, P : SessionPresenter<V>> : ActivityHost<V, P>(), AppView,
    HasAndroidInjector, PurchaseCallback {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    private val tag = javaClass.simpleName
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press on the task root shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Kept so a new spinner can dismiss the previous one and hideLoading can close it; null while
     * nothing is shown.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Created on first need and reused by later onSubscriptionRequired calls.
     */
    private var payWallDialog: PaywallDialogFragment? = null
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so it only hears
     * broadcasts while the screen is in the foreground.
     */
    private var dataReceiver: BroadcastReceiver? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set in onCreate through viewModelFactory; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authViewModel: AuthViewModel
    lateinit var offlineViewModel: OfflineViewModel
    @JvmField
    var billingManager: BillingManager? = null
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * NEW_TASK with CLEAR_TASK drops the whole back stack so MainActivity becomes the only screen,
     * and this activity finishes as well.
     */
    open fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startScreen(intent)
        finish()
    }

    open fun hideKeyboard() {
        val view = this.currentFocus
        //Find the currently focused view, so we can grab the correct window token from it.
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    open fun attemptToExitIfRoot(view: View) {
        // on the task root a second press within 3 seconds is needed to leave
        if (isTaskRoot && lastBackPressTime + 3000L <= System.currentTimeMillis()) {
            // Example: with the last hint at 8000 ms, a press at 10000 ms exits because 11000 >
            // 10000, while a press at 12000 ms shows the hint again.
            showErrorResource(R.string.press_once_again_to_exit)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // Calls the superclass directly, so this class's onBackPressed and its transition
            // override are skipped here.
            super.onBackPressed()
        }
    }

    /**
     * A refresh here only shows the loading spinner.
     */
    override fun refresh() {
        showProgress(R.string.progress_loading)
    }

    /**
     * Any spinner already shown is dismissed first so only one is on screen; this one uses the
     * inflated progress layout, no background or dim, and cannot be cancelled by the user.
     */
    open fun showProgress(messageRes: Int) {
        hideLoading()
        val customView = ProgressBarBinding.inflate(LayoutInflater.from(this)).root
        var progressHud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCustomView(customView)
            .setBackgroundColor(Color.TRANSPARENT)
            .setCancellable(false)
            .setDimAmount(0f)
            .setSize(-2, -2)
        progressHud.show()

        this.progressHud = progressHud
    }

    /**
     * Does nothing when no spinner is held; otherwise dismisses it and clears the reference so the
     * next showProgress starts fresh.
     */
    override fun hideLoading() {
        if (progressHud != null) {
            progressHud!!.dismiss()
            progressHud = null
        }
    }

    override fun showErrorResource(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The dialog cannot be cancelled, so the close button is the way out; closeOnBack and this
     * activity are handed to BackPressDialogListener, which handles that button.
     */
    override fun showErrorCode(code: Int, message: String, closeOnBack: Boolean) {
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(code.toString())
            .setMessage(message)
            .setPositiveButton(R.string.button_close, BackPressDialogListener(closeOnBack, this))
            .setCancelable(false)
            .show()
    }

    /**
     * Same dialog as showErrorCode but titled with the fixed attention label instead of a code.
     */
    override fun showError(message: String, closeOnBack: Boolean) {
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(R.string.label_attention)
            .setMessage(message)
            .setPositiveButton(R.string.button_close, BackPressDialogListener(closeOnBack, this))
            .setCancelable(false)
            .show()
    }

    /**
     * Inside MainActivity the optional data screen opens on top of the news tab; elsewhere
     * MainActivity is brought forward with CLEAR_TOP and the event extra "data", and
     * WelcomeActivity finishes so it is not left beneath.
     */
    override fun showIncompleteProfile() {
        if (this is MainActivity) {
            // navigate to the news fragment if it is not already shown
            if (currentFragment !is NewsFragment){
                navigateToNews()
            }
            startScreen(Intent(this, OptionalDataActivity::class.java))
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("MainActivity.EVENT_KEY", "data")
            startScreen(intent)
            if(this is WelcomeActivity) finish()
        }
    }

    /**
     * Mirrors showIncompleteProfile with the sign-up screen and the "registration" event.
     */
    override fun showRegistration() {
        if (this is MainActivity) {
            if (currentFragment !is NewsFragment) {
                navigateToNews()
            }
            val intent = Intent(this, SignUpActivity::class.java)
            intent.putExtra("SignUpActivity.IS_TASK_DATA", true)
            startScreen(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("MainActivity.EVENT_KEY", "registration")
            startScreen(intent)
            if(this is WelcomeActivity) finish()
        }
    }

    /**
     * Errors from the lookup, insert or update are only logged under this class's simple name; the
     * caller gets no result back.
     */
    override fun saveOfflineItem(braveLio: BraveLio) {
        // The insert runs when the lookup completes empty; a row with this id that already
        // exists (onSuccess) is updated. The subscriptions join the view model's composite
        // disposable, so they are disposed with it.
        offlineViewModel.disposables.add(
            offlineViewModel.offlineDao.getItemById(braveLio.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Log.e(tag, it.message, it)
                    },
                    onComplete = {
                        offlineViewModel.disposables.add(
                            offlineViewModel.offlineDao.insert(braveLio)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = {
                                        Log.e(tag, it.message, it)
                                    },
                                    onComplete = {

                                    }
                                )
                        )
                    },
                    onSuccess = {
                        offlineViewModel.disposables.add(
                            offlineViewModel.offlineDao.update(braveLio)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onError = { Log.e(tag, it.message, it) })
                        )
                    }
                )
        )
    }

    /**
     * At most one callback runs, on the main thread: onSuccess with the stored row, or onFailed
     * when no row has this id or the lookup fails.
     */
    override fun findOfflineItem(
        itemId: String,
        onSuccess: (item: BraveLio) -> Unit,
        onFailed: () -> Unit
    ) {
        offlineViewModel.disposables.add(
            offlineViewModel.offlineDao.getItemById(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        onFailed()
                        Log.e(tag, it.message, it)
                    },
                    onComplete = {
                        onFailed()
                    },
                    onSuccess = onSuccess
                )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected factory and injector are set before
        // anything restored by super asks for them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        CrashUtils.init(this)
        // Both view models are scoped to this activity, so each screen gets its own instances,
        // which survive configuration changes.
        authViewModel = ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
        offlineViewModel = ViewModelProvider(this, viewModelFactory)[OfflineViewModel::class.java]
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // WelcomeActivity logs the broadcast but does not forward it to its presenter.
        dataReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d(tag, "onReceive: " + this@BaseActivity.javaClass.simpleName)
                if(this@BaseActivity !is WelcomeActivity) {
                    presenter.onDataEvent()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        dataReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(dataReceiver, IntentFilter("data_event"))
    }

    /**
     * The tag "payWall" names the dialog in the fragment manager.
     */
    override fun onSubscriptionRequired() {
        if (payWallDialog == null) {
            payWallDialog = PaywallDialogFragment()
        }

        payWallDialog?.show(supportFragmentManager, "payWall")
    }

    /**
     * The toolbar home button is treated as a back press; the result of super is still returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Removes the closing animation so screens leave without a transition, matching startScreen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onBillingClientSetupFinished() {
        Log.d(tag, "onBillingClientSetupFinished: ")
    }

    override fun onPurchasesUpdated(isNewPurchased: Boolean, purchases: List<Purchase>) {
        Log.d(tag, "onPurchasesUpdated: ${purchases.size}")
    }

    override fun onError() {
        Log.d(tag, "onError: ")
    }

    /**
     * Shows the user an info message that no subscriptions are active.
     */
    override fun onEmptyPurchased() {
        Log.d(tag, "onEmptyPurchased: ")
        showInfoMessage(
            getString(R.string.info_no_active_subscriptions)
        )
    }

    /**
     * The event name is also stored as the item id, with type as the content type; type is
     * optional.
     */
    fun logAnalyticsEvent(event: String, type: String = "") {
        val bundle = Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun onUserCancelled() {
        Log.d(tag, "onUserCancelled: ")
        // Records a payment cancellation in analytics.
        logAnalyticsEvent("PAGAMENTO_ANNULLA")
    }

    override fun fetchSettings(listener: (JSONObject) -> Unit) {
        authViewModel.getSettings(listener)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * This activity is passed as both context and PurchaseCallback, so the billing callbacks above
     * run here.
     */
    fun initBillingManager() {
        billingManager = BillingManager(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.destroy()
    }

    /**
     * Every screen change in this class goes through here, so none of them animates.
     */
    open fun startScreen(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * NEWS, AGI_SELECT and MY_AGI map to their own titles; null or any other key gives the back
     * label.
     */
    fun getItemTitleRes(itemMenu : ItemKey?): Int {
        return when(itemMenu) {
            ItemKey.NEWS -> R.string.label_news_bulletin
            ItemKey.AGI_SELECT -> R.string.label_agi_select
            ItemKey.MY_AGI -> R.string.label_my_agi
            else -> R.string.label_back
        }
    }

    override fun fetchUserData(jsonCallback: (JSONObject) -> Unit) {
        authViewModel.getUser(jsonCallback)
    }

    /**
     * A missing session starts the registration flow.
     */
    override fun onSessionMissing() {
        showRegistration()
    }

    override fun navigateToLogin() {
        startScreen(Intent(this, LoginActivity::class.java))
    }
}
