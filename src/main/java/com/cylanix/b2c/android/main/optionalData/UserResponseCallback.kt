/*
 * Fills the form from the user response. It parses "data" into a User with Gson, puts the address
 * locality into inputCity, and turns the gender into its label from gender_array before binding
 * the user.
 */
package com.cylanix.b2c.android.main.optionalData

import app.ui.optionaldata.OptionalDataPresenter
import app.ui.optionaldata.OptionalDataView
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.Address
import com.cylanix.b2c.android.models.User
import com.google.gson.Gson
import org.json.JSONObject

class UserResponseCallback(
    private val view: OptionalDataView,
    private val presenter: OptionalDataPresenter
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        // getString throws JSONException when "data" is missing.
        val user = Gson().fromJson(it.getString("data"), User::class.java)
        // Without "address", inputCity keeps whatever it already held.
        if (it.getJSONObject("data").has("address")) {
            val address =
                Gson().fromJson(
                    it.getJSONObject("data").getString("address"),
                    Address::class.java
                )
            (view as OptionalDataActivity).mBinding.inputCity.setText(address.locality)
        }

        // Matching ignores case, so "Male" becomes genderArray[0]. Any unmatched value becomes
        // null. gender_array must list male, female and other in that order.
        user.gender?.let { gender ->
            val genderArray = presenter.context.resources.getStringArray(R.array.gender_array)
            user.gender = when {
                gender.equals("male", true) -> genderArray[0]
                gender.equals("female", true) -> genderArray[1]
                gender.equals("other", true) -> genderArray[2]
                else -> null
            }
        }
        (view as OptionalDataActivity).mBinding.user = user
    }
}
