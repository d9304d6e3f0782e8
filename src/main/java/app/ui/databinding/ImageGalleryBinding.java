/*
 * Holds the image gallery's root and four image views plus the close button. The constructor also
 * receives a frame layout and eight text views but stores none of them.
 */
package app.ui.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ImageGalleryBinding {
  public final ConstraintLayout rootView;

  public final ImageView fitPicButton;

  public final ImageButton galleryClose;

  public final ImageView originalSizeButton;

  public final ImageView previewPicView;

  public final ImageView pictureView;

  /**
   * Values are stored by parameter name, not position: galleryClose is the second argument,
   * although the fields list fitPicButton first.
   */
  public ImageGalleryBinding(ConstraintLayout rootView,
      ImageButton galleryClose, FrameLayout subTopLayout,
      ImageView fitPicButton, ImageView originalSizeButton,
      ImageView previewPicView, ImageView pictureView,
      MaterialTextView fileView, MaterialTextView photographerView,
      MaterialTextView sizeView, MaterialTextView firstLabel,
      MaterialTextView secondLabel, MaterialTextView thirdLabel,
      MaterialTextView fourthLabel, MaterialTextView fifthLabel) {
    this.rootView = rootView;
    this.fitPicButton = fitPicButton;
    this.galleryClose = galleryClose;
    this.originalSizeButton = originalSizeButton;
    this.previewPicView = previewPicView;
    this.pictureView = pictureView;
  }

}
