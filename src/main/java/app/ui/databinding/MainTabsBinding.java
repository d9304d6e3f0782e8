package app.ui.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Main tab screen views, stored as passed without null checks.
 */
public final class MainTabsBinding {
  public final ConstraintLayout rootView;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  /**
   * tabLayout is passed before pager, the reverse of the field order; the types differ, so a swap
   * fails to compile.
   */
  public MainTabsBinding(ConstraintLayout rootView, TabLayout tabLayout,
      FrameLayout container, ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

}
