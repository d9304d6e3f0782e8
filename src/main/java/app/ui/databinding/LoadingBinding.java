package app.ui.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Loading screen binding; only the root layout is kept in a field.
 */
public final class LoadingBinding {
  public final ConstraintLayout rootView;

  public LoadingBinding(ConstraintLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
  }

}
