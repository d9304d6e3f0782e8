/*
 * Holds one filter entry whose name Gson maps from the JSON field "key", plus flags for selection
 * and kind.
 */
package com.cylanix.b2c.android.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsFilerItem(@SerializedName("key") var name: String, var isSelected: Boolean = false, var isQuery: Boolean = false, var isType: Boolean = false, var isTag: Boolean = false, var isContentTag: Boolean = false) : Serializable
