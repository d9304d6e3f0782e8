/*
 * Stores the root and the date and title text views exactly as passed, with no lookups or null
 * checks of its own.
 */
package app.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class NewsItemBinding {
  public final ConstraintLayout rootView;

  public final MaterialTextView dateView;

  public final MaterialTextView titleView;

  public NewsItemBinding(ConstraintLayout rootView, MaterialTextView dateView,
      MaterialTextView titleView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.titleView = titleView;
  }

}
