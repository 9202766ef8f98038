/*
 * Makes a tag with light and dark color strings Parcelable by hand: writeToParcel writes the three
 * strings, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FilterColor(
    val innovTag: String,
    val lightColor: String,
    val darkColor: String
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes; a null string fails the cast and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(innovTag)
        parcel.writeString(lightColor)
        parcel.writeString(darkColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterColor> {
        override fun createFromParcel(parcel: Parcel): FilterColor {
            return FilterColor(parcel)
        }

        override fun newArray(size: Int): Array<FilterColor?> {
            return arrayOfNulls(size)
        }
    }
}
