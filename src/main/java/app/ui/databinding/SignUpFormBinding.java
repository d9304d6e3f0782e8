package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Sign-up form views; each TextInputEditText field has a TextInputLayout field of the same prefix.
 */
public final class SignUpFormBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton signUpButton;

  public final TextInputEditText usernameInput;

  public final TextInputLayout usernameLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final MaterialTextView messageView;

  /**
   * Arguments are positional and ordered differently from the fields: signUpButton precedes the
   * inputs and messageView comes last, so callers must follow this list.
   */
  public SignUpFormBinding(ConstraintLayout rootView,
      MaterialButton signUpButton, View view, TextInputEditText usernameInput,
      TextInputLayout usernameLayout, TextInputEditText emailInput,
      TextInputLayout emailLayout, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, LinearLayout layout, MaterialTextView firstLabel,
      MaterialTextView secondLabel, MaterialTextView messageView) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.messageView = messageView;
  }

}
