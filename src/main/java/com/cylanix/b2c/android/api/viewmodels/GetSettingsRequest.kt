/*
 * Builds the authorized settings GET through the model's repository; getSettings invokes one
 * instance directly and passes another to rebuild the request.
 */
package com.cylanix.b2c.android.api.viewmodels

import com.cylanix.b2c.android.R
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

class GetSettingsRequest(private val model: AuthViewModel) : () -> Single<Response<ResponseBody>> {
    override fun invoke(): Single<Response<ResponseBody>> {
        return model.api.fetchWithAuth(model.getStringResource(R.string.settings))
    }

}
