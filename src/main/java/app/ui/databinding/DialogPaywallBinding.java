/*
 * View binding for the paywall dialog: bind checks that the four buttons and six text views exist
 * under the given ScrollView, then builds the holder. The holder keeps the four buttons and the
 * root. There is no inflate method, so the caller inflates the layout first and passes its root to
 * bind. A missing view raises a NullPointerException that names the view's id, and getRoot returns
 * the root ScrollView.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.cylanix.b2c.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the paywall's views. Only the four buttons are stored; the six text views and
 * scrollView are accepted and dropped.
 */
public final class DialogPaywallBinding implements ViewBinding {
    public final ScrollView rootScrollView;
    public final MaterialTextView btnLogin;
    public final MaterialButton btnRegister;
    public final MaterialTextView btnResetPurchase;
    public final MaterialButton btnSubscribe;
    public DialogPaywallBinding(ScrollView rootView, MaterialTextView btnLogin,
            MaterialButton btnRegister, MaterialTextView btnResetPurchase,
            MaterialButton btnSubscribe, MaterialTextView materialTextView,
            MaterialTextView materialTextView2, MaterialTextView materialTextView3,
            MaterialTextView materialTextView4, MaterialTextView materialTextView5,
            MaterialTextView materialTextView6, ScrollView scrollView) {
        // The root is kept for getRoot. The trailing scrollView argument receives the same root
        // from bind.
        this.rootScrollView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnResetPurchase = btnResetPurchase;
        this.btnSubscribe = btnSubscribe;
    }
    /**
     * Requires an already inflated paywall view whose root is a ScrollView. bind itself creates no
     * views.
     */
    public static DialogPaywallBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so that, after a break, it names the view that
            // was missing.
            id = R.id.btn_login;
            // A view with this id but a different class makes the cast throw ClassCastException
            // rather than the NullPointerException below.
            MaterialTextView btnLogin = (MaterialTextView) rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.btn_register;
            MaterialButton btnRegister = (MaterialButton) rootView.findViewById(id);
            if (btnRegister == null) {
                break missingId;
            }
            id = R.id.btn_reset_purchase;
            MaterialTextView btnResetPurchase = (MaterialTextView) rootView.findViewById(id);
            if (btnResetPurchase == null) {
                break missingId;
            }
            id = R.id.btn_subscribe;
            MaterialButton btnSubscribe = (MaterialButton) rootView.findViewById(id);
            if (btnSubscribe == null) {
                break missingId;
            }
            // The six text views must all be present for bind to succeed, even though the
            // constructor does not keep them.
            id = R.id.materialTextView;
            MaterialTextView materialTextView = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView == null) {
                break missingId;
            }
            id = R.id.materialTextView2;
            MaterialTextView materialTextView2 = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView2 == null) {
                break missingId;
            }
            id = R.id.materialTextView3;
            MaterialTextView materialTextView3 = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView3 == null) {
                break missingId;
            }
            id = R.id.materialTextView4;
            MaterialTextView materialTextView4 = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView4 == null) {
                break missingId;
            }
            id = R.id.materialTextView5;
            MaterialTextView materialTextView5 = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView5 == null) {
                break missingId;
            }
            id = R.id.materialTextView6;
            MaterialTextView materialTextView6 = (MaterialTextView) rootView.findViewById(id);
            if (materialTextView6 == null) {
                break missingId;
            }
            // rootView is passed twice, as the root and as scrollView, and both casts require a
            // ScrollView.
            return new DialogPaywallBinding((ScrollView) rootView, btnLogin, btnRegister,
                    btnResetPurchase, btnSubscribe, materialTextView, materialTextView2,
                    materialTextView3, materialTextView4, materialTextView5, materialTextView6,
                    (ScrollView) rootView);
        }
        // Converts the numeric id to its resource name, so the exception names the first view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }
}
