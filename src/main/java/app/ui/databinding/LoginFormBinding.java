package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Login form views, each TextInputEditText field with a matching TextInputLayout field.
 */
public final class LoginFormBinding {
  public final ConstraintLayout rootView;

  public final MaterialTextView forgotPsView;

  public final MaterialButton loginButton;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout loginLayout;

  public final TextInputEditText passwordInput;

  public final TextInputEditText loginInput;

  /**
   * loginButton precedes forgotPsView here, while the fields list them the other way round. The
   * inputs come as loginInput, loginLayout, then passwordInput, passwordLayout.
   */
  public LoginFormBinding(ConstraintLayout rootView, MaterialButton loginButton,
      MaterialTextView forgotPsView, View view, FrameLayout layout,
      TextInputEditText loginInput, TextInputLayout loginLayout,
      TextInputEditText passwordInput, TextInputLayout passwordLayout,
      MaterialTextView loginMessageText, MaterialTextView passwordTitleText) {
    this.rootView = rootView;
    this.forgotPsView = forgotPsView;
    this.loginButton = loginButton;
    this.passwordLayout = passwordLayout;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.loginInput = loginInput;
  }

}
