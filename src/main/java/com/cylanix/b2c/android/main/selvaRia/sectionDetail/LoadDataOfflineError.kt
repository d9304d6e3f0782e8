/*
 * Shows the failure message kept from the network error when no stored copy exists; the view must
 * be a BaseActivity or the cast throws.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.base.response.BaseActivity
import app.selvaria.section.SectionDetailView

class LoadDataOfflineError(view: SectionDetailView, message: String) : () -> Unit{
    private val message: String
    private val view: SectionDetailView
    init {
        this.message = message
        this.view = view
    }

    override fun invoke() {
        (view as BaseActivity<*, *>).showError(message, true)
    }
}
