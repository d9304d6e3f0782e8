/*
 * Logs an analytics event each time the ViewPager's scroll state changes, while the page position
 * and offset callbacks do nothing.
 */
package app.bravovo;

import androidx.viewpager.widget.ViewPager;

import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.cylanix.b2c.android.main.base.BaseFragment;

public final class PageScrollListener implements ViewPager.OnPageChangeListener {
    public final BravoVoFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
        // One swipe usually passes through the dragging, settling and idle states, so it can log
        // this event several times.
        BaseFragment.Companion.logEvent(this.fragment, "AGISEL_SCROLLORIZ", "");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    public PageScrollListener(BravoVoFragment fragment) {
        this.fragment = fragment;
    }
}
