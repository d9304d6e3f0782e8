package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Detail screen views, including four RecyclerViews and a SwipeRefreshLayout.
 */
public final class NewsDetailBinding {
  public final ConstraintLayout rootView;

  public final TextView categoryView;

  public final MaterialTextView dateView;

  public final RecyclerView imagesView;

  public final TextView likesView;

  public final MaterialTextView locationView;

  public final RecyclerView newsView;

  public final RecyclerView relatedView;

  public final SwipeRefreshLayout srlView;

  public final TextView shareView;

  public final TextView sourceView;

  public final MaterialTextView summaryView;

  public final RecyclerView tagsView;

  public final LoginScreenBinding toolbarBinding;

  public final MaterialTextView titleView;

  /**
   * Many arguments share a type, so the compiler cannot catch a swap. The RecyclerViews
   * imagesView, newsView, relatedView and tagsView, and the MaterialTextViews dateView,
   * locationView, summaryView and titleView, must be passed in exactly this order.
   */
  public NewsDetailBinding(ConstraintLayout rootView,
      RecyclerView imagesView, MaterialTextView dateView,
      MaterialTextView locationView, MaterialTextView summaryView,
      MaterialTextView titleView, View firstView, View secondView,
      View thirdView, View fourthView, TextView categoryView,
      TextView likesView, TextView shareView, TextView sourceView,
      MaterialTextView firstLabel, MaterialTextView secondLabel,
      MaterialTextView thirdLabel, MaterialTextView fourthLabel,
      LoginScreenBinding toolbarBinding, View fifthView, RecyclerView newsView,
      RecyclerView relatedView, SwipeRefreshLayout srlView, View sixthView,
      RecyclerView tagsView, View seventhView, View eighthView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.dateView = dateView;
    this.imagesView = imagesView;
    this.likesView = likesView;
    this.locationView = locationView;
    this.newsView = newsView;
    this.relatedView = relatedView;
    this.srlView = srlView;
    this.shareView = shareView;
    this.sourceView = sourceView;
    this.summaryView = summaryView;
    this.tagsView = tagsView;
    this.toolbarBinding = toolbarBinding;
    this.titleView = titleView;
  }

}
