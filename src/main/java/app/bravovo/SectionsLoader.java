/*
 * Fetches the sections file for a BravoVo fragment. run shows the loading state, builds a URL with
 * a cache-busting parameter and subscribes to the view model's request, routing failure and
 * success through GetTagsJsonError and GetTagsJsonSuccess to a LoadDataResultCallback that holds
 * this presenter and the view. The subscription is kept in the model's CompositeDisposable, so
 * clearing that container cancels it.
 */
package app.bravovo;

import com.cylanix.b2c.android.api.viewmodels.BravoVoModel;
import com.cylanix.b2c.android.api.viewmodels.GetTagsJsonRequest;
import com.cylanix.b2c.android.api.viewmodels.GetTagsJsonError;
import com.cylanix.b2c.android.api.viewmodels.GetTagsJsonSuccess;
import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment;
import com.cylanix.b2c.android.main.bravoVo.LoadDataResultCallback;

import app.net.billing.FileRepository;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Starts loading the sections file for the view passed to run.
 */
public final class SectionsLoader implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final BravoVoPresenter presenter;

    @Override
    public final void run(Object o) {
        BravoVoPresenter presenter = this.presenter;
        // The argument must be an BravoVoView that is also an BravoVoFragment, otherwise the
        // casts throw ClassCastException.
        BravoVoView view = (BravoVoView) o;
        BravoVoFragment fragment = (BravoVoFragment) view;
        fragment.showLoading();
        // the timestamp parameter keeps the sections file from being served from a cache
        String fileUrl = new StringBuilder()
                .append(Intrinsics.stringPlus(EnvEnum.PROD == EnvEnum.STAGING
                        ? App.Companion.getContext().getString(R.string.static_url_staging) + "export-home/"
                        : App.Companion.getContext().getString(R.string.static_url_production) + "export-home/", "sections.json")).append("?b=")
                .append(System.currentTimeMillis()).toString();
        // The callback gets the same presenter and view, so results go back to the view that
        // started this load.
        LoadDataResultCallback listener = new LoadDataResultCallback(presenter, view);
        BravoVoModel model = fragment.getViewModel();
        // A fragment with no view model fails here with NullPointerException before any request is
        // made, but showLoading has already run.
        Objects.requireNonNull(model);
        CompositeDisposable disposables = model.disposables;
        FileRepository repository = model.getRepository();
        Objects.requireNonNull(repository);
        // The URL is used twice: getUrl builds the first request from it, and GetTagsJsonRequest
        // receives it too; the model's retryWithTokenRefresh gets both, along with the refresh
        // request.
        disposables.add(SubscribersKt.subscribeBy(
                model.retryWithTokenRefresh(repository.getApiService().getUrl(fileUrl), model.buildRefreshRequest(),
                        new GetTagsJsonRequest(model, fileUrl)),
                new GetTagsJsonError(listener, model),
                new GetTagsJsonSuccess(listener, model)));
    }

    public SectionsLoader(BravoVoPresenter presenter) {
        this.presenter = presenter;
    }
}
