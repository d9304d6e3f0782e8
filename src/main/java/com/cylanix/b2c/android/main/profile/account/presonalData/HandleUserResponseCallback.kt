/*
 * Turns the user-profile reply into form content. It parses the "data" object into a User, fills
 * the city field from an optional "address", and replaces the raw gender value with its label from
 * gender_array. It then binds the user to the PersonalDataActivity form.
 */
package com.cylanix.b2c.android.main.profile.account.presonalData

import app.profile.personaldata.presenter.PersonalDataPresenter
import app.profile.personaldata.presenter.PersonalDataView
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.Address
import com.cylanix.b2c.android.models.User
import com.google.gson.Gson
import org.json.JSONObject

class HandleUserResponseCallback(private val view: PersonalDataView, private val presenter: PersonalDataPresenter): (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        val user = Gson().fromJson(it.getString("data"), User::class.java)
        // The city field is set only when "data" contains "address". Without that key the field
        // keeps its current text.
        if (it.getJSONObject("data").has("address")) {
            val address = Gson().fromJson(it.getJSONObject("data").getString("address"), Address::class.java)
            (view as PersonalDataActivity).binding.cityInput.setText(address.locality)
        }
        user.gender?.let {
            val genderArray = presenter.context.resources.getStringArray(R.array.gender_array)
            // Matching ignores case and maps to fixed positions in gender_array. For example,
            // "FEMALE" becomes genderArray[1], and any value other than male, female or other
            // becomes null.
            user.gender = when{
                it.equals("male", true) -> genderArray[0]
                it.equals("female", true) -> genderArray[1]
                it.equals("other", true) -> genderArray[2]
                else -> null
            }
        }
        (view as PersonalDataActivity).binding.user = user
    }
}
