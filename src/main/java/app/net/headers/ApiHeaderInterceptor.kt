package app.net.headers

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added as a network interceptor, so every request that goes on the wire asks for JSON.
 */
class ApiHeaderInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder().header("Accept", "application/json").build()
    return chain.proceed(request)
  }
}
