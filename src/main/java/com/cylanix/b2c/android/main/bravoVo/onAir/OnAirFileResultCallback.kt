/*
 * Handles a result whose data.response names a folder under the app cache's offline directory. It
 * creates that folder path if needed and loads the folder's index.html into the OnAir fragment's
 * web view. If the key or the file is missing, it hides the loading indicator instead.
 */
package com.cylanix.b2c.android.main.bravoVo.onAir

import app.onair.ui.OnAirView
import android.util.Log
import com.cylanix.b2c.android.App
import org.json.JSONObject
import java.io.File

class OnAirFileResultCallback(private val view: OnAirView) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        val data = result.getJSONObject("data")
        if (data.has("response")) {
            val response = data.getString("response")
            val cacheDir = App.getContext().cacheDir
            val offlineDir = File(
                cacheDir,
                "offline"
            )
            if (!offlineDir.exists()) {
                offlineDir.mkdir()
            }
            val offlineSiteDir = File(offlineDir, response)
            if (!offlineSiteDir.exists()) {
                offlineSiteDir.mkdir()
            }
            val indexHtml = File(offlineSiteDir, "index.html")
            if (indexHtml.exists() && indexHtml.isFile()) {
                // The view must be an OnAirFragment, or the cast throws ClassCastException.
                val fragment = view as OnAirFragment
                Log.d(fragment.logTag, "loadFile: " + indexHtml.path)
                fragment.mBinding.webView.loadUrl("file:///" + indexHtml.absolutePath)
                // On this path hideLoading is not called.
                return
            }
        }
        (view as OnAirFragment).hideLoading()
    }
}
