/*
 * Hit is a data record of nullable strings, string lists, an optional int, a list of Entries and
 * boolean flags that can be passed between Android components as a Parcelable. writeToParcel
 * writes every field in one fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so both sides must change together: adding, dropping or reordering a field on one
 * side shifts every later read. The optional int and the Entries list are preceded by a 0/1
 * presence marker, and booleans travel as 0 or 1 ints.
 */
package com.cylanix.b2c.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class Hit(
        var id: String? = null,
        val kpm3id: String? = null,
        val url: String? = null,
        val type: String? = null,
        val content: String? = null,
        val contentclear: String? = null,
        val protagonist: List<String>? = null,
        val pubdate: String? = null,
        val section: String? = null,
        val categories: List<String>? = null,
        val site: String? = null,
        val auto_tags: List<String>? = null,
        val updated: String? = null,
        val sign: String? = null,
        val has_photo: String? = null,
        val has_video: String? = null,
        val breaking_news: Int? = null,
        val created: String? = null,
        val template: String? = null,
        val network: String? = null,
        var title: String? = null,
        val topic: String? = null,
        var share_url: String? = null,
        val tags: List<String>? = null,
        var isFavorite: Boolean = false,
        val entries: List<Entries>? = null,
        var duration: String? = null,
        var isBravoVo: Boolean = false,
        var isVideo: Boolean = false,
        var isPodcast: Boolean = false
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(kpm3id)
        out.writeString(url)
        out.writeString(type)
        out.writeString(content)
        out.writeString(contentclear)
        // writeStringList and createStringArrayList carry a null list through as null, so no
        // presence marker is needed for the string lists.
        out.writeStringList(protagonist)
        out.writeString(pubdate)
        out.writeString(section)
        out.writeStringList(categories)
        out.writeString(site)
        out.writeStringList(auto_tags)
        out.writeString(updated)
        out.writeString(sign)
        out.writeString(has_photo)
        out.writeString(has_video)
        if (breaking_news == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(breaking_news)
        }
        out.writeString(created)
        out.writeString(template)
        out.writeString(network)
        out.writeString(title)
        out.writeString(topic)
        out.writeString(share_url)
        out.writeStringList(tags)
        // Booleans are stored as ints, and the reader treats any non-zero value as true.
        out.writeInt(if (isFavorite) 1 else 0)
        // Entries are written as a marker, a count and then each element through
        // Entries.writeToParcel, so two entries give 1, 2, entry A, entry B. Entries' own write
        // and create code must also stay in step.
        if (entries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(entries.size)
            entries.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(duration)
        out.writeInt(if (isBravoVo) 1 else 0)
        out.writeInt(if (isVideo) 1 else 0)
        out.writeInt(if (isPodcast) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android's Parcel looks up
         * when rebuilding a Hit.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Hit> = object : Parcelable.Creator<Hit> {
            override fun createFromParcel(parcel: Parcel): Hit {
                val id: String? = parcel.readString()
                val kpm3id: String? = parcel.readString()
                val url: String? = parcel.readString()
                val type: String? = parcel.readString()
                val content: String? = parcel.readString()
                val contentclear: String? = parcel.readString()
                val protagonist: List<String>? = parcel.createStringArrayList()
                val pubdate: String? = parcel.readString()
                val section: String? = parcel.readString()
                val categories: List<String>? = parcel.createStringArrayList()
                val site: String? = parcel.readString()
                val auto_tags: List<String>? = parcel.createStringArrayList()
                val updated: String? = parcel.readString()
                val sign: String? = parcel.readString()
                val has_photo: String? = parcel.readString()
                val has_video: String? = parcel.readString()
                // The second readInt runs only when the marker is non-zero, so a null value
                // consumes just one int.
                val breaking_news: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val created: String? = parcel.readString()
                val template: String? = parcel.readString()
                val network: String? = parcel.readString()
                val title: String? = parcel.readString()
                val topic: String? = parcel.readString()
                val share_url: String? = parcel.readString()
                val tags: List<String>? = parcel.createStringArrayList()
                val isFavorite: Boolean = parcel.readInt() != 0
                // The count is read before the elements and used to size the list. An empty list,
                // written as 1 then 0, comes back as an empty list rather than null.
                val entries = parcel.run { if (readInt() == 0) null else { val count = readInt(); ArrayList<Entries>(count).apply { repeat(count) { add(Entries.CREATOR.createFromParcel(parcel)) } } } }
                val duration: String? = parcel.readString()
                val isBravoVo: Boolean = parcel.readInt() != 0
                val isVideo: Boolean = parcel.readInt() != 0
                val isPodcast: Boolean = parcel.readInt() != 0

                // The arguments are positional and must follow the constructor order. Swapping two
                // neighbouring String parameters would compile but silently exchange their values.
                return Hit(
                        id,
                        kpm3id,
                        url,
                        type,
                        content,
                        contentclear,
                        protagonist,
                        pubdate,
                        section,
                        categories,
                        site,
                        auto_tags,
                        updated,
                        sign,
                        has_photo,
                        has_video,
                        breaking_news,
                        created,
                        template,
                        network,
                        title,
                        topic,
                        share_url,
                        tags,
                        isFavorite,
                        entries,
                        duration,
                        isBravoVo,
                        isVideo,
                        isPodcast
                )
            }

            // newArray returns an all-null array of the requested size for Parcel to fill.
            override fun newArray(size: Int): Array<Hit?> = arrayOfNulls(size)
        }
    }
}
