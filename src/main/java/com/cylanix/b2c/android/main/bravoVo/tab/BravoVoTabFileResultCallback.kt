/*
 * Handles a successful download: data.response is used as a folder name under cache/offline, the
 * folders are created if missing, and that folder's index.html is loaded into the tab fragment. If
 * the key or the file is missing, nothing is shown and no error is reported.
 */
package com.cylanix.b2c.android.main.bravoVo.tab

import com.cylanix.b2c.android.App
import org.json.JSONObject
import java.io.File

class BravoVoTabFileResultCallback(private val view: BravoVoTabView) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        val data = result.getJSONObject("data")
        if (data.has("response")) {
            val pathName = data.getString("response")
            val cacheDir = App.getContext().cacheDir
            val offlineDir = File(cacheDir, "offline")
            if (!offlineDir.exists()) {
                offlineDir.mkdir()
            }
            val offlineSiteDir = File(offlineDir, pathName)
            if (!offlineSiteDir.exists()) {
                offlineSiteDir.mkdir()
            }
            val indexHtml = File(offlineSiteDir, "index.html")
            if (indexHtml.exists() && indexHtml.isFile()) {
                (view as BravoVoTabFragment).loadIndexFile(indexHtml)
            }
        }
    }
}
