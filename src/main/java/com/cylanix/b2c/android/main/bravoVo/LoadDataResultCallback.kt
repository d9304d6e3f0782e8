/*
 * Acts as a (JSONObject) -> Unit callback that turns a load result into tag data for the
 * presenter. Both branches end in a TagsResultConsumer run through presenter.runAction.
 */
package com.cylanix.b2c.android.main.bravoVo

import app.bravovo.BravoVoPresenter
import app.bravovo.BravoVoView
import app.bravovo.TagsResultConsumer
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.main.base.BaseFragment
import org.json.JSONObject

class LoadDataResultCallback(private val presenter: BravoVoPresenter, private val view: BravoVoView) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        with(presenter) { result.handleWithCallbacks(true, false, {
            // A response whose items key is absent or JSON null dispatches nothing.
            if (result.has("items") && !result.isNull("items")) presenter.runAction(TagsResultConsumer(result, presenter))
        }, {
            (view as BaseFragment<*, *>).findOfflineItem(OfflineKey.AGI_SELECT_TAGS.name, {
                // The second branch reads the entry stored under AGI_SELECT_TAGS; if it parses to
                // null, nothing runs.
                val json = it.json.parseJson()
                if (json != null) presenter.runAction(TagsResultConsumer(json, presenter))
            }, { (view as BaseFragment<*, *>).showError(it, false) })
        }) }
    }
}
