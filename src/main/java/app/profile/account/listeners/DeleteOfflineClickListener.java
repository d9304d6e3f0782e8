/*
 * Deletes every row of the offline store when clicked. The main view model's offline DAO supplies
 * a deleteAll Completable, which runs on the view model's scheduler. It is subscribed with an
 * error handler and with a completion handler built around a DeletionSuccessAction bound to the
 * fragment.
 */
package app.profile.account.listeners;

import android.view.View;

import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.DeletionSuccessAction;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DeleteOfflineClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // The view model is resolved through the fragment's lazy holder, so the first click may be
        // the one that creates it.
        MainViewModel mainViewModel = (MainViewModel) instance.mainViewModelLazy.getValue();
        DeletionSuccessAction onSuccess = new DeletionSuccessAction(instance);
        Objects.requireNonNull(mainViewModel);
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // The subscription goes into the view model's disposables, so it lives as long as that
        // container and not as long as the click. DeleteOfflineError handles a failed delete, and
        // DeleteOfflineComplete, built with onSuccess, handles completion.
        mainViewModel.disposables.add(SubscribersKt.subscribeBy(mainViewModel.scheduleCompletable(mainViewModel.getOfflineDao().deleteAll()), mainViewModel.new DeleteOfflineError(), mainViewModel.new DeleteOfflineComplete(onSuccess)));
    }

    public DeleteOfflineClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
