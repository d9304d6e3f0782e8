/*
 * Holds the views of the sign-up layout for direct access. inflate builds the tree from the layout
 * and passes its root to bind, which looks up ten views by id in a fixed order and hands them,
 * with the root, to the constructor; getRoot then returns that root. Only the input layouts are
 * held, not the edit fields inside them.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cylanix.b2c.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Sign-up form views (sign_up): the five input layouts, the two consent boxes and the create
 * button.
 */
public final class SignUpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton createButton;
    public final TextInputLayout inputEmailLayout;
    public final TextInputLayout inputNameLayout;
    public final TextInputLayout inputPasswordLayout;
    public final TextInputLayout inputRepeatEmailLayout;
    public final TextInputLayout inputRepeatPasswordLayout;
    public final TextInputLayout inputSurnameLayout;
    public final MaterialCheckBox marketingCheckbox;
    public final MaterialCheckBox privacyPolicyCheckbox;
    public final MaterialTextView policyView;

    /**
     * Arguments are positional and follow this list, not the field order:
     * inputRepeatPasswordLayout comes after the two checkboxes. Two TextInputLayout arguments
     * swapped by mistake still compile and silently bind the wrong views.
     */
    public SignUpBinding(ConstraintLayout rootView, MaterialButton createButton,
            TextInputLayout inputEmailLayout, TextInputLayout inputNameLayout,
            TextInputLayout inputPasswordLayout, TextInputLayout inputRepeatEmailLayout,
            TextInputLayout inputSurnameLayout, MaterialCheckBox marketingCheckbox,
            MaterialCheckBox privacyPolicyCheckbox, TextInputLayout inputRepeatPasswordLayout,
            MaterialTextView policyView) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.inputEmailLayout = inputEmailLayout;
        this.inputNameLayout = inputNameLayout;
        this.inputPasswordLayout = inputPasswordLayout;
        this.inputRepeatEmailLayout = inputRepeatEmailLayout;
        this.inputSurnameLayout = inputSurnameLayout;
        this.marketingCheckbox = marketingCheckbox;
        this.privacyPolicyCheckbox = privacyPolicyCheckbox;
        this.inputRepeatPasswordLayout = inputRepeatPasswordLayout;
        this.policyView = policyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SignUpBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into LayoutParams
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root LayoutParams from it while
        // returning the root itself; attaching happens in the next step.
        View root = inflater.inflate(R.layout.sign_up, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static SignUpBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id on the first absent
        // view. With createButton present and inputEmailLayout absent, the message names
        // inputEmailLayout, and later views are never searched.
        missingId: {
            id = R.id.createButton;
            MaterialButton createButton = rootView.findViewById(id);
            if (createButton == null) {
                break missingId;
            }
            id = R.id.inputEmailLayout;
            TextInputLayout inputEmailLayout = rootView.findViewById(id);
            if (inputEmailLayout == null) {
                break missingId;
            }
            id = R.id.inputNameLayout;
            TextInputLayout inputNameLayout = rootView.findViewById(id);
            if (inputNameLayout == null) {
                break missingId;
            }
            id = R.id.inputPasswordLayout;
            TextInputLayout inputPasswordLayout = rootView.findViewById(id);
            if (inputPasswordLayout == null) {
                break missingId;
            }
            id = R.id.inputRepeatEmailLayout;
            TextInputLayout inputRepeatEmailLayout = rootView.findViewById(id);
            if (inputRepeatEmailLayout == null) {
                break missingId;
            }
            id = R.id.inputSurnameLayout;
            TextInputLayout inputSurnameLayout = rootView.findViewById(id);
            if (inputSurnameLayout == null) {
                break missingId;
            }
            id = R.id.marketingCheckbox;
            MaterialCheckBox marketingCheckbox = rootView.findViewById(id);
            if (marketingCheckbox == null) {
                break missingId;
            }
            id = R.id.privacyPolicyCheckbox;
            MaterialCheckBox privacyPolicyCheckbox = rootView.findViewById(id);
            if (privacyPolicyCheckbox == null) {
                break missingId;
            }
            // Lookups follow the constructor's order, so inputRepeatPasswordLayout is checked only
            // after both checkboxes. If it and marketingCheckbox are both absent, the checkbox is
            // the one reported.
            id = R.id.inputRepeatPasswordLayout;
            TextInputLayout inputRepeatPasswordLayout = rootView.findViewById(id);
            if (inputRepeatPasswordLayout == null) {
                break missingId;
            }
            id = R.id.policyView;
            MaterialTextView policyView = rootView.findViewById(id);
            if (policyView == null) {
                break missingId;
            }
            // Reached only when all ten views were found; rootView must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new SignUpBinding((ConstraintLayout) rootView, createButton, inputEmailLayout,
                    inputNameLayout, inputPasswordLayout, inputRepeatEmailLayout,
                    inputSurnameLayout, marketingCheckbox, privacyPolicyCheckbox,
                    inputRepeatPasswordLayout, policyView);
        }
        // getResourceName gives the full name in package:type/entry form, which the message then
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
