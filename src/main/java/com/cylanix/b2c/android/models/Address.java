/*
 * Parcelable value holding five optional address strings: locality, country, region, postal code
 * and street address. Equality, hashing and toString all cover the five fields and treat null as
 * an ordinary value; writeToParcel and the Creator move them through a Parcel in the same fixed
 * order.
 */
package com.cylanix.b2c.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Address implements Parcelable {
    public static final Parcelable.Creator<Address> CREATOR = new Creator();
    public String locality;
    public String country;
    public String region;
    public String postalCode;
    public String streetAddress;

    public Address(String locality, String country, String region, String postalCode, String streetAddress, int mask) {
        this.locality = (mask & 1) != 0 ? null : locality;
        this.country = null;
        this.region = null;
        this.postalCode = null;
        this.streetAddress = null;
    }

    /**
     * Mask 31 has bit 1 set, so the masked constructor leaves locality null, and that constructor
     * nulls the other fields too, giving an all-null Address.
     */
    public Address() {
        this(null, null, null, null, null, 31);
    }

    public Address(String locality, String country, String region, String postalCode, String streetAddress) {
        this.locality = locality;
        this.country = country;
        this.region = region;
        this.postalCode = postalCode;
        this.streetAddress = streetAddress;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(obj instanceof Address)) {
            return false;
        }
        Address address = (Address) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.locality, address.locality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, address.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, address.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, address.postalCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.streetAddress, address.streetAddress);
    }

    @Override
    public int hashCode() {
        String localityValue = this.locality;
        int streetAddressHash = 0;
        // Each field is folded as h = h * 31 + fieldHash, with null counting as 0; e.g. only
        // streetAddress "a" gives 97, and only locality "a" gives 97 * 31^4 = 89581537.
        int localityHash = (localityValue == null ? 0 : localityValue.hashCode()) * 31;
        String countryValue = this.country;
        int countryHash = (localityHash + (countryValue == null ? 0 : countryValue.hashCode())) * 31;
        String regionValue = this.region;
        int regionHash = (countryHash + (regionValue == null ? 0 : regionValue.hashCode())) * 31;
        String postalCodeValue = this.postalCode;
        int postalCodeHash = (regionHash + (postalCodeValue == null ? 0 : postalCodeValue.hashCode())) * 31;
        String streetAddressValue = this.streetAddress;
        if (streetAddressValue != null) {
            streetAddressHash = streetAddressValue.hashCode();
        }
        return postalCodeHash + streetAddressHash;
    }

    @Override
    public String toString() {
        // The labels for postal code and street address use snake_case, unlike the field names.
        StringBuilder builder = CommonUtils.newBuilderWithString("Address(locality=");
        builder.append((Object) this.locality);
        builder.append(", country=");
        builder.append((Object) this.country);
        builder.append(", region=");
        builder.append((Object) this.region);
        builder.append(", postal_code=");
        builder.append((Object) this.postalCode);
        builder.append(", street_address=");
        builder.append((Object) this.streetAddress);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel reads in this exact order, so adding or reordering a field must change
        // both sides together.
        parcel.writeString(this.locality);
        parcel.writeString(this.country);
        parcel.writeString(this.region);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.streetAddress);
    }

    private static final class Creator implements Parcelable.Creator<Address> {
        @Override // android.os.Parcelable.Creator
        public Address createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the five reads fill the constructor
            // parameters in the order they were written.
            return new Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public Address[] newArray(int size) {
            // newArray only allocates; its slots stay null.
            return new Address[size];
        }
    }
}
