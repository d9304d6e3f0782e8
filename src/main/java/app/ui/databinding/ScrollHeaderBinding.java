package app.ui.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * forgotPsView here is an ImageView, unlike the MaterialTextView of the same name in
 * LoginFormBinding.
 */
public final class ScrollHeaderBinding {
  public final ImageView forgotPsView;

  public final MaterialButton headerLayoutView;

  public final ScrollView mainPartView;

  public ScrollHeaderBinding(ScrollView rootView, MaterialButton headerLayoutView,
      MaterialTextView logoView, ImageView forgotPsView,
      ScrollView mainPartView, MaterialTextView textDetails) {
    this.forgotPsView = forgotPsView;
    this.headerLayoutView = headerLayoutView;
    this.mainPartView = mainPartView;
  }

}
