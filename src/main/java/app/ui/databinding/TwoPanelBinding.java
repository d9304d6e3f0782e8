/*
 * View binding for the two-panel include, used by ContentHomeBinding for its search bar. bind
 * casts the given view to ConstraintLayout, and getRoot returns it.
 */
package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.View;

public final class TwoPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public TwoPanelBinding(ConstraintLayout rootView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The included layout's root is its content panel too (two_panel). */
    public static TwoPanelBinding bind(View rootView) {
        // The cast throws ClassCastException if the view is not a ConstraintLayout. The same
        // object fills both fields.
        return new TwoPanelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
    }
}
