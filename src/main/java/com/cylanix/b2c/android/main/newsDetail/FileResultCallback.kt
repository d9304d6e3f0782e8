/*
 * Loads a saved offline copy of an article into the web view. It reads a folder name from
 * data.response and makes sure cacheDir/offline/<name> exists. If index.html is a file there, it
 * loads it as a file URL and returns while the loading indicator is still showing. If the key or
 * the file is missing, it hides the loading indicator instead.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailView
import com.cylanix.b2c.android.App
import org.json.JSONObject
import java.io.File

class FileResultCallback constructor(private val view: NewsDetailView) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        // getJSONObject throws JSONException when "data" is absent or is not an object.
        val data = result.getJSONObject("data")

        if (data.has("response")) {
            val filename = data.getString("response")

            val cacheDir: File = App.getContext().cacheDir

            val directory = File(cacheDir, "offline")
            if (!directory.exists()) {
                directory.mkdir()
            }

            val file = File(directory, filename)
            if (!file.exists()) {
                // A folder created here is still empty, so the index.html check below fails and
                // control falls through to hideLoading.
                file.mkdir()
            }

            val indexHtml = File(file, "index.html")
            if (indexHtml.exists() && indexHtml.isFile) {
                (view as NewsDetailActivity).mBinding.webView.loadUrl("file:///" + indexHtml.absolutePath)
                return
            }
        }

        (view as NewsDetailActivity).hideLoading()
    }
}
