/*
 * A Serializable subscription record; only active_to, payment_method and package_label may be
 * null.
 */
package com.cylanix.b2c.android.models

import java.io.Serializable

data class Subscription(
    val active_from: String,
    val active_to: String?,
    val package_id: String,
    val is_trial: String,
    val payment_method: String? = null,
    val package_label: String? = null,
    val device_id: String,
) : Serializable
