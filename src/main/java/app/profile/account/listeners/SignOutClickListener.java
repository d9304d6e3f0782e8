/*
 * Signs the user out on click. It calls the API service's logout with a Bearer header built from
 * the stored access token and an endpoint read from a string resource. The call runs on the auth
 * view model's scheduler, and the result goes to a SignOutResultCallback bound to the fragment.
 */
package app.profile.account.listeners;

import android.view.View;

import app.net.billing.AccountRepository;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;
import com.cylanix.b2c.android.api.viewmodels.SignOutError;
import com.cylanix.b2c.android.api.viewmodels.SignOutSuccess;
import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.SignOutResultCallback;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SignOutClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        AuthViewModel authViewModel = instance.getAuthViewModel();
        SignOutResultCallback listener = new SignOutResultCallback(instance);
        Objects.requireNonNull(authViewModel);
        Intrinsics.checkNotNullParameter(listener, "listener");
        CompositeDisposable disposables = authViewModel.disposables;
        AccountRepository purchaseRepository = authViewModel.getApi();
        // The logout path comes from the R.string.logout resource, not a constant.
        String endPoint = authViewModel.getStringResource(R.string.logout);
        Objects.requireNonNull(purchaseRepository);
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        // stringPlus turns a null token into the text "Bearer null" instead of failing. The
        // subscription joins the view model's disposables. SignOutError gets both the listener and
        // the view model, and SignOutSuccess gets only the listener.
        disposables.add(SubscribersKt.subscribeBy(authViewModel.scheduleSingle(purchaseRepository.getApiService().logout(Intrinsics.stringPlus("Bearer ", purchaseRepository.getAccessToken()), endPoint)), new SignOutError(listener, authViewModel), new SignOutSuccess(listener)));
    }

    public SignOutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
