/*
 * Abstract base for a form that shows a User. It keeps text inputs and their layouts for the given
 * name, family name, email, birth date and gender, plus a city input and a header text, and holds
 * two bindable values: the User and a validation switch. A subclass supplies setUser and
 * setValidationEnabled, which decide how those values reach the views; getUser and
 * getValidationEnabled only read the fields back. inflate builds the form from the
 * activity_personal_data layout without a parent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylanix.b2c.android.R;

public abstract class UserFormBinding extends ViewDataBinding {

    /**
     * Always 0, so changes inside a User are not tracked. Assign again through setUser to
     * refresh.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText birthInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout birthLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText genderInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout genderLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText givenNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout givenNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText familyNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout familyNameLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView headerText;
    /**
     * Set only through setUser. The implementation reads the given name, family name, email,
     * birth date and gender from it.
     */
    @Bindable
    public com.cylanix.b2c.android.models.User mUser;
    /**
     * Starts as false by Java default until setValidationEnabled assigns it.
     */
    @Bindable
    public boolean mValidationEnabled;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each view is stored exactly as passed, so the subclass must cast the right mapped view into
     * each parameter position.
     */
    public UserFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText birthInput
        , com.google.android.material.textfield.TextInputLayout birthLayout
        , com.google.android.material.textfield.TextInputEditText cityInput
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputEditText genderInput
        , com.google.android.material.textfield.TextInputLayout genderLayout
        , com.google.android.material.textfield.TextInputEditText givenNameInput
        , com.google.android.material.textfield.TextInputLayout givenNameLayout
        , com.google.android.material.textfield.TextInputEditText familyNameInput
        , com.google.android.material.textfield.TextInputLayout familyNameLayout
        , com.google.android.material.textview.MaterialTextView headerText
        , com.google.android.material.textview.MaterialTextView subheaderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthInput = birthInput;
        this.birthLayout = birthLayout;
        this.cityInput = cityInput;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.genderInput = genderInput;
        this.genderLayout = genderLayout;
        this.givenNameInput = givenNameInput;
        this.givenNameLayout = givenNameLayout;
        this.familyNameInput = familyNameInput;
        this.familyNameLayout = familyNameLayout;
        this.headerText = headerText;
    }

    /**
     * In UserFormBindingImpl this stores the value, raises bit 0x2 and requests a rebind.
     */
    public abstract void setValidationEnabled(boolean validationEnabled);

    public abstract void setUser(@Nullable com.cylanix.b2c.android.models.User User2);

    @Nullable
    public com.cylanix.b2c.android.models.User getUser() {
        return mUser;
    }

    /**
     * Returns false until setValidationEnabled(true) has run.
     */
    public boolean getValidationEnabled() {
        return mValidationEnabled;
    }

    /**
     * With no parent and attachToRoot false, the inflated root gets no parent layout params, and
     * the caller must add it to a hierarchy itself; no binding component is supplied.
     */
    public static UserFormBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_data, null,
                false, null);
    }
}
