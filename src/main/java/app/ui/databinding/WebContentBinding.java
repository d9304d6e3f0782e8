/*
 * Builds a holder for a layout's views: each inflate path ends in bind, bind looks up sixteen
 * views by id under the root, and the constructor keeps the root, a divider, four text views and
 * the WebView as final fields. bind can also be called alone on a view that was inflated
 * elsewhere. If any lookup fails, no holder is built and the call ends in an exception.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Holder for a web content screen (web_content). It holds the title, subtitle, description and
 * footer texts, a divider and a WebView.
 */
public final class WebContentBinding implements ViewBinding {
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

    /**
     * Arguments are stored as given with no checks; bind passes them in the order of its lookups.
     */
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

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WebContentBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no parent layout params and the caller
        // adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static WebContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards lets the parent supply layout
        // params while bind still receives the layout's own root; passing attachToParent true
        // requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.web_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static WebContentBinding bind(View rootView) {
        // id always holds the id last tried, so after a break it names the view that was missing.
        int id;
        // The labelled block lets any failed lookup jump to the error path with one break; the
        // block can only be left by a break or by the return at its end.
        missingId: {
            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.titleView;
            MaterialTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            // Each lookup follows the same three steps, set id, find, break on null, so adding a
            // view means adding those steps before the return and a matching constructor argument.
            id = R.id.textView;
            MaterialTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.textView2;
            MaterialTextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView3;
            MaterialTextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView4;
            MaterialTextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.textView5;
            MaterialTextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.textView6;
            MaterialTextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            MaterialTextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            MaterialTextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.footerView;
            MaterialTextView footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }
            id = R.id.dividerView2;
            View dividerView2 = rootView.findViewById(id);
            if (dividerView2 == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.dividerView4;
            View dividerView4 = rootView.findViewById(id);
            if (dividerView4 == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // The root is not looked up but cast, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the NullPointerException below.
            return new WebContentBinding((ConstraintLayout) rootView, dividerView, titleView,
                    textView, textView2, textView3, textView4, textView5, textView6, subtitleView,
                    descriptionView, footerView, view, dividerView2, divider, dividerView4,
                    webView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind return only a holder whose
        // lookups all succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
