/*
 * Lets a WebView inside a WebViewPager pass strong sideways over-scroll to the pager as a smooth
 * page change. Both overrides share programmaticScroll: a DOWN event clears it, and a later
 * intercepted event or a page change sets it, so at most one page change happens per DOWN. Both
 * cast the grandparent to a pager type.
 */
package com.cylanix.b2c.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager

class HorizontalScrollWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * Minimum deltaX, in either direction, that overScrollBy treats as a page-change gesture.
     */
    val deltaXThreshhold = 25
    /**
     * Edge band as a fraction of width; for example, on a 1000-wide view a DOWN at x ≤ 150 or x ≥
     * 850 gets the 500 duration.
     */
    val perimeterThreshhold = 0.15
    var programmaticScroll: Boolean = false
    var position = -1

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        // Asks ancestors, the pager included, not to take this gesture, so only overScrollBy
        // decides when pages change.
        parent.requestDisallowInterceptTouchEvent(true);

        // True for every event except DOWN, which re-arms page changing in overScrollBy.
        programmaticScroll = event.action != MotionEvent.ACTION_DOWN
        // A touch starting near the left or right edge scrolls the pager more slowly
        if (event.action == MotionEvent.ACTION_DOWN
            && ((event.getX() >= width - width * perimeterThreshhold) || (event.getX() <= width * perimeterThreshhold))
        ) (parent.parent as WebViewPager).apply {
            setDurationScroll(500)
        } else (parent.parent as WebViewPager).apply {
            // Any event that is not a DOWN, or a DOWN outside the edge band, lands here.
            setDurationScroll(400)
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        if (parent.parent is WebViewPager) {
            val viewPager = parent.parent as WebViewPager
            // A page change is made once; setting the flag first also makes a refused change at
            // the first or last page count as used.
            if (!programmaticScroll) {
                when {
                    deltaX > deltaXThreshhold -> {
                        programmaticScroll = true

                        if (!checkAdapterLimits(1, viewPager.currentItem)) return false

                        (parent.parent as ViewPager).setCurrentItem(viewPager.currentItem + 1, true)
                        return false
                    }
                    deltaX < -deltaXThreshhold -> {
                        programmaticScroll = true
                        if (!checkAdapterLimits(-1, viewPager.currentItem)) return false
                        (parent.parent as ViewPager).setCurrentItem(viewPager.currentItem - 1, true)
                        return false
                    }
                }
            }
            // The result of super is discarded; this method returns false on every path.
            super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
        return false
    }

    /**
     * Only the sign of deltaX matters. Going back is refused at position 0. Going forward is
     * refused on the last page; a missing adapter counts as 0 items.
     */
    private fun checkAdapterLimits(deltaX: Int, adapterPosition: Int): Boolean {
        // For example, with 5 items, position 4 refuses forward because 4 ≥ 4, and position 0
        // refuses back.
        if (deltaX < 0) {
            if (adapterPosition < 1) return false
        } else {
            val adapterItemCount = (parent.parent as ViewPager).adapter?.count ?: 0
            if (adapterPosition >= adapterItemCount - 1) return false
        }
        return true
    }

}
