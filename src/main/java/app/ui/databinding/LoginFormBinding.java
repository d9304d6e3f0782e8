/*
 * Binds the login_form layout: inflate creates it, bind looks up ten views by id, and the
 * constructor keeps the root and six of them. The separator view, the frame layout and two text
 * views must be present for bind to succeed, yet the constructor drops them. So removing any of
 * these from the layout still makes binding fail.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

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
 * Login form views (login_form), each TextInputEditText field with a matching TextInputLayout
 * field.
 */
public final class LoginFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialTextView forgotPsView;

  public final MaterialButton loginButton;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout usernameLayout;

  public final TextInputEditText passwordInput;

  public final TextInputEditText usernameInput;

  /**
   * loginButton precedes forgotPsView here, while the fields list them the other way round. The
   * inputs come as usernameInput, usernameLayout, then passwordInput, passwordLayout.
   */
  public LoginFormBinding(ConstraintLayout rootView, MaterialButton loginButton,
      MaterialTextView forgotPsView, View view, FrameLayout layout,
      TextInputEditText usernameInput, TextInputLayout usernameLayout,
      TextInputEditText passwordInput, TextInputLayout passwordLayout,
      MaterialTextView loginMessageText, MaterialTextView passwordTitleText) {
    this.rootView = rootView;
    this.forgotPsView = forgotPsView;
    this.loginButton = loginButton;
    this.passwordLayout = passwordLayout;
    this.usernameLayout = usernameLayout;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  public static LoginFormBinding inflate(LayoutInflater inflater) {
      // No parent and no attachment, so the root gets no parent layout params.
      return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
      // Inflating with attach false returns the form's own root rather than the parent, which bind
      // needs.
      View root = inflater.inflate(R.layout.login_form, parent, false);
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
  public static LoginFormBinding bind(View rootView) {
      // Holds the id tried most recently, so after a break it names the missing view.
      int id;
      missingId: {
          id = R.id.loginButton;
          MaterialButton loginButton = rootView.findViewById(id);
          if (loginButton == null) {
              break missingId;
          }
          id = R.id.forgotPsView;
          MaterialTextView forgotPsView = rootView.findViewById(id);
          if (forgotPsView == null) {
              break missingId;
          }
          // view and layout are checked only so that a layout without them fails here; neither is
          // kept.
          id = R.id.view;
          View view = rootView.findViewById(id);
          if (view == null) {
              break missingId;
          }
          id = R.id.layout;
          FrameLayout layout = rootView.findViewById(id);
          if (layout == null) {
              break missingId;
          }
          id = R.id.usernameInput;
          TextInputEditText usernameInput = rootView.findViewById(id);
          if (usernameInput == null) {
              break missingId;
          }
          id = R.id.usernameLayout;
          TextInputLayout usernameLayout = rootView.findViewById(id);
          if (usernameLayout == null) {
              break missingId;
          }
          id = R.id.passwordInput;
          TextInputEditText passwordInput = rootView.findViewById(id);
          if (passwordInput == null) {
              break missingId;
          }
          id = R.id.passwordLayout;
          TextInputLayout passwordLayout = rootView.findViewById(id);
          if (passwordLayout == null) {
              break missingId;
          }
          // loginMessageText and passwordTitleText are likewise required by bind but not stored.
          id = R.id.loginMessageText;
          MaterialTextView loginMessageText = rootView.findViewById(id);
          if (loginMessageText == null) {
              break missingId;
          }
          id = R.id.passwordTitleText;
          MaterialTextView passwordTitleText = rootView.findViewById(id);
          if (passwordTitleText == null) {
              break missingId;
          }
          // Arguments follow the lookup order, not the field order. The cast throws
          // ClassCastException if the root is not a ConstraintLayout.
          return new LoginFormBinding((ConstraintLayout) rootView, loginButton, forgotPsView, view,
                  layout, usernameInput, usernameLayout, passwordInput, passwordLayout,
                  loginMessageText, passwordTitleText);
      }
      // Reached only through a break; the message carries the resource name of the last id tried.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
