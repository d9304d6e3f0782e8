package app.net.billing

import app.api.service.ApiService
import app.util.accessToken
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * File downloads of BravoVoModel: zip packages by absolute URL and on-air data by path.
 */
class FileRepository(val apiService: ApiService) {

  /**
   * A HEAD request: only the status and the headers (ETag) come back.
   */
  fun headFile(url: String): Single<Response<Void>> {
    return apiService.headUrl("Bearer ${getAccessToken()}", url)
  }

  /**
   * Streams the body, so a large zip is not held in memory.
   */
  fun downloadFile(url: String): Single<Response<ResponseBody>> {
    return apiService.getUrlWithAuth("Bearer ${getAccessToken()}", url)
  }

  fun downloadByPath(path: String): Single<Response<ResponseBody>> {
    return apiService.getEndpointWithHeaders(mapOf("Authorization" to "Bearer ${getAccessToken()}"), path)
  }

  fun getAccessToken(): String = accessToken()

}
