/*
 * Binds the sign_up_form layout: inflate creates it and bind looks up twelve views in order. The
 * constructor keeps the button, the three input-and-layout pairs and the message view. The
 * separator view, the linear layout and two labels must be present for bind to succeed but are
 * dropped.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cylanix.b2c.android.R;

/**
 * Change-password form views (sign_up_form): the e-mail, the new password and its repeat, each
 * TextInputEditText with a TextInputLayout of the same prefix, and the code.
 */
public final class SignUpFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton signUpButton;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstLayout;

  public final TextInputEditText secondInput;

  public final TextInputLayout secondLayout;

  public final TextInputEditText thirdInput;

  public final TextInputLayout thirdLayout;

  public final MaterialTextView messageView;

  /**
   * Argument order follows bind's lookup order; layout comes between thirdLayout and the two
   * labels.
   */
  public SignUpFormBinding(ConstraintLayout rootView,
      MaterialButton signUpButton, View view, TextInputEditText firstInput,
      TextInputLayout firstLayout, TextInputEditText secondInput,
      TextInputLayout secondLayout, TextInputEditText thirdInput,
      TextInputLayout thirdLayout, LinearLayout layout, MaterialTextView firstLabel,
      MaterialTextView secondLabel, MaterialTextView messageView) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.messageView = messageView;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  public static SignUpFormBinding inflate(LayoutInflater inflater) {
      // No parent and no attachment, so the root gets no parent layout params.
      return inflate(inflater, null, false);
  }

  public static SignUpFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      // Inflating with attach false returns the form's own root rather than the parent, which bind
      // needs.
      View root = inflater.inflate(R.layout.sign_up_form, parent, false);
      if (attachToParent) {
          // A true attachToParent requires a non-null parent.
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Looks up each view in order; the first one missing stops binding with a
   * NullPointerException naming its id.
   */
  public static SignUpFormBinding bind(View rootView) {
      // Holds the id tried most recently, so after a break it names the missing view.
      int id;
      missingId: {
          id = R.id.signUpButton;
          MaterialButton signUpButton = rootView.findViewById(id);
          if (signUpButton == null) {
              break missingId;
          }
          // view is checked here only so that a layout without it fails; the constructor does not
          // keep it.
          id = R.id.view;
          View view = rootView.findViewById(id);
          if (view == null) {
              break missingId;
          }
          id = R.id.firstInput;
          TextInputEditText firstInput = rootView.findViewById(id);
          if (firstInput == null) {
              break missingId;
          }
          id = R.id.firstLayout;
          TextInputLayout firstLayout = rootView.findViewById(id);
          if (firstLayout == null) {
              break missingId;
          }
          id = R.id.secondInput;
          TextInputEditText secondInput = rootView.findViewById(id);
          if (secondInput == null) {
              break missingId;
          }
          id = R.id.secondLayout;
          TextInputLayout secondLayout = rootView.findViewById(id);
          if (secondLayout == null) {
              break missingId;
          }
          id = R.id.thirdInput;
          TextInputEditText thirdInput = rootView.findViewById(id);
          if (thirdInput == null) {
              break missingId;
          }
          id = R.id.thirdLayout;
          TextInputLayout thirdLayout = rootView.findViewById(id);
          if (thirdLayout == null) {
              break missingId;
          }
          // layout, firstLabel and secondLabel are also required but not stored; only messageView,
          // checked last, is kept.
          id = R.id.layout;
          LinearLayout layout = rootView.findViewById(id);
          if (layout == null) {
              break missingId;
          }
          id = R.id.firstLabel;
          MaterialTextView firstLabel = rootView.findViewById(id);
          if (firstLabel == null) {
              break missingId;
          }
          id = R.id.secondLabel;
          MaterialTextView secondLabel = rootView.findViewById(id);
          if (secondLabel == null) {
              break missingId;
          }
          id = R.id.messageView;
          MaterialTextView messageView = rootView.findViewById(id);
          if (messageView == null) {
              break missingId;
          }
          // The cast throws ClassCastException unless the root is a ConstraintLayout.
          return new SignUpFormBinding((ConstraintLayout) rootView, signUpButton, view, firstInput,
                  firstLayout, secondInput, secondLayout, thirdInput, thirdLayout, layout,
                  firstLabel, secondLabel, messageView);
      }
      // Reached only through a break; the message carries the resource name of the last id tried.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
