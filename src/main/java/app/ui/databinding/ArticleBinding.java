/*
 * Gives callers typed fields for the views of the article layout instead of repeated lookups.
 * inflate builds the layout and hands its root to bind. bind finds each required view by id, wraps
 * the two included layouts in their own binding classes and passes everything to the constructor,
 * which only stores what it receives.
 */
package app.ui.databinding;

import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Article screen views. The three ImageButtons share a type, so firstButton, secondButton and
 * shareButton depend on argument position alone. Layout: article.
 */
public final class ArticleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final ImageButton shareButton;

  public final MaterialTextView titleView;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout subWebView;

  public final DialogPaywallBinding toolbarBinding;

  public final TwoPanelBinding progressBar;

  public final WebView webView;

  public ArticleBinding(ConstraintLayout rootView,
      ImageButton firstButton, ImageButton secondButton,
      ImageButton shareButton, MaterialTextView titleView,
      ConstraintLayout topLayout, ConstraintLayout subWebView,
      DialogPaywallBinding toolbarBinding, TwoPanelBinding progressBar,
      WebView webView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.shareButton = shareButton;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.subWebView = subWebView;
    this.toolbarBinding = toolbarBinding;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  public static ArticleBinding inflate(LayoutInflater inflater) {
      // No parent and no attachment, so the inflated root gets no layout params from a parent.
      return inflate(inflater, null, false);
  }

  public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      // Inflating with attach false returns the layout's own root, which bind needs; the parent,
      // if given, still supplies layout params.
      View root = inflater.inflate(R.layout.article, parent, false);
      if (attachToParent) {
          // A true attachToParent requires a non-null parent, since the view is added to it here.
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static ArticleBinding bind(View rootView) {
      // Holds the id tried most recently, so after a break it names the view that was missing.
      int id;
      missingId: {
          id = R.id.firstButton;
          ImageButton firstButton = rootView.findViewById(id);
          if (firstButton == null) {
              break missingId;
          }
          id = R.id.secondButton;
          ImageButton secondButton = rootView.findViewById(id);
          if (secondButton == null) {
              break missingId;
          }
          id = R.id.shareButton;
          ImageButton shareButton = rootView.findViewById(id);
          if (shareButton == null) {
              break missingId;
          }
          id = R.id.titleView;
          MaterialTextView titleView = rootView.findViewById(id);
          if (titleView == null) {
              break missingId;
          }
          id = R.id.topLayout;
          ConstraintLayout topLayout = rootView.findViewById(id);
          if (topLayout == null) {
              break missingId;
          }
          id = R.id.subWebView;
          ConstraintLayout subWebView = rootView.findViewById(id);
          if (subWebView == null) {
              break missingId;
          }
          id = R.id.toolbarBinding;
          View toolbarBindingView = rootView.findViewById(id);
          if (toolbarBindingView == null) {
              break missingId;
          }
          // The included toolbar is found as a plain View and bound through
          // DialogPaywallBinding.bind. That call runs before progressBar is looked up, so any
          // exception it raises comes first.
          DialogPaywallBinding toolbarBindingBinding = DialogPaywallBinding.bind(toolbarBindingView);
          id = R.id.progressBar;
          View progressBarView = rootView.findViewById(id);
          if (progressBarView == null) {
              break missingId;
          }
          TwoPanelBinding progressBarBinding = TwoPanelBinding.bind(progressBarView);
          id = R.id.webView;
          WebView webView = rootView.findViewById(id);
          if (webView == null) {
              break missingId;
          }
          // The root is cast to ConstraintLayout, so a root of any other type makes bind throw
          // ClassCastException.
          return new ArticleBinding((ConstraintLayout) rootView, firstButton, secondButton,
                  shareButton, titleView, topLayout, subWebView, toolbarBindingBinding,
                  progressBarBinding, webView);
      }
      // Reached only through a break. getResourceName turns the numeric id into its resource name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
