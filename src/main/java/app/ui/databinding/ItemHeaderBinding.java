package app.ui.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the header row views. btnActionStart is accepted but not stored, so only btnAction can be
 * reached through this binding.
 */
public final class ItemHeaderBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnAction;
    public final MaterialTextView headerSubtitle;
    public final MaterialTextView headerTitle;
    public ItemHeaderBinding(ConstraintLayout rootView, ImageView btnAction,
            ImageView btnActionStart, MaterialTextView headerSubtitle,
            MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
    }
}
