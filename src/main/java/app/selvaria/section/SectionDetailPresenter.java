/*
 * Presenter for the section detail screen that fetches a section's collection and passes the JSON
 * reply on. loadData needs an attached view that is a SectionDetailActivity: it takes the query
 * parameters and MainViewModel from that activity and gives getSelvaRiaCollection a LoadDataResult
 * callback carrying this presenter, the view, tag and type. handleResult wraps a reply in a
 * HandleResultSuccess for the same view. buildOfflineKey maps a section type and tag to a cache
 * key string. The view is held weakly, so both loadData and handleResult do nothing when viewRef
 * is null or its referent has been collected.
 */
package app.selvaria.section;

import android.content.Context;

import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.enums.OfflineKey;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.HandleResultSuccess;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.LoadDataResult;
import com.cylanix.b2c.android.models.News;

import app.base.response.SessionPresenter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads a section detail for the attached SectionDetailView and hands results to
 * SessionPresenter.handleWithSuccess.
 */
public final class SectionDetailPresenter extends SessionPresenter<SectionDetailView> {
    public News news;

    public SectionDetailPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Offline cache key of a section: the key for its type, then '_' and the tag.
    public final String buildOfflineKey(String tag, String type) {
        StringBuilder builder;
        OfflineKey key;
        // Matching is exact and case-sensitive: "Video" matches but "video" falls to the default;
        // a null type makes the String switch throw NullPointerException.
        switch (type) {
            case "agiselection":
                builder = new StringBuilder();
                key = OfflineKey.MY_AGI_SELECT;
                break;
            case "podcast":
                builder = new StringBuilder();
                key = OfflineKey.MY_AGI_PODCAST;
                break;
            case "sur":
                builder = new StringBuilder();
                key = OfflineKey.MY_AGI_SUR;
                break;
            case "Video":
                builder = new StringBuilder();
                key = OfflineKey.MY_AGI_VIDEO;
                break;
            // Any unlisted type gets the same key as "sur", MY_AGI_SUR.
            default:
                builder = new StringBuilder();
                key = OfflineKey.MY_AGI_SUR;
                break;
        }
        // Uses the enum constant's name, so tag "42" with type "podcast" gives
        // "MY_AGI_PODCAST_42"; a null tag is appended as the text "null".
        return builder.append(key.name()).append('_').append(tag).toString();
    }

    public final void loadData(String tag, String type) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(type, "type");
        WeakReference<SectionDetailView> viewRef = this.viewRef;
        MvpView view;
        if (viewRef == null) {
            view = null;
        } else {
            view = viewRef.get();
        }
        // Only runs while a view is attached.
        if (view != null) {
            SectionDetailView sectionDetailView = (SectionDetailView) view;
            LoadDataResult listener = new LoadDataResult(this, sectionDetailView, tag, type);
            // The cast assumes the attached view is a SectionDetailActivity; any other
            // SectionDetailView implementation fails here with ClassCastException.
            SectionDetailActivity activity = (SectionDetailActivity) sectionDetailView;
            Map<String, String> params = activity.buildQueryParams();
            MainViewModel mainViewModel = activity.mainViewModel;
            // mainViewModel is late-initialized on the activity; if it is not yet set, this throws
            // and no request is made.
            if (mainViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
            mainViewModel.getSelvaRiaCollection(params, listener);
        }
    }

    public final void handleResult(JSONObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        WeakReference<SectionDetailView> viewRef = this.viewRef;
        MvpView view;
        if (viewRef == null) {
            view = null;
        } else {
            view = viewRef.get();
        }
        // Only runs while a view is attached.
        if (view != null) {
            SectionDetailView sectionDetailView = (SectionDetailView) view;
            // All three flags are passed as false, whereas SelvaRiaTabPresenter.handleResult
            // passes true as the second.
            handleWithSuccess(result, false, false, false, new HandleResultSuccess(sectionDetailView, this));
        }
    }
}
