package app.ui.databinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Footer views: the root and its drop-down button, stored as passed without null checks.
 */
public final class FooterBinding {
  public final ConstraintLayout rootView;

    public final ImageButton dropDownButton;

    public FooterBinding(ConstraintLayout rootView, ImageButton dropDownButton,
            ConstraintLayout subTopLayout,
            MaterialTextView topText) {
      this.rootView = rootView;

      this.dropDownButton = dropDownButton;
    }

}
