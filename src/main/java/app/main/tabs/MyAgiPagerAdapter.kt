package app.main.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment
import com.cylanix.b2c.android.models.SelvaRiaFilterItem

/**
 * One "My AGI" tab per followed tag or search. The tabs are rebuilt on every data change, so a
 * new filter list or a purchase reloads them all.
 */
class MyAgiPagerAdapter(fragment: Fragment, private val listener: SelvaRiaPagerListener) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var filterItems: MutableList<SelvaRiaFilterItem> = mutableListOf()
    var showProgress = true

    override fun getCount(): Int = filterItems.size

    override fun getPageTitle(position: Int): CharSequence = filterItems[position].name

    override fun getItem(position: Int): Fragment {
        return SelvaRiaTabFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("SelvaRiaTabFragment.show_progress", showProgress)
                putParcelable("show_progress.filter_item", filterItems[position])
            }
            it.callback = listener
        }
    }

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * The host of the tabs: told when a tab's request finds no active subscription.
     */
    interface SelvaRiaPagerListener {
        fun onSubscriptionRequired()
    }
}
