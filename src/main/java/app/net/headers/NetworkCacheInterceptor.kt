/*
 * Rewrites the Cache-Control header of every outgoing request according to current connectivity.
 * When the active network has Wi-Fi, cellular or Ethernet transport, the request accepts cached
 * responses up to 60 seconds old. Otherwise it asks for cached data only and accepts entries up to
 * a week stale.
 */
package app.net.headers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCacheInterceptor(private val context: Context) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, null capabilities, or any transport other than these three all count as
    // offline.
    val isOnline = manager.activeNetwork?.let { network ->
        network to manager.getNetworkCapabilities(network)
      }?.let { (_, capabilities) ->
        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET))
      } ?: false

    val maxAge: Int
    val maxStale: Int

    if (isOnline) {
      maxAge = 60
      // header() replaces any Cache-Control header already set on the request.
      request = request.newBuilder().header("Cache-Control", "public, max-age=$maxAge").build()
    } else { // set only-if-cached, max-stale(week) 7*24*60*60
      maxStale = 7 * 24 * 60 * 60
      request = request.newBuilder()
            .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
            .build()
    }
    return chain.proceed(request)
  }
}
