/*
 * Binds a User's birth date and gender into two text inputs; the other views are only mapped and
 * passed up to the ProfileBinding constructor. setUser and invalidateAll raise dirty bits and
 * request a rebind, and executeBindings takes and clears the bits under the lock. Whenever the
 * user bit or the invalidate-all bit is set, it writes both inputs; a null User writes null to
 * both.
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

public class ProfileBindingImpl  extends ProfileBinding  {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Views in slots 3 to 12 are found by id, while slot 0 (the root), 1 (inputBirth) and 2
        // (inputGender) come from binding tags, which is why only those three get setTag(null)
        // below.
        viewIds.put(R.id.label_view, 3);
        viewIds.put(R.id.subtitle_view, 4);
        viewIds.put(R.id.inputBirthLayout, 5);
        viewIds.put(R.id.inputGenderLayout, 6);
        viewIds.put(R.id.inputCityLayout, 7);
        viewIds.put(R.id.inputCity, 8);
        viewIds.put(R.id.divider, 9);
        viewIds.put(R.id.frameLayout2, 10);
        viewIds.put(R.id.btn_confirm, 11);
        viewIds.put(R.id.btn_skip, 12);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, and the casts in the private constructor must agree
        // with these slots; for example, slot 11 is passed as the first MaterialButton and slot 12
        // as a MaterialTextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, viewIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );

        this.inputBirth.setTag(null);
        this.inputGender.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This tag lets DataBindingUtil.getBinding(root) return this binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Starting with the invalidate-all bit makes the first pass write both inputs
                // before any setUser call.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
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
    public void setUser(@Nullable com.cylanix.b2c.android.models.User User) {
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together lets a setUser made during binding raise a new
        // bit and trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userGetGender = null;
        java.lang.String userGetBirthdate = null;
        com.cylanix.b2c.android.models.User user = mUser;

        // 0x3 is the user bit plus the invalidate-all bit, so setUser(null) also passes and leaves
        // both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.gender
                    userGetGender = user.getGender();
                    // read user.birthdate
                    userGetBirthdate = user.getBirthdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // inputBirth is given the formatted birthdate and inputGender the gender.
            ViewHelpersKt.setFormattedDate(this.inputBirth, userGetBirthdate);
            // TextViewBindingAdapter.setText skips the write when the input already holds the same
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputGender, userGetGender);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/
}
