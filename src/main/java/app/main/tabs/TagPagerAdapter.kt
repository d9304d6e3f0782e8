package app.main.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.callbacks.TagCallback
import com.cylanix.b2c.android.main.bravoVo.onAir.OnAirFragment
import com.cylanix.b2c.android.main.bravoVo.tab.BravoVoTabFragment
import com.cylanix.b2c.android.models.TagInfo

/**
 * One page per AGI Select tag: the live tag (temporeale.zip) is shown by OnAirFragment, every
 * other tag by a BravoVoTabFragment that reports back to the callback.
 */
class TagPagerAdapter(fragment: Fragment, private val callback: TagCallback) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    @JvmField
    var tagInfos: List<TagInfo> = emptyList()

    override fun getCount(): Int = tagInfos.size

    override fun getPageTitle(position: Int): CharSequence = tagInfos[position].tag

    override fun getItem(position: Int): Fragment {
        val tagInfo = tagInfos[position]
        if (tagInfo.zipFileName.equals("temporeale.zip", ignoreCase = true)) {
            return OnAirFragment()
        }
        return BravoVoTabFragment().also {
            it.tagInfo = tagInfo
            it.tagCallback = callback
        }
    }
}
