/*
 * Rebuilds an Entries from a Parcel in the exact order writeToParcel used: three strings, then a
 * flagged links list, then a flagged type.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable

class EntriesCreator : Parcelable.Creator<Entries> {
    override fun newArray(size: Int): Array<Entries?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): Entries = with(parcel) {
        Entries(
            readString(),
            readString(),
            readString(),
            when (readInt()) {
                0 -> null
                else -> {
                    // The count precedes the items, so flag 1 with size 2 reads two Links, while
                    // flag 1 with size 0 gives an empty list, not null.
                    val size = readInt()
                    ArrayList<Links>(size).apply {
                        for (index in 0 until size) {
                            add(Links.CREATOR.createFromParcel(this@with))
                        }
                    }
                }
            },
            when (readInt()) {
                0 -> null
                else -> Type.CREATOR.createFromParcel(this@with)
            }
        )
    }

}
