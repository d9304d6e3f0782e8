/*
 * Forwards an offline lookup failure to the wrapped onError function and does nothing else.
 */
package com.cylanix.b2c.android.main.newsDetail

class OfflineErrorCallback constructor(private val onError: Function0<Unit>) : Function0<Unit> {

    override fun invoke(): Unit {
        onError.invoke()
    }
}
