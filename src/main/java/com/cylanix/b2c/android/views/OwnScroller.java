/*
 * Scroller with a decelerating interpolator; startScroll ignores the caller's duration and uses
 * the one fixed at construction.
 */
package com.cylanix.b2c.android.views;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public final class OwnScroller extends Scroller {
    private int durationScrollMillis = 1;

    public OwnScroller(Context context, int durationScrollMillis) {
        super(context, new DecelerateInterpolator());
        this.durationScrollMillis = durationScrollMillis;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is dropped in favor of durationScrollMillis.
        super.startScroll(startX, startY, dx, dy, this.durationScrollMillis);
    }
}
