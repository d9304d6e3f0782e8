/*
 * Holds four optional strings and copies them through an Android Parcel, writing them in
 * declaration order and reading them back in that same order.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable

data class Links(
    val rel: String? = null,
    val href: String? = null,
    val type: String? = null,
    val block: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rel)
        parcel.writeString(href)
        parcel.writeString(type)
        parcel.writeString(block)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        /**
         * Reads must follow writeToParcel's order exactly; since all four fields are strings, a
         * swapped pair would silently put href into rel with no error.
         */
        override fun createFromParcel(parcel: Parcel): Links {
            return Links(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }

}
