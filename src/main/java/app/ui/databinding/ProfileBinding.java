/*
 * An abstract data binding for the activity_optional_data layout. It keeps eight input and button
 * views and holds a User in mUser, which getUser returns. setUser is left to a subclass, and
 * inflate delegates to ViewDataBinding.inflateInternal.
 */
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

public abstract class ProfileBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    // Assigned in the static initializer instead of at declaration, so it is not a compile-time
    // constant and is read at run time.
    DEFAULT_VALUE = 0;
  }

  public final TextInputEditText inputGender;

  public final TextInputLayout inputGenderLayout;

  public final TextInputEditText inputBirth;

  public final TextInputLayout inputBirthLayout;

  public final MaterialButton btnConfirm;

  public final MaterialTextView btnSkip;

  public final TextInputEditText inputCity;

  public final TextInputLayout inputCityLayout;

  /**
   * Read by getUser. Nothing in this class assigns it, so it stays null unless other code sets it.
   */
  public User mUser;

  public ProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnConfirm,
      MaterialTextView btnSkip, View view, LinearLayout layout,
      TextInputEditText inputBirth, TextInputLayout inputBirthLayout,
      TextInputEditText inputCity, TextInputLayout inputCityLayout,
      TextInputEditText inputGender, TextInputLayout inputGenderLayout,
      MaterialTextView firstLabel, MaterialTextView secondLabel) {
    // The first three arguments go to ViewDataBinding. Of the rest, the view, the linear layout
    // and the two labels are not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputGender = inputGender;
    this.inputGenderLayout = inputGenderLayout;
    this.inputBirth = inputBirth;
    this.inputBirthLayout = inputBirthLayout;
    this.btnConfirm = btnConfirm;
    this.btnSkip = btnSkip;
    this.inputCity = inputCity;
    this.inputCityLayout = inputCityLayout;
  }

  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment; the final null argument leaves the binding component unset.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_optional_data, null, false,
        null);
  }
}
