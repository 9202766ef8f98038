/*
 * Carries one page index between screens: as a Parcelable it is written and read as a single int,
 * and as JSON it appears under the key "index".
 */
package com.cylabex.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageContext(
        @SerializedName("index") private val index: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<PageContext> {
        override fun createFromParcel(parcel: Parcel): PageContext {
            // Must read exactly what writeToParcel wrote, in the same order.
            return PageContext(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PageContext?> {
            return arrayOfNulls(size)
        }
    }

}
