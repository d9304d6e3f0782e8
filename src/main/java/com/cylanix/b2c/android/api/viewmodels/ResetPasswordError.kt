/*
 * Error handler for resetPassword, passing the listener the model's errorToJson view of the
 * Throwable.
 */
package com.cylanix.b2c.android.api.viewmodels

import org.json.JSONObject

class ResetPasswordError(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = listener(model.errorToJson(error))

}
