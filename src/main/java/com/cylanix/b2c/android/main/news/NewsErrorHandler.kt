/*
 * Shows the stored message through view.showError when invoked, passing false.
 */
package com.cylanix.b2c.android.main.news

import app.news.filter.NewsView

class NewsErrorHandler(private val view: NewsView, private val message: String) : () -> Unit {
    override fun invoke() {
        view.showError(message, false)
    }
}
