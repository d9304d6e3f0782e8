/*
 * Turns a GET of one fixed URL, sent through the model's ApiService, into a no-argument function;
 * each invoke creates a new request Single.
 */
package com.cylanix.b2c.android.api.viewmodels

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

class GetTagsJsonRequest(private val model: BravoVoModel, private val fileUrl: String) : () -> Single<Response<ResponseBody>> {
    override fun invoke(): Single<Response<ResponseBody>> = model.repository.apiService.getUrl(fileUrl)
}
