package app.ui.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab screen holding two nested bindings, header and toolbar, alongside its own views.
 */
public final class NewsTabsBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final ScrollHeaderBinding headerBinding;

  public final TabLayout tabLayout;

  public final LoginScreenBinding toolbarBinding;

  public final ViewPager viewPager;

  /**
   * toolbarBinding is passed before tabLayout, the reverse of the field order; their types differ,
   * so a swap fails to compile.
   */
  public NewsTabsBinding(ConstraintLayout rootView, ImageButton backButton,
      ScrollHeaderBinding headerBinding, LoginScreenBinding toolbarBinding,
      TabLayout tabLayout, FrameLayout container, ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerBinding = headerBinding;
    this.toolbarBinding = toolbarBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
