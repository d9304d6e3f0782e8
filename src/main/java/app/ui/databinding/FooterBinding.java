package app.ui.databinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Footer views: the root and its back button, stored as passed without null checks.
 */
public final class FooterBinding implements ViewBinding {
  public final ConstraintLayout root;

    public final ImageButton backButton;

    public FooterBinding(ConstraintLayout root, ImageButton backButton,
            ConstraintLayout subTopLayout,
            MaterialTextView topText) {
      this.root = root;

      this.backButton = backButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
