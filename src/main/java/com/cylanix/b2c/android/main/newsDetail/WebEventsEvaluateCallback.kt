/*
 * Sends the result into the page's JavaScript. It adds a "theme" field ("dark" in night mode, else
 * "white") and evaluates window.callFunction("LOAD_MORE_TAKES", result), with the result inlined
 * as an object literal. The invoke argument and the script's return value are both ignored.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailView
import com.cylanix.b2c.android.App
import org.json.JSONObject

class WebEventsEvaluateCallback constructor(
    private val view: NewsDetailView,
    private val result: JSONObject,
) : Function1<JSONObject, Unit> {

    override fun invoke(data: JSONObject): Unit {
        val theme = if (App.getInstance().isNightMode()) "dark" else "white";
        // put changes the caller's JSONObject itself, so the theme field stays on it.
        result.put("theme", theme)

        val javascript = "window.callFunction(\"LOAD_MORE_TAKES\"," + result + ")";

        (view as NewsDetailActivity).mBinding.webView
            .evaluateJavascript(
                javascript,
                null
            );
    }
}
