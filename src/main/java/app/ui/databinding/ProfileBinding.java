package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract ViewDataBinding for the profile screen; subclasses must implement setUser.
 */
public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Always 0; assigned once in the static block.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextInputEditText addressInput;

  public final TextInputLayout addressLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final MaterialButton editButton;

  public final MaterialTextView nameView;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  /**
   * Nothing in this class assigns mUser; it stays null until set from outside.
   */
  public User mUser;

  public ProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton editButton,
      MaterialTextView nameView, View view, LinearLayout layout,
      TextInputEditText emailInput, TextInputLayout emailLayout,
      TextInputEditText phoneInput, TextInputLayout phoneLayout,
      TextInputEditText addressInput, TextInputLayout addressLayout,
      MaterialTextView firstLabel, MaterialTextView secondLabel) {
    // Root view and local field count go straight to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.editButton = editButton;
    this.nameView = nameView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
  }

  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_optional_data, null, false,
        null);
  }
}
