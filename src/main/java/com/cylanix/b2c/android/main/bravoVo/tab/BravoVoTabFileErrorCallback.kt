/*
 * Runs when downloading a tab's file fails. It first looks for an extracted copy at
 * cache/offline/<name>/index.html, with the name taken from the file URL, and loads it into the
 * tab fragment. Without that copy it shows an error: a fixed resource message for error code
 * "100", or the given message otherwise.
 */
package com.cylanix.b2c.android.main.bravoVo.tab

import android.webkit.URLUtil
import com.cylanix.b2c.android.App
import app.util.ApiHelper
import org.json.JSONObject
import java.io.File

class BravoVoTabFileErrorCallback(
    private val fileUrl: String,
    private val view: BravoVoTabView,
    private val result: JSONObject,
    private val presenter: BravoVoTabPresenter
) : (String) -> Unit {
    override fun invoke(message: String) {
        var fileName: String = URLUtil.guessFileName(fileUrl, null, "application/zip")
        // the offline folder is named after the file without its extension
        if (fileName.contains(".") && fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."))
        }
        val cacheDir = App.getContext().cacheDir
        val offlineDir = File(cacheDir, "offline")
        if (!offlineDir.exists()) {
            offlineDir.mkdir()
        }
        val offlineSiteDir = File(offlineDir, fileName)
        if (!offlineSiteDir.exists()) {
            offlineSiteDir.mkdir()
        }
        val indexHtml = File(offlineSiteDir, "index.html")
        // A cached copy wins over any error, so the page still opens offline.
        if (indexHtml.exists() && indexHtml.isFile()) {
            (view as BravoVoTabFragment).loadIndexFile(indexHtml)
        } else if (ApiHelper.hasErrorCode(result, "100")) {
            view.showErrorMessage(presenter.getString(com.cylanix.b2c.android.R.string.error_downloading_resource))
        } else {
            view.showErrorMessage(message)
        }
    }
}
