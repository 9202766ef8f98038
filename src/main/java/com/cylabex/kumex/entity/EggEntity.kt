/*
 * Defines the egg promotion status strings and an egg entity that moves through a Parcel in a
 * fixed field order. `createFromParcel` reads the fields in the order `writeToParcel` writes them,
 * so a change to one needs the same change to the other.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * egg status
 */
const val STATUS_NOT_START = "NOT_START"
const val STATUS_PROCESSING = "PROCESSING"
const val STATUS_END = "END"

/**
 * egg data
 */
data class EggEntity(
    var endTime: Long = 0,
    var firstFound: Boolean = false,
    var foundCount: Int = 0,
    var foundEgg: Boolean = false,
    @EggStatus
    var promotionStatus: String = STATUS_NOT_START
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(endTime)
        // Parcel has no boolean writer here, so true is written as 1 and false as 0. Reading
        // treats any nonzero value as true.
        parcel.writeInt(if (firstFound) 1 else 0)
        parcel.writeInt(foundCount)
        parcel.writeInt(if (foundEgg) 1 else 0)
        // The status is read back with `!!`, so a null status throws when the entity is rebuilt.
        parcel.writeString(promotionStatus)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EggEntity> {
            override fun createFromParcel(parcel: Parcel) =
                EggEntity(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<EggEntity>(size)
        }
    }
}
