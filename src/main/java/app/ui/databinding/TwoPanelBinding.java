package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Both fields are ConstraintLayouts, so swapping the two arguments still compiles.
 */
public final class TwoPanelBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentPanel;
    public TwoPanelBinding(ConstraintLayout rootView, ConstraintLayout contentPanel) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
    }
}
