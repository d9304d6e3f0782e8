/*
 * Plain holder for a web page's root layout, content layout and HorizontalScrollWebView. It has no
 * bind method and does not implement ViewBinding, so callers construct it with views they have
 * already found.
 */
package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylanix.b2c.android.views.HorizontalScrollWebView;

public final class WebPageBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final HorizontalScrollWebView myWebView;
    public WebPageBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, HorizontalScrollWebView myWebView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.myWebView = myWebView;
    }
}
