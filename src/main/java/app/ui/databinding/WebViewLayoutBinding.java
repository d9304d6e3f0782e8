package app.ui.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder for a layout with a single WebView. Both views are required.
 */
public final class WebViewLayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WebView webView;

    public WebViewLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }
}
