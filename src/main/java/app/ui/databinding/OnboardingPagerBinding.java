/*
 * Collects the views of a paged screen around a constraint layout root: a ViewPager2, an
 * IndicatorView, previous, next and skip buttons, a title and a counter text. The constructor
 * stores them in final fields for direct access and sets no listeners, so callers wire paging,
 * indicator and clicks themselves. It does not implement ViewBinding, so rootLayout is how callers
 * reach the top view.
 */
package app.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zhpan.indicator.IndicatorView;

public final class OnboardingPagerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton previousButton;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final MaterialButton skipButton;
    @NonNull
    public final IndicatorView pageIndicator;
    @NonNull
    public final MaterialTextView counterView;
    @NonNull
    public final ViewPager2 pager;

    public OnboardingPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton previousButton,
            @NonNull MaterialTextView titleView,
            MaterialButton nextButton,
            MaterialButton skipButton,
            IndicatorView pageIndicator,
            MaterialTextView textView,
            MaterialTextView counterView,
            ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.previousButton = previousButton;
        this.titleView = titleView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.pageIndicator = pageIndicator;
        this.counterView = counterView;
        this.pager = pager;
    }
}
