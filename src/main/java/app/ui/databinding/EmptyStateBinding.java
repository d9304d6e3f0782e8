/*
 * Keeps only the root ConstraintLayout; the message view passed to the constructor is not stored.
 */
package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class EmptyStateBinding {
  public final ConstraintLayout rootView;

  public EmptyStateBinding(ConstraintLayout rootView, MaterialTextView messageView) {
    this.rootView = rootView;
  }

}
