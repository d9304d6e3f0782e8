/*
 * Carries a count, a list of Hit entries and an optional cursor, and flattens all three into a
 * Parcel that createFromParcel reads back in write order.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable

data class News(
    val total: Int = 0,
    val hits: List<Hit> = ArrayList(),
    val nextCursor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // The list length goes first so the reader knows how many Hit records follow; for example,
        // 3 hits write 3 and then three Hit blocks.
        parcel.writeInt(hits.size)
        for (hit in hits) hit.writeToParcel(parcel, flags)
        // The cursor sits after the hits, so it reads correctly only if each Hit consumes exactly
        // what it wrote.
        parcel.writeString(nextCursor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            return News(
                parcel.readInt(),
                arrayListOf<Hit>().also { list ->
                    val arraySize = parcel.readInt()
                    for (i in 0 until arraySize) {
                        list.add(Hit.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

}
