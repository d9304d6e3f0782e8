/*
 * Horizontal LinearLayout of thin bars with random heights; each addBars call appends 11 bar views
 * after the existing children, all in one color from a fixed three-color palette.
 */
package com.cylanix.b2c.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CustomLinesView extends LinearLayout {
    /**
     * Two dp converted with the system display density and truncated; at density 2.75 this is 5
     * px.
     */
    public final int barSpacing = ((int) ((Resources.getSystem().getDisplayMetrics().density * 2)));
    public final int maxBarHeight = 50;
    public final int minBarHeight = 10;
    public final Random random = new Random();

    public CustomLinesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOrientation(HORIZONTAL);
    }

    public final void addBars(int colorIndex) {
        // colorIndex must be non-negative: 4 picks palette entry 1, but -1 leaves remainder -1 and
        // get throws.
        int barColor = getColors().get(colorIndex % 3).intValue();
        int barIndex = 0;
        while (true) {
            int nextIndex = barIndex + 1;
            // nextInt(41) + 10 gives a height of 10 to 50 dp inclusive.
            int barHeight = this.random.nextInt((this.maxBarHeight - this.minBarHeight) + 1) + this.minBarHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((Resources.getSystem().getDisplayMetrics().density * 4)), (int) ((Resources.getSystem().getDisplayMetrics().density * ((float) barHeight))));
            // Only the first bar drops its left margin and only the bar at index 10 its right, so
            // neighbours sit 2 * barSpacing apart.
            layoutParams.setMargins(barIndex == 0 ? 0 : this.barSpacing, 0, barIndex == 10 ? 0 : this.barSpacing, 0);
            View view = new View(getContext());
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(barColor);
            addView(view);
            if (nextIndex >= 11) {
                return;
            }
            barIndex = nextIndex;
        }
    }

    private final List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Integer.valueOf(Color.parseColor("#F73D75")));
        colors.add(Integer.valueOf(Color.parseColor("#FEC76C")));
        colors.add(Integer.valueOf(Color.parseColor("#178780")));
        return colors;
    }
}
