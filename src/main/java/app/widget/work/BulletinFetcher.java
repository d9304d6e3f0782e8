package app.widget.work;

import android.content.Context;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.cylanix.b2c.android.widget.WidgetUpdateWork;
import com.cylanix.b2c.android.widget.WidgetUpdateWork$startWork$1$1;
import com.cylanix.b2c.android.widget.WidgetUpdateWork$startWork$1$2;

import app.util.AuthHeadersRequest;
import app.util.SuccessCallbackListener;
import app.util.VolleyErrorHandler;

import kotlin.Unit;

/**
 * Requests the bulletin collection for the widget worker. The result reaches completer through the
 * success and error callbacks.
 */
public final class BulletinFetcher {
    public final WidgetUpdateWork worker;

    public final Object fetchBulletin(e.f.a.a completer) {
        WidgetUpdateWork work = this.worker;
        String bulletinPath = work.getApplicationContext().getString(R.string.bulletin);
        // The result is bulletinPath + "?collection=agiselection", appended to the base URL below.
        String path = bulletinPath + "?collection=agiselection";

        Context context = work.getApplicationContext();
        WidgetUpdateWork$startWork$1$1 onSuccess = new WidgetUpdateWork$startWork$1$1(work, completer);
        WidgetUpdateWork$startWork$1$2 onError = new WidgetUpdateWork$startWork$1$2(completer);

        // Two different enum constants never compare equal, so this always picks the production
        // base URL.
        String baseUrl = App.getContext().getString(
                EnvEnum.PROD == EnvEnum.STAGING ? R.string.base_url_staging : R.string.base_url_production
        );

        String url = baseUrl + path;

        SuccessCallbackListener bulletin = new SuccessCallbackListener(onSuccess);
        VolleyErrorHandler errorListener = new VolleyErrorHandler(onError);

        AuthHeadersRequest req = new AuthHeadersRequest(0, url, bulletin, errorListener);

        // The request is only queued here. The method returns Unit before any response arrives.
        App.getInstance().addToRequestQueue(req);

        Unit result = Unit.INSTANCE;
        return result;
    }

    public BulletinFetcher(WidgetUpdateWork worker) {

        this.worker = worker;
    }


}
