/*
 * Wraps the scroll_header layout, whose root is a ScrollView. bind looks up four child views, and
 * the constructor keeps the button, the image and the root, storing the root a second time as
 * scrollView. There is no inflate here, so bind needs a view that is already inflated.
 */
package app.ui.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import com.cylanix.b2c.android.R;

/**
 * The empty state of the SelvaRia screen (layout scroll_header): its scroll view is the root.
 */
public final class ScrollHeaderBinding implements ViewBinding {
  public final ScrollView rootView;
  public final ImageView imageView;

  public final MaterialButton btnCustomize;

  /**
   * When built through bind, this is always the same object as rootView, because bind passes
   * rootView for both.
   */
  public final ScrollView scrollView;

  /**
   * logoView and textDetails are required by bind but are not stored.
   */
  public ScrollHeaderBinding(ScrollView rootView, MaterialButton btnCustomize,
      MaterialTextView logoView, ImageView imageView,
      ScrollView scrollView, MaterialTextView textDetails) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.btnCustomize = btnCustomize;
    this.scrollView = scrollView;
  }

  @Override
  public ScrollView getRoot() {
      return rootView;
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static ScrollHeaderBinding bind(View rootView) {
      // Holds the id tried most recently, so after a break it names the view that was missing.
      int id;
      missingId: {
          id = R.id.btnCustomize;
          MaterialButton btnCustomize = rootView.findViewById(id);
          if (btnCustomize == null) {
              break missingId;
          }
          id = R.id.logoView;
          MaterialTextView logoView = rootView.findViewById(id);
          if (logoView == null) {
              break missingId;
          }
          id = R.id.imageView;
          ImageView imageView = rootView.findViewById(id);
          if (imageView == null) {
              break missingId;
          }
          id = R.id.textDetails;
          MaterialTextView textDetails = rootView.findViewById(id);
          if (textDetails == null) {
              break missingId;
          }
          // The root is cast to ScrollView for both arguments; a root of any other type throws
          // ClassCastException.
          return new ScrollHeaderBinding((ScrollView) rootView, btnCustomize, logoView, imageView,
                  (ScrollView) rootView, textDetails);
      }
      // Reached only through a break; getResourceName gives the readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
