/*
 * Holds one entry's id, title, updated text, optional links and optional type, and writes them
 * into a Parcel in a fixed order that EntriesCreator reads back, so any field change must be made
 * on both sides.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Entries(
    val id: String? = null,
    val title: String? = null,
    val updated: String? = null,
    val links: List<Links>? = null,
    val type: Type? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeString(updated)
        // A 0 or 1 flag before each nullable field lets the reader tell null apart from an empty
        // list.
        if (links == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(links.size)
            links.forEach { it.writeToParcel(out, flags) }
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entries> = EntriesCreator()
    }

}
