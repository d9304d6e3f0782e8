/*
 * Hands the stored result to the OnAir page: it saves data.hash on the presenter when present,
 * calls window.callFunction with "LOAD_ONAIR" and the serialized object, then hides loading.
 */
package com.cylanix.b2c.android.main.bravoVo.onAir

import app.onair.ui.OnAirPresenter
import app.onair.ui.OnAirView
import com.cylanix.b2c.android.App
import org.json.JSONObject

class OnAirResultCallback(
    private val result: JSONObject,
    private val presenter: OnAirPresenter,
    private val view: OnAirView
) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        val data = result.getJSONObject("data")
        if (data.has("hash")) {
            presenter.onAirHash = data.getString("hash")
        }
        val fragment = view as OnAirFragment
        // put changes the stored result itself, so theme ("dark" in night mode, otherwise "white")
        // is part of the script.
        result.put("theme", if (App.getInstance().isNightMode()) "dark" else "white")
        val script = "window.callFunction(\"LOAD_ONAIR\"," + result + ")"
        fragment.mBinding.webView.evaluateJavascript(script, null)
        fragment.hideLoading()
    }
}
