/*
 * Binds the web_article layout, keeping the root, its sub-layout, the WebView and the included
 * progress bar wrapped in a TwoPanelBinding. Only the three-argument inflate exists, so callers
 * must give a parent and say whether to attach.
 */
package app.ui.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Web article views (web_article); progressBar is passed between subWebView and webView, unlike
 * the field order.
 */
public final class WebArticleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout subWebView;

  public final WebView webView;

  public final TwoPanelBinding progressBar;

  public WebArticleBinding(ConstraintLayout rootView,
      ConstraintLayout subWebView, TwoPanelBinding progressBar,
      WebView webView) {
    this.rootView = rootView;
    this.subWebView = subWebView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  public static WebArticleBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      // Inflating with attach false returns the layout's own root for bind; the parent, if given,
      // still supplies layout params.
      View root = inflater.inflate(R.layout.web_article, parent, false);
      if (attachToParent) {
          // A true attachToParent requires a non-null parent.
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static WebArticleBinding bind(View rootView) {
      // Holds the id tried most recently, so after a break it names the missing view.
      int id;
      missingId: {
          id = R.id.subWebView;
          ConstraintLayout subWebView = rootView.findViewById(id);
          if (subWebView == null) {
              break missingId;
          }
          id = R.id.progressBar;
          View progressBarView = rootView.findViewById(id);
          if (progressBarView == null) {
              break missingId;
          }
          // TwoPanelBinding.bind runs before webView is looked up, so any exception it raises
          // comes before a missing webView is reported.
          TwoPanelBinding progressBarBinding = TwoPanelBinding.bind(progressBarView);
          id = R.id.webView;
          WebView webView = rootView.findViewById(id);
          if (webView == null) {
              break missingId;
          }
          // The root is cast to ConstraintLayout; a root of any other type throws
          // ClassCastException.
          return new WebArticleBinding((ConstraintLayout) rootView, subWebView, progressBarBinding,
                  webView);
      }
      // Reached only through a break; getResourceName gives the readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
