package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holder for a web content screen. It holds the title, subtitle, description and footer texts, a
 * divider and a WebView.
 */
public final class WebContentBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView descriptionView;
    @NonNull
    public final MaterialTextView footerView;
    @NonNull
    public final WebView webView;

    public WebContentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View dividerView,
            @NonNull MaterialTextView titleView,
            MaterialTextView textView,
            MaterialTextView textView2,
            MaterialTextView textView3,
            MaterialTextView textView4,
            MaterialTextView textView5,
            MaterialTextView textView6,
            MaterialTextView subtitleView,
            MaterialTextView descriptionView,
            MaterialTextView footerView,
            View view,
            View dividerView2,
            View divider,
            View dividerView4,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.webView = webView;
    }
}
