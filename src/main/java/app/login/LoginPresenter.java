/*
 * Session presenter for the login view type; it adds a Firebase Analytics handle and nothing else
 * to the session behaviour.
 */
package app.login;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPresenter extends SessionPresenter<LoginView> {

    /**
     * Obtained once per presenter instance, when it is constructed.
     */
    public FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

    public LoginPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
