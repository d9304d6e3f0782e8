/*
 * Holds the views of the password layout for direct access. inflate builds the view tree and hands
 * its root to bind, which finds the two edit fields and their two layouts by id and passes them,
 * with that root, to the constructor. getRoot returns the root given to the constructor.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.cylanix.b2c.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Password change views (password): the current and the new password, each with its layout.
 */
public final class PasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText previousPasswordEdit;
    public final TextInputLayout previousPasswordLayout;
    public final TextInputEditText proposedPasswordEdit;
    public final TextInputLayout proposedPasswordLayout;

    public PasswordBinding(ConstraintLayout rootView, TextInputEditText previousPasswordEdit,
            TextInputLayout previousPasswordLayout, TextInputEditText proposedPasswordEdit,
            TextInputLayout proposedPasswordLayout) {
        this.rootView = rootView;
        this.previousPasswordEdit = previousPasswordEdit;
        this.previousPasswordLayout = previousPasswordLayout;
        this.proposedPasswordEdit = proposedPasswordEdit;
        this.proposedPasswordLayout = proposedPasswordLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, none of the root's layout_ attributes become LayoutParams, and the view is
     * left unattached.
     */
    public static PasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams from it; with attach false, the
        // view returned is the layout root, not the parent.
        View root = inflater.inflate(R.layout.password, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in order; the first one missing stops binding with a
     * NullPointerException naming its id.
     */
    public static PasswordBinding bind(View rootView) {
        int id;
        // id holds the id of the last lookup, so after a break it names the missing view; if both
        // edits exist but previousPasswordLayout does not, the message names
        // previousPasswordLayout.
        missingId: {
            id = R.id.previousPasswordEdit;
            TextInputEditText previousPasswordEdit = rootView.findViewById(id);
            if (previousPasswordEdit == null) {
                break missingId;
            }
            id = R.id.previousPasswordLayout;
            TextInputLayout previousPasswordLayout = rootView.findViewById(id);
            if (previousPasswordLayout == null) {
                break missingId;
            }
            id = R.id.proposedPasswordEdit;
            TextInputEditText proposedPasswordEdit = rootView.findViewById(id);
            if (proposedPasswordEdit == null) {
                break missingId;
            }
            id = R.id.proposedPasswordLayout;
            TextInputLayout proposedPasswordLayout = rootView.findViewById(id);
            if (proposedPasswordLayout == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new PasswordBinding((ConstraintLayout) rootView, previousPasswordEdit,
                    previousPasswordLayout, proposedPasswordEdit, proposedPasswordLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
