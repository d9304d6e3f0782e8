/*
 * Builds the bulletin URL from a base URL string resource, the bulletin path resource and a fixed
 * collection query, then queues an authenticated GET on the application's Volley queue.
 */
package app.widget.work;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cylanix.b2c.android.widget.WidgetUpdateWork;

import app.util.AuthHeadersRequest;
import app.util.SuccessCallbackListener;
import app.util.VolleyErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Requests the bulletin collection for the widget worker. The result reaches the worker through the
 * success and error callbacks.
 */
public final class BulletinFetcher {
    public final WidgetUpdateWork worker;

    /**
     * Returns Unit.INSTANCE as soon as the request is queued, so the JSON never comes back as the
     * return value; onSuccess or onError runs later.
     */
    public final Object fetchBulletin(Function1<? super JSONObject, Unit> onSuccess, Function1<? super VolleyError, Unit> onError) {
        WidgetUpdateWork work = this.worker;
        String bulletinPath = work.getApplicationContext().getString(R.string.bulletin);
        // For example, a bulletin resource of /bulletin gives /bulletin?collection=agiselection,
        // which is appended to the base URL without adding any separator.
        String path = bulletinPath + "?collection=agiselection";

        String baseUrl = App.getContext().getString(
                EnvEnum.PROD == EnvEnum.STAGING ? R.string.base_url_staging : R.string.base_url_production
        );

        String url = baseUrl + path;

        SuccessCallbackListener successListener = new SuccessCallbackListener(onSuccess);
        VolleyErrorHandler errorListener = new VolleyErrorHandler(onError);

        AuthHeadersRequest req = new AuthHeadersRequest(Request.Method.GET, url, successListener, errorListener);

        App.getInstance().addToRequestQueue(req);

        return Unit.INSTANCE;
    }

    public BulletinFetcher(WidgetUpdateWork worker) {

        this.worker = worker;
    }


}
