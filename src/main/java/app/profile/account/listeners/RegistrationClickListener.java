/*
 * Records a registration analytics event on click, then opens sign-up through the fragment.
 */
package app.profile.account.listeners;

import android.os.Bundle;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // The event is logged before openSignUp. If the fragment's analytics field was never set,
        // the click throws and sign-up does not open.
        FirebaseAnalytics firebaseAnalytics = instance.analytics;
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The bundle carries an item id and a content type, and the event name is the same as
            // the item id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ACCOUNT_REG");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ACCOUNT_REGISTRAZIONE");
            firebaseAnalytics.logEvent("ACCOUNT_REG", bundle);
            instance.openSignUp();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public RegistrationClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
