/*
 * Keeps the constraint layout and image button passed to its constructor, so callers can use the
 * button without a view lookup, and reports that layout as the root under the ViewBinding
 * contract.
 */
package app.ui.databinding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class ActionImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton actionButton;

    public ActionImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton actionButton,
            ConstraintLayout root,
            MaterialTextView labelView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    /**
     * getRoot hands back rootLayout exactly as stored, with no lookup or null check.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
