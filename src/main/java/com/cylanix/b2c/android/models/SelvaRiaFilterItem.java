/*
 * Parcelable value of a position, a name and a suggestion flag, with field-by-field equality,
 * hashing and toString, and a Creator that reads the Parcel back in the order writeToParcel writes
 * it.
 */
package com.cylanix.b2c.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SelvaRiaFilterItem implements Parcelable {
    public static final Parcelable.Creator<SelvaRiaFilterItem> CREATOR = new Creator();
    public int position;
    public String name;
    public boolean isSuggestion;

    /**
     * Bit 1 of mask resets position to 0 and bit 4 resets isSuggestion to false; name is always
     * kept. E.g. mask 5 with (7, "x", true) yields (0, "x", false).
     */
    public SelvaRiaFilterItem(int position, String name, boolean isSuggestion, int mask) {
        position = (mask & 1) != 0 ? 0 : position;
        isSuggestion = (mask & 4) != 0 ? false : isSuggestion;
        this.position = position;
        this.name = name;
        this.isSuggestion = isSuggestion;
    }

    public SelvaRiaFilterItem(int position, String name, boolean isSuggestion) {
        this.position = position;
        this.name = name;
        this.isSuggestion = isSuggestion;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelvaRiaFilterItem)) {
            return false;
        }
        SelvaRiaFilterItem selvaRiaFilterItem = (SelvaRiaFilterItem) obj;
        if (this.position != selvaRiaFilterItem.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, selvaRiaFilterItem.name)) {
            return false;
        }
        return this.isSuggestion == selvaRiaFilterItem.isSuggestion;
    }

    @Override
    public int hashCode() {
        // The result is (name hash + position * 31) * 31 + (1 if suggestion, else 0); e.g.
        // position 2, name "a", suggestion true gives (97 + 62) * 31 + 1 = 4930. name is
        // dereferenced here, so it must not be null.
        int hashCode = (this.name.hashCode() + (this.position * 31)) * 31;
        boolean suggestion = this.isSuggestion;
        int suggestionHash = suggestion ? 1 : 0;
        return hashCode + suggestionHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newBuilderWithString("SelvaRiaFilterItem(position=");
        builder.append(this.position);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", isSuggestion=");
        builder.append(this.isSuggestion);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeString(this.name);
        // The flag travels as an int, 1 or 0, and is read back with any nonzero value meaning
        // true.
        parcel.writeInt(this.isSuggestion ? 1 : 0);
    }

    private static final class Creator implements Parcelable.Creator<SelvaRiaFilterItem> {
        @Override // android.os.Parcelable.Creator
        public SelvaRiaFilterItem createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the reads match the write order: int, string,
            // int.
            return new SelvaRiaFilterItem(parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public SelvaRiaFilterItem[] newArray(int size) {
            return new SelvaRiaFilterItem[size];
        }
    }
}
