package com.cylanix.b2c.android.main.newsDetail

import app.util.ApiHelper
import app.util.ErrorMessages
import com.cylanix.b2c.android.models.Hit
import org.json.JSONObject

/**
 * The server's answer to a favourite toggle: on success the hit changes state and the icon
 * follows; an error answer shows its message.
 */
class FavouriteResultCallback(
    private val activity: NewsDetailActivity,
    private val hit: Hit,
) : (JSONObject) -> Unit {

    override fun invoke(result: JSONObject) {
        if (result.optJSONObject("data")?.optString("response") == "ok") {
            hit.isFavorite = !hit.isFavorite
            activity.showFavourite(hit.isFavorite)
        } else if (ApiHelper.hasErrorCode(result, null)) {
            activity.showError(ErrorMessages.getErrorMessage(result.getJSONObject("error").getString("code")), false)
        }
    }
}
