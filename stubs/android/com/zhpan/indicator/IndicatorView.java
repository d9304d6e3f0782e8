// Stands in for the page indicator view of com.zhpan:viewpagerindicator, which the registry does
// not serve. Only the type is used (the onboarding pager's holder keeps one); it draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
