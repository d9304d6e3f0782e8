/*
 * Declares the screen operations that presenters and the view actions in this package call, and
 * extends Mosby's MvpView so a presenter can hold one. Errors can be shown in three forms: a raw
 * message, a code with a message, or a string resource. The closeOnBack flag is where the
 * handlers' showError and showDialog values end up.
 */
package app.base.response;

import app.bravelio.dao.BraveLio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Shared screen contract; the response handlers call hideLoading, showError, onSubscriptionRequired,
 * navigateToLogin and finish on it.
 */
public interface AppView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void fetchUserData(Function1<? super JSONObject, Unit> listener);

    void finish();

    void hideLoading();

    void navigateToLogin();

    void onSubscriptionRequired();

    void onSessionMissing();

    void showRegistration();

    void refresh();

    void fetchSettings(Function1<? super JSONObject, Unit> listener);

    void findOfflineItem(String itemId, Function1<? super BraveLio, Unit> onSuccess, Function0<Unit> onFailed);

    void showError(String message, boolean closeOnBack);

    void showErrorCode(int code, String message, boolean closeOnBack);

    void showErrorResource(int messageRes);

    void showIncompleteProfile();

    void saveOfflineItem(BraveLio braveLio);
}
