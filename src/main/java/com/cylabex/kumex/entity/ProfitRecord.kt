/*
 * Carries one record with symbol, currency, offset, close time and realised PnL, all non-null. It
 * is made Parcelable by writing and reading these five fields in one fixed order.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ProfitRecord(
    val symbol: String,
    val currency: String,
    val offset: Int,
    val closeDate: Long,
    val realisedPnl: BigDecimal
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(symbol)
        writeString(currency)
        writeInt(offset)
        writeLong(closeDate)
        writeSerializable(realisedPnl)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfitRecord> = object : Parcelable.Creator<ProfitRecord> {
            // The !! and the non-null cast assume the parcel came from writeToParcel. A parcel
            // holding null in any of those slots throws here instead of yielding a record.
            override fun createFromParcel(parcel: Parcel) =
                ProfitRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readSerializable() as BigDecimal
                )

            override fun newArray(size: Int): Array<ProfitRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
