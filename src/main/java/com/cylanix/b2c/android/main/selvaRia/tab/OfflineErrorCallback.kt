/*
 * Wraps a plain no-argument lambda as a Function0 that simply calls it.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

class OfflineErrorCallback(private val onFailed: () -> Unit) : Function0<Unit> {
    override fun invoke() = onFailed()
}
