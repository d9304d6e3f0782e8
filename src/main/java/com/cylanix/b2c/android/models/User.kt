/*
 * Holds a user's profile and consent fields as optional strings, and can serialize them to JSON
 * with Gson.
 */
package com.cylanix.b2c.android.models

import com.google.gson.GsonBuilder
import java.io.Serializable

data class User(val given_name: String? = null,
                var family_name: String? = null,
                var email: String? = null,
                var password: String? = null,
                var gender: String? = null,
                var birthdate: String? = null,
                var address: String? = null,
                var privacy_accepted: String? = null,
                var marketing_accepted: String? = null) : Serializable {

    /**
     * Gson uses the property names unchanged as JSON keys, and by default leaves out any property
     * that is null.
     */
    fun encode(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this)
    }
}
