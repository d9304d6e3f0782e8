package app.ui.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the header row views. btnActionStart is accepted but not stored, so only iconView can be
 * reached through this binding.
 */
public final class ItemHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    public ItemHeaderBinding(ConstraintLayout rootLayout, ImageView iconView,
            ImageView btnActionStart, MaterialTextView subtitleView,
            MaterialTextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
