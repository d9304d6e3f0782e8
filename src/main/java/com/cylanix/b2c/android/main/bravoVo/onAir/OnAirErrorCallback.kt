/*
 * Logs the given error message under the presenter's log tag and does nothing else with it.
 */
package com.cylanix.b2c.android.main.bravoVo.onAir

import app.onair.ui.OnAirPresenter
import android.util.Log

class OnAirErrorCallback(private val presenter: OnAirPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.d(presenter.logTag, "handleResult: Error $message")
    }
}
