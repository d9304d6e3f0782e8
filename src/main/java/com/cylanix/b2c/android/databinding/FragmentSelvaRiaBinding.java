/*
 * Wraps fragment_selva_ria's tree in typed fields, two of which are sub-bindings built from
 * included layouts. inflate builds the tree and hands it to bind. bind finds each view by id,
 * gives the emptyView and payWallView subtrees to their own binding classes, checks tabLayout,
 * container and viewPager, and then constructs the holder. The container FrameLayout must be
 * present for bind to succeed, but it is not kept.
 */
package com.cylanix.b2c.android.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import app.ui.databinding.DialogPaywallBinding;
import app.ui.databinding.ScrollHeaderBinding;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * SelvaRia screen (fragment_selva_ria): tabs and pager, with two nested bindings, the empty state
 * and the paywall, alongside its own views.
 */
public final class FragmentSelvaRiaBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton actionFilter;

  /**
   * This field is a ScrollHeaderBinding over the emptyView subtree rather than a view, so its root
   * view is reached through the binding.
   */
  public final ScrollHeaderBinding emptyView;

  public final TabLayout tabLayout;

  /**
   * This field is a DialogPaywallBinding over the payWallView subtree; its views are reached
   * through the nested binding.
   */
  public final DialogPaywallBinding payWallView;

  public final ViewPager viewPager;

  /**
   * payWallView is passed before tabLayout, the reverse of the field order; their types differ,
   * so a swap fails to compile.
   */
  public FragmentSelvaRiaBinding(ConstraintLayout rootView, ImageButton actionFilter,
      ScrollHeaderBinding emptyView, DialogPaywallBinding payWallView,
      TabLayout tabLayout, FrameLayout container, ViewPager viewPager) {
    this.rootView = rootView;
    this.actionFilter = actionFilter;
    this.emptyView = emptyView;
    this.payWallView = payWallView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is attached by addView
   * after inflation.
   */
  public static FragmentSelvaRiaBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_selva_ria, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static FragmentSelvaRiaBinding bind(View rootView) {
      int id;
      missingId: {
          id = R.id.actionFilter;
          ImageButton actionFilter = rootView.findViewById(id);
          if (actionFilter == null) {
              break missingId;
          }
          id = R.id.emptyView;
          // The included subtree's root is looked up as a plain View and null-checked here before
          // the nested bind receives it, so a missing include is reported under R.id.emptyView.
          View emptyViewView = rootView.findViewById(id);
          if (emptyViewView == null) {
              break missingId;
          }
          // The nested bind runs before the payWallView lookup, so anything it raises surfaces
          // ahead of later checks.
          ScrollHeaderBinding emptyViewBinding = ScrollHeaderBinding.bind(emptyViewView);
          id = R.id.payWallView;
          View payWallViewView = rootView.findViewById(id);
          if (payWallViewView == null) {
              break missingId;
          }
          // The paywall subtree is wrapped the same way, using DialogPaywallBinding's own bind on
          // the view found under R.id.payWallView.
          DialogPaywallBinding payWallViewBinding = DialogPaywallBinding.bind(payWallViewView);
          id = R.id.tabLayout;
          TabLayout tabLayout = rootView.findViewById(id);
          if (tabLayout == null) {
              break missingId;
          }
          // container is checked even though it has no field, so the layout must still contain a
          // FrameLayout with this id.
          id = R.id.container;
          FrameLayout container = rootView.findViewById(id);
          if (container == null) {
              break missingId;
          }
          id = R.id.viewPager;
          ViewPager viewPager = rootView.findViewById(id);
          if (viewPager == null) {
              break missingId;
          }
          // Arguments follow the constructor's order, with payWallViewBinding placed before
          // tabLayout.
          return new FragmentSelvaRiaBinding((ConstraintLayout) rootView, actionFilter,
                  emptyViewBinding, payWallViewBinding, tabLayout, container, viewPager);
      }
      // id holds the id of the failed lookup, so the message names whichever view was first found
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
