/*
 * Error callback that hands the listener the model's errorToJson rendering of any Throwable.
 */
package com.cylanix.b2c.android.api.viewmodels

import org.json.JSONObject

class ChangePasswordError(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel
) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) = listener(model.errorToJson(error))

}
