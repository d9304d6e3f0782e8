/*
 * Keeps the root, tab layout and ViewPager2 passed in and drops the container. It has no inflate
 * or bind of its own, so callers supply the views themselves.
 */
package app.ui.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public MainTabsBinding(ConstraintLayout root, TabLayout tabLayout,
      FrameLayout container, ViewPager2 pager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
      return root;
  }
}
