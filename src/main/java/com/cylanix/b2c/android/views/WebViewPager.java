/*
 * ViewPager that can fix its scroll duration by swapping in an OwnScroller.
 */
package com.cylanix.b2c.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class WebViewPager extends ViewPager {
    public WebViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setDurationScroll(int durationMillis) {
        try {
            // mScroller is private, so reflection reaches it; if it is missing or inaccessible,
            // the exception is printed and the existing scroller stays.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Context context = getContext();
            declaredField.set(this, new OwnScroller(context, durationMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
