/*
 * A Serializable record tying a tag to a zip file name and file URL.
 */
package com.cylanix.b2c.android.models

import java.io.Serializable

data class TagInfo(
    var index: Int = 0,
    var tag: String,
    var zipFileName: String,
    var fileUrl: String
) : Serializable
