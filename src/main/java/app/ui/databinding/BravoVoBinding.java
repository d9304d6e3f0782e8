package app.ui.databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cylanix.b2c.android.views.WebViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * AGI Select screen views (fragment_agi_select): the header image, the included progress panel, the
 * tabs and the page pager. The fragment looks the views up itself.
 */
public final class BravoVoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TwoPanelBinding progressBar;
    public final TabLayout tabLayout;
    public final WebViewPager viewPager;

    public BravoVoBinding(ConstraintLayout rootView, ImageView imageView,
            TwoPanelBinding progressBar, TabLayout tabLayout, WebViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
