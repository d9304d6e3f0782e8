/*
 * Each call runs onFailed once, and nothing else is kept.
 */
package com.cylanix.b2c.android.api.viewmodels

/**
 * Forwards to onFailed.
 */
class OfflineItemFailedAction(private val onFailed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFailed.invoke()
    }
}
