/*
 * Builds each request's Authorization value as "Bearer " plus the stored access token, read
 * through getAccessToken at call time, so a token saved after this repository was made is used by
 * the next call.
 */
package app.net.billing

import app.api.service.ApiService
import app.util.accessToken
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Account calls of AuthViewModel. Every call but postUnauthenticated carries the Bearer token.
 */
class AccountRepository(val apiService: ApiService) {

  fun fetchWithAuth(path: String): Single<Response<ResponseBody>> {
    return apiService.getEndpoint("Bearer ${getAccessToken()}", path)
  }

  fun patchAuthorized(path: String, body: RequestBody): Single<Response<ResponseBody>> {
    return apiService.patchEndpointWithAuth("Bearer ${getAccessToken()}", path, body)
  }

  fun putAuthorized(path: String, body: RequestBody): Single<Response<ResponseBody>> {
    return apiService.putEndpointWithAuth("Bearer ${getAccessToken()}", path, body)
  }

  fun postAuthorized(path: String, body: RequestBody): Single<Response<ResponseBody>> {
    return apiService.postEndpointWithAuth("Bearer ${getAccessToken()}", path, body)
  }

  fun deleteAuthorized(path: String): Single<Response<ResponseBody>> {
    return apiService.deleteEndpoint("Bearer ${getAccessToken()}", path)
  }

  /**
   * Posts the purchase JSON as Play returned it, with Play's signature of it in X-Signature.
   */
  fun verifyPurchase(path: String, purchase: Purchase): Single<Response<ResponseBody>> {
    // The body is Play's original JSON string, sent as it is; re-encoding a parsed purchase could
    // change it, and the signature would no longer match.
    val body = purchase.originalJson.toRequestBody("application/json; charset=utf-8".toMediaType())
    // The signature travels separately so the server can check the body against it.
    return apiService.postSigned("Bearer ${getAccessToken()}", purchase.signature, path, body)
  }

  fun postUnauthenticated(path: String, body: RequestBody): Single<Response<ResponseBody>> {
    return apiService.postEndpoint(path, body)
  }

  /**
   * The one place where the token is read; every authorized method above calls it once per
   * request.
   */
  fun getAccessToken(): String = accessToken()

}
