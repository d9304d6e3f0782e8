/*
 * Keeps a frame layout and a text view, both passed to the constructor, and returns the frame from
 * getRoot so a caller can attach it and set the label text directly.
 */
package app.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final MaterialTextView labelView;

    public FrameLabelBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull MaterialTextView labelView) {
        this.rootFrame = rootFrame;
        this.labelView = labelView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
