/*
 * Session presenter for the news detail view; it holds a loaded flag and a JSON object that starts
 * empty.
 */
package app.news.detail;

import android.content.Context;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.base.response.SessionPresenter;

public final class NewsDetailPresenter extends SessionPresenter<NewsDetailView> {
    public boolean loaded;
    public JSONObject jsonData;

    public NewsDetailPresenter(Context context) {
        super(context);
        this.jsonData = new JSONObject();
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
