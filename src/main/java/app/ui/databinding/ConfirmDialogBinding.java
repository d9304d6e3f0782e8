/*
 * Groups a root constraint layout with a title, a subtitle and a button as final fields set once
 * by the constructor. It does not implement ViewBinding, so there is no getRoot, and callers reach
 * the top view through rootLayout directly.
 */
package app.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ConfirmDialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final MaterialTextView subtitleView;

    public ConfirmDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialButton confirmButton,
            MaterialTextView labelView,
            MaterialTextView subtitleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.subtitleView = subtitleView;
    }
}
