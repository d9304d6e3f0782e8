/*
 * Binds a User and a validation flag onto a form. It keeps three dirty bits, 0x1 for the user, 0x2
 * for the validation flag and 0x4 for invalidate-all, and executeBindings checks them with
 * separate masks, so a change to one value only touches its own views. The flag is applied to all
 * six inputs through setInputEnabled or setInputEditable, and the user's given name, family name,
 * email, birth date and gender fill five of them; the city input receives no text here. The
 * setters and invalidateAll raise bits under the lock and request a rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewHelpersKt;
import com.cylanix.b2c.android.R;

public class UserFormBindingImpl  extends UserFormBinding  {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.label_view, 7);
        viewIds.put(R.id.materialTextView7, 8);
        viewIds.put(R.id.inputNameLayout, 9);
        viewIds.put(R.id.inputSurnameLayout, 10);
        viewIds.put(R.id.inputEmailLayout, 11);
        viewIds.put(R.id.inputBirthLayout, 12);
        viewIds.put(R.id.inputGenderLayout, 13);
        viewIds.put(R.id.inputCityLayout, 14);
    }
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public UserFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 15 slots, and the private constructor's casts must follow them; for
        // example, slot 1 becomes givenNameInput, slot 2 familyNameInput and slot 4 birthInput.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, viewIds));
    }
    private UserFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );

        this.birthInput.setTag(null);
        this.cityInput.setTag(null);
        this.emailInput.setTag(null);
        this.genderInput.setTag(null);
        this.givenNameInput.setTag(null);
        this.familyNameInput.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // This tag lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Here 0x4 is the invalidate-all bit because 0x2 belongs to validationEnabled; it
                // passes both the 0x5 and 0x6 masks, so the first pass writes input states and
                // texts.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setValidationEnabled((Boolean) variable);
        }
        else if (4 == variableId) {
            setUser((com.cylanix.b2c.android.models.User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setValidationEnabled(boolean ValidationEnabled) {
        this.mValidationEnabled = ValidationEnabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setUser(@Nullable com.cylanix.b2c.android.models.User User2) {
        this.mUser = User2;
        synchronized(this) {
            // Flag 0 marks the user as changed. Property id 4 is the same id ProfileBindingImpl
            // uses for user.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock so a setter called during binding raises
        // a new bit for the next pass.
        long dirtyFlags = 0;
        // This stays false unless bit 0x2 or 0x4 is set, and it is only read inside the block
        // guarded by that same 0x6 mask.
        boolean validationEnabled = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userGetGiven_name = null;
        java.lang.String userGetFamily_name = null;
        java.lang.String userGetBirthdate = null;
        com.cylanix.b2c.android.models.User user = mUser;
        java.lang.String userGetEmail = null;
        java.lang.String userGetGender = null;

        // 0x5 is the user bit plus the invalidate-all bit; setUser(null) passes too and leaves all
        // five strings null.
        if ((dirtyFlags & 0x5L) != 0) {





                if (user != null) {
                    // read user.given_name
                    userGetGiven_name = user.getGiven_name();
                    // read user.family_name
                    userGetFamily_name = user.getFamily_name();
                    // read user.birthdate
                    userGetBirthdate = user.getBirthdate();
                    // read user.email
                    userGetEmail = user.getEmail();
                    // read user.gender
                    userGetGender = user.getGender();
                }
        }
        // For example, after only setValidationEnabled(true) the flags are 0x2: 0x2 & 0x6 is
        // nonzero but 0x2 & 0x5 is zero, so input states change while texts the user typed stay.
        if ((dirtyFlags & 0x6L) != 0) {
                validationEnabled = mValidationEnabled;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Birth and gender go through setInputEnabled, while city, email, given name and
            // family name go through setInputEditable, all with the same flag.
            ViewHelpersKt.setInputEnabled(this.birthInput, validationEnabled);
            ViewHelpersKt.setInputEditable(this.cityInput, validationEnabled);
            ViewHelpersKt.setInputEditable(this.emailInput, validationEnabled);
            ViewHelpersKt.setInputEnabled(this.genderInput, validationEnabled);
            ViewHelpersKt.setInputEditable(this.givenNameInput, validationEnabled);
            ViewHelpersKt.setInputEditable(this.familyNameInput, validationEnabled);
        }
        // This block runs after the state block in the same pass, so when both masks match, texts
        // are written into inputs whose state is already updated.
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the birth date goes through setFormattedDate; the other four strings go in as
            // plain text.
            ViewHelpersKt.setFormattedDate(this.birthInput, userGetBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, userGetEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderInput, userGetGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.givenNameInput, userGetGiven_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyNameInput, userGetFamily_name);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): validationEnabled
        flag 2 (0x4L): null
    flag mapping end*/
}
