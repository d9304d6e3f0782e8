/*
 * Builds new success and failure handlers for each response and passes both to the presenter's
 * handleWithCallbacks. Both handlers get the same tag and type, so the key written on success
 * matches the key read on failure.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.selvaria.section.SectionDetailPresenter
import app.selvaria.section.SectionDetailView
import org.json.JSONObject

/**
 * Routes a section response: success shows it, failure falls back to the stored copy.
 */
class LoadDataResult(presenter: SectionDetailPresenter
, view: SectionDetailView, tag: String, type: String) : (JSONObject) -> Unit {

    private val view: SectionDetailView
    private val presenter: SectionDetailPresenter
    private val tag: String
    private val type: String


    init {
        this.view = view
        this.presenter = presenter
        this.tag = tag
        this.type = type
    }

    override fun invoke(result: JSONObject) {
        // The success handler also captures this result object, and that captured object is what
        // it parses and caches.
        with(presenter) { result.handleWithCallbacks(
            alwaysSucceed = false, checkSubscription = false,
            LoadDataSuccess(view, result, presenter, tag, type),
            LoadDataFailure(view, presenter, tag, type)
        ) }
    }
}
