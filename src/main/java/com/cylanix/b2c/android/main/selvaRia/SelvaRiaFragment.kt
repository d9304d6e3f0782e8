/*
 * Shows stored filter items as tabs in a pager, an empty-state view when there are none, and a
 * paywall overlay for subscriptions. onCreateView must set mBinding before onViewCreated wires the
 * click listeners, builds the adapter, loads the items and then calls initBillingManager. The
 * pager adapter calls back through onSubscriptionRequired to show the paywall and through
 * onFiltersChanged to reload the items. A purchase update arriving while the paywall is visible is
 * sent as a receipt; a 201 reply marks the user subscribed, hides the paywall and reloads the
 * pages.
 */
package com.cylanix.b2c.android.main.selvaRia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import app.main.tabs.MyAgiPagerAdapter
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel
import com.cylanix.b2c.android.databinding.FragmentSelvaRiaBinding
import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog
import app.base.response.AppView
import app.bravelio.dao.BraveLio
import app.selvaria.SelvaRiaSubscribeListener
import app.selvaria.SelvaRiaSignUpListener
import app.selvaria.SelvaRiaFilterItemComparator
import app.selvaria.SelvaRiaFilterOpenListener
import app.selvaria.SelvaRiaFilterShowListener
import app.selvaria.SelvaRiaPresenter
import app.selvaria.SelvaRiaRestorePurchaseListener
import app.ui.util.setLoginPrompt
import app.util.ApiHelper
import com.cylanix.b2c.android.main.base.BaseFragment
import com.cylanix.b2c.android.models.SelvaRiaFilterItem
import prefs.SelvaRiaFilterItemListType
import prefs.PrefUtils
import com.android.billingclient.api.Purchase
import com.google.gson.Gson

class SelvaRiaFragment : BaseFragment<AppView, SelvaRiaPresenter>(), AppView,
    SelvaRiaFilterDialog.FilterCallback, MyAgiPagerAdapter.SelvaRiaPagerListener {
    lateinit var mBinding: FragmentSelvaRiaBinding
    lateinit var pagerAdapter: MyAgiPagerAdapter
    private val authViewModel: AuthViewModel by activityViewModels()

    override fun onError() {
        super.onError()
        billingManager?.queryPurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSelvaRiaBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPurchasesUpdated(isSuccessful: Boolean, purchases: List<Purchase>) {
        super.onPurchasesUpdated(isSuccessful, purchases)

        // If the helper returns null for this purchase list, nothing further happens.
        ApiHelper.findFirstNonPendingPurchase(purchases)?.let {
            // Purchase updates that arrive while the paywall is hidden send no receipt.
            if (mBinding.payWallView.root.visibility == View.VISIBLE) {
                authViewModel.sendReceipt(it) { result ->
                    if (result.has("responseCode") && result.getInt("responseCode") == 201) {
                        // The preference key is this literal string, not a constant's value.
                        PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply()
                        hidePayWallView()
                        refreshFilterItems(true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.queryPurchases()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.emptyView.imageView.setImageResource(if (App.getInstance().isNightMode()) R.drawable.my_agi_bg_dark else R.drawable.my_agi_bg)
        mBinding.actionFilter.setOnClickListener(
            SelvaRiaFilterOpenListener(
                this
            )
        )
        mBinding.emptyView.btnCustomize.setOnClickListener(
            SelvaRiaFilterShowListener(
                this
            )
        )
        pagerAdapter = MyAgiPagerAdapter(this, this)

        mBinding.viewPager.adapter = pagerAdapter
        // refreshFilterItems, called below, replaces this with the item count.
        mBinding.viewPager.offscreenPageLimit = 0
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)


        // Items are loaded before initBillingManager runs, so the pages exist before any purchase
        // callback can reload them.
        refreshFilterItems(true)
        initBillingManager()
    }

    /**
     * Each call makes the overlay visible and binds all four button listeners again, each given
     * this fragment.
     */
    fun showPayWallDialog() {
        mBinding.payWallView.root.visibility = View.VISIBLE

        setLoginPrompt(mBinding.payWallView.btnLogin) {
            navigateToLogin()
        }
        mBinding.payWallView.btnRegister.setOnClickListener(
            SelvaRiaSignUpListener(
                this
            )
        )
        mBinding.payWallView.btnSubscribe.setOnClickListener(
            SelvaRiaSubscribeListener(
                this
            )
        )
        mBinding.payWallView.btnResetPurchase.setOnClickListener(
            SelvaRiaRestorePurchaseListener(
                this
            )
        )
    }

    // Reuses the presenter already held by the base class, if any.
    override fun createPresenter(): SelvaRiaPresenter {
        return presenter ?: SelvaRiaPresenter(requireContext())
    }

    /**
     * Reads and parses the same preference twice, first to decide between the empty view and the
     * tabs, then to build the list handed to the adapter. A missing key behaves like a stored
     * empty array: for both, the empty view shows, the tabs hide and the adapter gets an empty
     * list.
     */
    fun refreshFilterItems(isShowProgress: Boolean) {
        val filterItemsJson = PrefUtils.preferences.getString(
            "PrefUtils.PREF_MY_AGI_FILTER_ITEMS",
            null
        )
        val isEmpty = (if (filterItemsJson == null) ArrayList<SelvaRiaFilterItem>() else Gson().fromJson<List<SelvaRiaFilterItem>>(
            filterItemsJson, SelvaRiaFilterItemListType().type
        )).isEmpty()
        mBinding.emptyView.scrollView.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        mBinding.tabLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE

        val storedItemsJson = PrefUtils.preferences.getString(
            "PrefUtils.PREF_MY_AGI_FILTER_ITEMS",
            null
        )
        val items: MutableList<SelvaRiaFilterItem> = if (storedItemsJson == null) {
            ArrayList()
        } else {
            Gson().fromJson<MutableList<SelvaRiaFilterItem>>(
                storedItemsJson, SelvaRiaFilterItemListType().type
            )
        }

        // Sorting is skipped when there are zero or one items.
        if (items.size > 1) items.sortWith(SelvaRiaFilterItemComparator())
        pagerAdapter.filterItems = items
        // The flag goes to the adapter with the new list, before notifyDataSetChanged rebuilds the
        // pages.
        pagerAdapter.showProgress = isShowProgress
        pagerAdapter.notifyDataSetChanged()
        // Sets the page limit to the item count, so with 4 items the limit is 4.
        mBinding.viewPager.offscreenPageLimit = items.size
    }

    fun hidePayWallView() {
        mBinding.payWallView.root.visibility = View.GONE
    }

    override fun onSubscriptionRequired() = showPayWallDialog()

    override fun onFiltersChanged(showProgress: Boolean) = refreshFilterItems(showProgress)

    /**
     * Forwards the loaded tag to the inherited saveOfflineItem.
     */
    override fun onTagsLoaded(offlineTag: BraveLio) = saveOfflineItem(offlineTag)

    /**
     * Lookup is delegated to the inherited findOfflineItem, which receives both callbacks
     * unchanged.
     */
    override fun loadOfflineTags(offlineKey: String, onSuccess: (BraveLio) -> Unit, onError: () -> Unit) =
        findOfflineItem(offlineKey, onSuccess, onError)
}
