/*
 * Wraps one optional type string as Parcelable, and @Keep stops shrinking tools from removing or
 * renaming the class.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Type(
    var type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            // A null written by writeToParcel reads back as null, so the round trip keeps the
            // default value.
            return Type(parcel.readString())
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }

}
