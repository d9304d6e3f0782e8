/*
 * Connects a WebView's page events to a BaseActivity's loading indicator, an optional callback, a
 * page dark-mode class and optional crash reporting. After a load, onPageFinished hides the loader
 * when showLoader is set. For .html URLs it then runs onLoaded and adds or removes
 * module-dark-mode on the root html element to match the app's night mode. Network errors always
 * hide the loader, while HTTP errors are reported through Crashes only when reportErrors is set.
 */
package app.ui.views;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylanix.b2c.android.App;
import com.microsoft.appcenter.crashes.Crashes;

import app.base.response.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import kotlin.text.StringsKt;

public class CustomWebViewClient extends WebViewClient {

    public final Function0<Unit> onLoaded;
    public final BaseActivity<?, ?> activity;
    public final boolean showLoader;
    public final boolean reportErrors;
    public CustomWebViewClient(
            BaseActivity<?, ?> baseActivity,
            boolean showLoader,
            boolean reportErrors,
            Function0<Unit> onLoaded
    ) {
        this.activity = baseActivity;
        this.showLoader = showLoader;
        this.reportErrors = reportErrors;
        this.onLoaded = onLoaded;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask
    public CustomWebViewClient(
            BaseActivity<?, ?> baseActivity,
            boolean showLoader,
            boolean reportErrors,
            Function0<Unit> onLoaded,
            int defaultsMask
    ) {
        // Bit 1 is not checked, so baseActivity is always the one passed in; for example a mask of
        // 6 gives showLoader true and reportErrors false, while onLoaded keeps the value passed.
        this(baseActivity,
                (defaultsMask & 2) != 0 ? true : showLoader,
                (defaultsMask & 4) != 0 ? false : reportErrors,
                (defaultsMask & 8) != 0 ? null : onLoaded);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(CustomWebViewClient.class.getSimpleName(), "onPageFinished: " + url);
        if (showLoader)
            this.activity.hideLoading();

        // The suffix check is case-sensitive, so a URL ending in .HTML, or with a query string
        // after .html, skips the callback and the dark-mode script.
        boolean isHtmlPage =(url != null && StringsKt.endsWith(url, ".html", false));
        if(isHtmlPage){
            if(this.onLoaded!=null){
                this.onLoaded.invoke();
            }

            String dark = "document.getElementsByTagName( 'html' )[0].classList.add('module-dark-mode')";
            String light =  "document.getElementsByTagName( 'html' )[0].classList.remove('module-dark-mode')";

            if(App.Companion.getInstance().isNightMode()){
                if (view != null) {
                    view.evaluateJavascript(dark, null);
                }
            } else {
                if (view != null) {
                    view.evaluateJavascript(light, null);
                }
            }
        }
    }

    public void onReceivedError(WebView view,
                                WebResourceRequest request,
                                WebResourceError error) {
        Log.d(CustomWebViewClient.class.getSimpleName(), "onReceivedError: " + (error==null? null:error.getDescription()));
        // Unlike onPageFinished, this hides the loader even when showLoader is false.
        this.activity.hideLoading();
    }


   public void onReceivedHttpError(WebView view,
                                  WebResourceRequest request,
                                  WebResourceResponse response) {
        Log.d(CustomWebViewClient.class.getSimpleName(), "onReceivedHttpError: " + (response==null ? null: response.getReasonPhrase()));
        if(this.reportErrors){
            // A null response yields a Throwable with a null message.
            Throwable t = new  Throwable(response==null?null:response.getReasonPhrase());
            // Queue the throwable as a handled error report
            Crashes.trackError(t);
        }
        super.onReceivedHttpError(view, request, response);
    }



}
