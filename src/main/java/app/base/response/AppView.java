package app.base.response;

import app.bravelio.dao.BraveLio;

import j.Unit;
import j.s.a.Function0;
import j.s.a.Function1;

import org.json.JSONObject;

/**
 * Shared screen contract; the response handlers call hideLoading, showError, onFilterChanged,
 * navigateToLogin and finish on it.
 */
public interface AppView extends f.f.a.c.e_2 {
    void finish();

    void hideLoading();

    void navigateToLogin();

    void onFilterChanged();

    void reload();

    void refresh();

    void setResultListener(Function1<? super JSONObject, Unit> jsonCallback);

    void showConfirmation(String str, Function1<? super BraveLio, Unit> jsonCallback, Function0<Unit> aVar);

    void showError(String str, boolean z);

    void showErrorCode(int i, String str, boolean z);

    void showErrorResource(int i);

    void showIncompleteProfile();

    void showResult(BraveLio braveLio);
}
