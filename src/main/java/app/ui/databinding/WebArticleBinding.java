package app.ui.databinding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Web article views; panelBinding is passed between subWebView and webView, unlike the field
 * order.
 */
public final class WebArticleBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout subWebView;

  public final WebView webView;

  public final TwoPanelBinding panelBinding;

  public WebArticleBinding(ConstraintLayout rootView,
      ConstraintLayout subWebView, TwoPanelBinding panelBinding,
      WebView webView) {
    this.rootView = rootView;
    this.subWebView = subWebView;
    this.panelBinding = panelBinding;
    this.webView = webView;
  }

}
