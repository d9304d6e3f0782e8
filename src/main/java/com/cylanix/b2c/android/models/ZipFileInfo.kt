/*
 * Serializable model carrying a single nullable etag string that can be reassigned after creation.
 */
package com.cylanix.b2c.android.models

import java.io.Serializable

data class ZipFileInfo(var etag: String?) : Serializable
