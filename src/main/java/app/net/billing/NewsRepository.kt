/*
 * Builds authenticated news and endpoint requests on top of ApiService, and each call sends a
 * Bearer header built from a fresh accessToken() call. getNews reads a saved JSON list of filter
 * items and splits it into three name lists plus an optional lowercase query. It then passes those
 * lists, with an optional cursor and start date, to getNewsFiltered. The other methods forward a
 * path or a small query map to the matching ApiService call unchanged.
 */
package app.net.billing

import app.api.service.ApiService
import prefs.PrefUtils
import app.util.accessToken
import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

class NewsRepository(val apiService: ApiService) {

  fun getNews(
      cursor: String? = null,
      startDate: String? = null,
  ): Single<Response<ResponseBody>> {
    val params = mutableMapOf<String, Any>()

    // The stored value is a JSON array of NewsFilerItem, and a missing key gives an empty list, so
    // no filters are sent.
    val pref = PrefUtils.preferences.getString("PrefUtils.PREF_NEWS_FILTER_ITEMS", null)
    val prefItems = when (pref == null) {
      true -> mutableListOf<NewsFilerItem>()
      else -> Gson().fromJson<MutableList<NewsFilerItem>>(
          pref,
          object : TypeToken<MutableList<NewsFilerItem>>() {}.type
      )
    }

    // The Triple is built as (types, plain items, content tags), so topics receives the type names
    // and retailers receives the plain item names.
    val (topics, retailers, tags) = when {
      prefItems.isNotEmpty() -> {
        // Only the first query item is used, and any later ones are ignored.
        prefItems.firstOrNull { it.isQuery }?.let {
          params["q"] = it.name.lowercase(Locale.getDefault())
        }
        // every item that is neither a type, the query nor a content tag, once there is any plain item
        val retailerNames = when (
          prefItems.any { !(it.isQuery || it.isType || it.isContentTag) }
        ) {
          true -> prefItems.filter { !(it.isType || it.isQuery || it.isContentTag) }.map { it.name }
          else -> emptyList()
        }
        val typeNames = when (prefItems.any { it.isType }) {
          true -> prefItems.filter { it.isType }.map {
            // Only the text after the first "=" is kept, then uppercased, so "kind=report" becomes
            // "REPORT", "a=b=c" becomes "B=C", and "news" becomes "NEWS".
            val name = when (it.name.contains("=")) {
              true -> it.name.substringAfter("=")
              else -> it.name
            }.uppercase(Locale.getDefault())
            name
          }
          else -> emptyList()
        }
        val tagNames = when (prefItems.any { it.isContentTag }) {
          true -> prefItems.filter { it.isContentTag }.map { it.name }
          else -> emptyList()
        }
        Triple(typeNames, retailerNames, tagNames)
      }
      else -> Triple(emptyList(), emptyList(), emptyList())
    }

    // A null argument leaves its key out of params, so the server sees no start_date or cursor at
    // all.
    if (startDate != null) {
      params["start_date"] = startDate
    }
    if (cursor != null) {
      params["cursor"] = cursor
    }
    return apiService.getNewsFiltered(
        "Bearer ${getAccessToken()}",
        topics,
        retailers,
        tags,
        params
    )
  }

  fun fetchWithParams(params: Map<String, String>): Single<Response<ResponseBody>> {
    return apiService.getNews("Bearer ${getAccessToken()}", params)
  }

  fun fetchPath(path: String): Single<Response<ResponseBody>> {
    return apiService.getEndpoint("Bearer ${getAccessToken()}", path)
  }

  fun fetchPathDefault(
      path: String,
      default: Boolean = true,
  ): Single<Response<ResponseBody>> {
    return when (default) {
      // With default true the path is requested with format=json added to the query.
      true -> apiService.getEndpointWithQuery("Bearer ${getAccessToken()}", path, mapOf("format" to "json"))
      else -> apiService.getEndpoint("Bearer ${getAccessToken()}", path)
    }
  }

  fun postOrDelete(path: String, delete: Boolean): Single<Response<ResponseBody>> {
    // True sends a DELETE, and false sends a POST with no body to the same path.
    return when (delete) {
      true -> apiService.deleteEndpoint("Bearer ${getAccessToken()}", path)
      else -> apiService.postEndpointNoBody("Bearer ${getAccessToken()}", path)
    }
  }

  fun fetchTopTags(collection: String?): Single<Response<ResponseBody>> {
    val query = mutableMapOf<String, String>()
    // A null collection sends an empty query map.
    collection?.let { query["collection"] = it }
    return apiService.getTopTags("Bearer ${getAccessToken()}", query)
  }

  fun fetchContentType(
      endPoint: String,
      type: String,
  ): Single<Response<ResponseBody>> {
    // The single type is sent under the array-style key content_types[].
    return apiService.getEndpointWithQuery("Bearer ${getAccessToken()}", endPoint, mapOf("content_types[]" to type))
  }

  fun getAccessToken(): String = accessToken()

}
