package app.ui.databinding;

import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Article screen views. The three ImageButtons share a type, so firstButton, secondButton and
 * thirdButton depend on argument position alone.
 */
public final class ArticleBinding {
  public final ConstraintLayout rootView;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final ImageButton thirdButton;

  public final MaterialTextView titleView;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout subWebView;

  public final LoginScreenBinding toolbarBinding;

  public final TwoPanelBinding panelBinding;

  public final WebView webView;

  /**
   * Arguments follow the field order one for one.
   */
  public ArticleBinding(ConstraintLayout rootView,
      ImageButton firstButton, ImageButton secondButton,
      ImageButton thirdButton, MaterialTextView titleView,
      ConstraintLayout topLayout, ConstraintLayout subWebView,
      LoginScreenBinding toolbarBinding, TwoPanelBinding panelBinding,
      WebView webView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.subWebView = subWebView;
    this.toolbarBinding = toolbarBinding;
    this.panelBinding = panelBinding;
    this.webView = webView;
  }

}
