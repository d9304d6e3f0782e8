/*
 * Keeps the account screen's rows, section labels, dividers and notification switch together as
 * public final fields, so callers reach each view directly instead of searching the hierarchy
 * again. The single constructor copies each argument into the field of the same name and does
 * nothing else. getRoot hands back the ScrollView given as the first argument. Nothing here finds,
 * inflates or checks views, so a null argument stays null until a caller uses that field.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Account screen views (fragment_account): the rows, their labels and dividers, and the push
 * switch.
 * AccountFragment looks the views up itself and passes them in this order.
 */
public final class FragmentAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are not checked to sit inside this view.
     */
    public final ScrollView rootView;
    public final MaterialTextView btnAbbonamento;
    public final MaterialTextView btnAppInfo;
    public final MaterialTextView btnClearData;
    public final MaterialTextView btnContact;
    public final MaterialTextView btnCustomerService;
    public final MaterialTextView btnFaq;
    public final MaterialTextView btnFeedback;
    public final MaterialTextView btnGuide;
    public final MaterialTextView btnPassword;
    public final MaterialTextView btnPersonalData;
    public final MaterialTextView btnPrivacy;
    public final MaterialTextView btnRestorePurchase;
    public final MaterialTextView btnSignin;
    public final MaterialTextView btnSignup;
    public final MaterialTextView btnTerms;
    public final MaterialTextView clearDataView;
    /**
     * Dividers are typed as plain View, so callers get only View methods, such as visibility,
     * without a cast.
     */
    public final View dividerEight;
    public final View dividerEleven;
    public final View dividerFive;
    public final View dividerFour;
    public final View dividerNine;
    public final View dividerOne;
    public final View dividerSeven;
    /**
     * A field of its own, separate from dividerSeven; each is set from its own constructor
     * argument.
     */
    public final View dividerSeven1;
    public final View dividerSix;
    public final View dividerTen;
    public final View dividerThree;
    public final View dividerTwo;
    public final View dividerZero;
    public final MaterialTextView labelAccount;
    public final MaterialTextView labelData;
    public final MaterialTextView labelGeneral;
    public final MaterialTextView labelNotificationToggle;
    public final MaterialTextView labelSupport;
    /**
     * The only switch in the binding; this class neither reads nor sets its checked state.
     */
    public final SwitchMaterial notificationSwitch;

    /**
     * Arguments are positional and most share the type MaterialTextView or View, so two swapped
     * arguments still compile and put the wrong view in a field; the call site must follow this
     * parameter order exactly.
     */
    public FragmentAccountBinding(ScrollView rootView, MaterialTextView btnAbbonamento,
            MaterialTextView btnAppInfo, MaterialTextView btnClearData, MaterialTextView btnContact,
            MaterialTextView btnCustomerService, MaterialTextView btnFaq,
            MaterialTextView btnFeedback, MaterialTextView btnGuide, MaterialTextView btnPassword,
            MaterialTextView btnPersonalData, MaterialTextView btnPrivacy,
            MaterialTextView btnRestorePurchase, MaterialTextView btnSignin,
            MaterialTextView btnSignup, MaterialTextView btnTerms, MaterialTextView clearDataView,
            View dividerEight, View dividerEleven, View dividerFive, View dividerFour,
            View dividerNine, View dividerOne, View dividerSeven, View dividerSeven1,
            View dividerSix, View dividerTen, View dividerThree, View dividerTwo, View dividerZero,
            MaterialTextView labelAccount, MaterialTextView labelData,
            MaterialTextView labelGeneral, MaterialTextView labelNotificationToggle,
            MaterialTextView labelSupport, SwitchMaterial notificationSwitch) {
        // Each assignment stores the reference as passed, with no null check, so a bad lookup at
        // the call site only fails later, where the field is used.
        this.rootView = rootView;
        this.btnAbbonamento = btnAbbonamento;
        this.btnAppInfo = btnAppInfo;
        this.btnClearData = btnClearData;
        this.btnContact = btnContact;
        this.btnCustomerService = btnCustomerService;
        this.btnFaq = btnFaq;
        this.btnFeedback = btnFeedback;
        this.btnGuide = btnGuide;
        this.btnPassword = btnPassword;
        this.btnPersonalData = btnPersonalData;
        this.btnPrivacy = btnPrivacy;
        this.btnRestorePurchase = btnRestorePurchase;
        this.btnSignin = btnSignin;
        this.btnSignup = btnSignup;
        this.btnTerms = btnTerms;
        this.clearDataView = clearDataView;
        this.dividerEight = dividerEight;
        this.dividerEleven = dividerEleven;
        this.dividerFive = dividerFive;
        this.dividerFour = dividerFour;
        this.dividerNine = dividerNine;
        this.dividerOne = dividerOne;
        this.dividerSeven = dividerSeven;
        this.dividerSeven1 = dividerSeven1;
        this.dividerSix = dividerSix;
        this.dividerTen = dividerTen;
        this.dividerThree = dividerThree;
        this.dividerTwo = dividerTwo;
        this.dividerZero = dividerZero;
        this.labelAccount = labelAccount;
        this.labelData = labelData;
        this.labelGeneral = labelGeneral;
        this.labelNotificationToggle = labelNotificationToggle;
        this.labelSupport = labelSupport;
        this.notificationSwitch = notificationSwitch;
    }

    @Override
    public ScrollView getRoot() {
        // This is the same object passed in as rootView, not a new lookup.
        return rootView;
    }
}
