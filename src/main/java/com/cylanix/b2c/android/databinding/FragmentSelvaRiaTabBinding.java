/*
 * Wraps fragment_selva_ria_tab's tree in typed fields for the tab screen. These are four
 * RecyclerViews, four MaterialTextView buttons, several text views, a SwipeRefreshLayout and a
 * nested paywall binding. inflate builds the tree and hands it to bind, which checks twenty-six
 * ids in a fixed order, builds the paywall sub-binding from its include and passes twenty-seven
 * arguments to the constructor. Eight plain views, firstView through eighthView, must exist for
 * bind to succeed, yet no field keeps them.
 */
package com.cylanix.b2c.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import app.ui.databinding.DialogPaywallBinding;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * SelvaRia tab (fragment_selva_ria_tab): four sections (SUR, AGI Select, video, podcast), each with
 * its button, empty text and list, under one SwipeRefreshLayout, and the paywall.
 */
public final class FragmentSelvaRiaTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * categoryView, likesView, shareView and commentsView are typed TextView; the other text fields
   * are MaterialTextView. bind assigns each findViewById result to that type, so the widget at
   * each id must be that class or a subclass of it.
   */
  public final TextView categoryView;

  public final MaterialTextView btnAgiSelection;

  public final RecyclerView articlesListView;

  public final TextView likesView;

  public final MaterialTextView btnPodcast;

  public final RecyclerView podcastListView;

  public final RecyclerView surListView;

  /**
   * Found by id beneath the ConstraintLayout root like any other child; it is not the binding's
   * root.
   */
  public final SwipeRefreshLayout swipeContainer;

  public final TextView shareView;

  public final MaterialTextView sourceView;

  public final MaterialTextView titleView;

  public final MaterialTextView summaryView;

  public final MaterialTextView dateView;

  public final TextView commentsView;

  public final MaterialTextView btnSur;

  public final RecyclerView videosListView;

  /**
   * A nested binding over the included paywall subtree, not a view; its root is reached through
   * the binding.
   */
  public final DialogPaywallBinding payWallView;

  public final MaterialTextView btnVideo;

  /**
   * Many arguments share a type, so the compiler cannot catch a swap. The RecyclerViews
   * articlesListView, podcastListView, surListView and videosListView, and the MaterialTextViews
   * btnAgiSelection, btnPodcast, btnSur and btnVideo, must be passed in exactly this order.
   */
  public FragmentSelvaRiaTabBinding(ConstraintLayout rootView,
      RecyclerView articlesListView, MaterialTextView btnAgiSelection,
      MaterialTextView btnPodcast, MaterialTextView btnSur,
      MaterialTextView btnVideo, View firstView, View secondView,
      View thirdView, View fourthView, TextView categoryView,
      TextView likesView, TextView shareView, TextView commentsView,
      MaterialTextView sourceView, MaterialTextView titleView,
      MaterialTextView summaryView, MaterialTextView dateView,
      DialogPaywallBinding payWallView, View fifthView, RecyclerView podcastListView,
      RecyclerView surListView, SwipeRefreshLayout swipeContainer, View sixthView,
      RecyclerView videosListView, View seventhView, View eighthView) {
    // Fields are assigned in a different order from the parameters. Only the parameter order
    // matters to callers, and it is what bind follows.
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.btnAgiSelection = btnAgiSelection;
    this.articlesListView = articlesListView;
    this.likesView = likesView;
    this.btnPodcast = btnPodcast;
    this.podcastListView = podcastListView;
    this.surListView = surListView;
    this.swipeContainer = swipeContainer;
    this.shareView = shareView;
    this.sourceView = sourceView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.dateView = dateView;
    this.commentsView = commentsView;
    this.btnSur = btnSur;
    this.videosListView = videosListView;
    this.payWallView = payWallView;
    this.btnVideo = btnVideo;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is attached by addView
   * after inflation.
   */
  public static FragmentSelvaRiaTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_selva_ria_tab, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static FragmentSelvaRiaTabBinding bind(View rootView) {
      int id;
      missingId: {
          // Lookups run in the constructor's parameter order, not the field order, and the first
          // absent id ends binding.
          id = R.id.articlesListView;
          RecyclerView articlesListView = rootView.findViewById(id);
          if (articlesListView == null) {
              break missingId;
          }
          id = R.id.btnAgiSelection;
          MaterialTextView btnAgiSelection = rootView.findViewById(id);
          if (btnAgiSelection == null) {
              break missingId;
          }
          id = R.id.btnPodcast;
          MaterialTextView btnPodcast = rootView.findViewById(id);
          if (btnPodcast == null) {
              break missingId;
          }
          id = R.id.btnSur;
          MaterialTextView btnSur = rootView.findViewById(id);
          if (btnSur == null) {
              break missingId;
          }
          id = R.id.btnVideo;
          MaterialTextView btnVideo = rootView.findViewById(id);
          if (btnVideo == null) {
              break missingId;
          }
          // firstView through fourthView, and later fifthView through eighthView, only gate
          // binding. Each must exist, and none is stored.
          id = R.id.firstView;
          View firstView = rootView.findViewById(id);
          if (firstView == null) {
              break missingId;
          }
          id = R.id.secondView;
          View secondView = rootView.findViewById(id);
          if (secondView == null) {
              break missingId;
          }
          id = R.id.thirdView;
          View thirdView = rootView.findViewById(id);
          if (thirdView == null) {
              break missingId;
          }
          id = R.id.fourthView;
          View fourthView = rootView.findViewById(id);
          if (fourthView == null) {
              break missingId;
          }
          // Declared as TextView, so any TextView subclass placed at this id binds without error.
          id = R.id.categoryView;
          TextView categoryView = rootView.findViewById(id);
          if (categoryView == null) {
              break missingId;
          }
          id = R.id.likesView;
          TextView likesView = rootView.findViewById(id);
          if (likesView == null) {
              break missingId;
          }
          id = R.id.shareView;
          TextView shareView = rootView.findViewById(id);
          if (shareView == null) {
              break missingId;
          }
          id = R.id.commentsView;
          TextView commentsView = rootView.findViewById(id);
          if (commentsView == null) {
              break missingId;
          }
          id = R.id.sourceView;
          MaterialTextView sourceView = rootView.findViewById(id);
          if (sourceView == null) {
              break missingId;
          }
          id = R.id.titleView;
          MaterialTextView titleView = rootView.findViewById(id);
          if (titleView == null) {
              break missingId;
          }
          id = R.id.summaryView;
          MaterialTextView summaryView = rootView.findViewById(id);
          if (summaryView == null) {
              break missingId;
          }
          id = R.id.dateView;
          MaterialTextView dateView = rootView.findViewById(id);
          if (dateView == null) {
              break missingId;
          }
          id = R.id.payWallView;
          // The include's root is found and null-checked as a plain View first, so a missing
          // include is reported under R.id.payWallView.
          View payWallViewView = rootView.findViewById(id);
          if (payWallViewView == null) {
              break missingId;
          }
          // The nested bind runs before the remaining lookups, so anything it raises comes before
          // later missing views are reported.
          DialogPaywallBinding payWallViewBinding = DialogPaywallBinding.bind(payWallViewView);
          id = R.id.fifthView;
          View fifthView = rootView.findViewById(id);
          if (fifthView == null) {
              break missingId;
          }
          id = R.id.podcastListView;
          RecyclerView podcastListView = rootView.findViewById(id);
          if (podcastListView == null) {
              break missingId;
          }
          id = R.id.surListView;
          RecyclerView surListView = rootView.findViewById(id);
          if (surListView == null) {
              break missingId;
          }
          // A missing SwipeRefreshLayout stops binding like any list would, even though it only
          // wraps other content.
          id = R.id.swipeContainer;
          SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
          if (swipeContainer == null) {
              break missingId;
          }
          id = R.id.sixthView;
          View sixthView = rootView.findViewById(id);
          if (sixthView == null) {
              break missingId;
          }
          id = R.id.videosListView;
          RecyclerView videosListView = rootView.findViewById(id);
          if (videosListView == null) {
              break missingId;
          }
          id = R.id.seventhView;
          View seventhView = rootView.findViewById(id);
          if (seventhView == null) {
              break missingId;
          }
          id = R.id.eighthView;
          View eighthView = rootView.findViewById(id);
          if (eighthView == null) {
              break missingId;
          }
          // Twenty-seven arguments in the constructor's order; payWallViewBinding sits between
          // dateView and fifthView, where the DialogPaywallBinding parameter is.
          return new FragmentSelvaRiaTabBinding((ConstraintLayout) rootView, articlesListView,
                  btnAgiSelection, btnPodcast, btnSur, btnVideo, firstView, secondView, thirdView,
                  fourthView, categoryView, likesView, shareView, commentsView, sourceView,
                  titleView, summaryView, dateView, payWallViewBinding, fifthView,
                  podcastListView, surListView, swipeContainer, sixthView, videosListView,
                  seventhView, eighthView);
      }
      // For example, if only eighthView were missing, every earlier lookup would pass and the
      // message would name eighthView's id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
