/*
 * Holds one transfer record and copies it into an Android Parcel and back out again. writeToParcel
 * writes the fields in declaration order. Each of the two nullable Long fields gets an int
 * presence flag before it: 1 when present, 0 when null. Creator.createFromParcel reads the values
 * back in that same order, so any change to the field order must be made in both places.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable

data class KuMexTransferRecord(
    val amount: String?,
    val applyId: String?,
    val createdAt: Long?,
    val currency: String?,
    val displayName: String?,
    val offset: Long?,
    val payAccountType: String?,
    val reason: String?,
    val recAccountType: String?,
    val status: String?,
    val tag: String?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(applyId)
        // A Parcel has no nullable long, so a flag goes first. For example, createdAt = null
        // writes only the int 0 and no long.
        createdAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(currency)
        parcel.writeString(displayName)
        offset?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(payAccountType)
        parcel.writeString(reason)
        parcel.writeString(recAccountType)
        parcel.writeString(status)
        parcel.writeString(tag)
    }

    class Creator : Parcelable.Creator<KuMexTransferRecord> {
        override fun createFromParcel(parcel: Parcel): KuMexTransferRecord {
            // The reads must mirror writeToParcel exactly. A flag of 0 gives null and skips the
            // long read. Any nonzero flag reads the long that follows it.
            return KuMexTransferRecord(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KuMexTransferRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KuMexTransferRecord> = Creator()
    }
}
