/*
 * Carries one ticker snapshot (optional prices, sizes, side, symbol and trade id, plus a
 * timestamp) and makes it Parcelable for Android. A Parcel is read back by position, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class KuMexWsTicker(
    val bestAskPrice: BigDecimal? = null,
    val bestAskSize: BigDecimal? = null,
    val bestBidPrice: BigDecimal? = null,
    val bestBidSize: BigDecimal? = null,
    val price: BigDecimal? = null,
    val side: String? = null,
    val size: BigDecimal? = null,
    val symbol: String? = null,
    val tradeId: String? = null,
    val ts: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // BigDecimal goes through writeSerializable, which accepts null, so a missing price
            // reads back as null.
            writeSerializable(bestAskPrice)
            writeSerializable(bestAskSize)
            writeSerializable(bestBidPrice)
            writeSerializable(bestBidSize)
            writeSerializable(price)
            writeString(side)
            writeSerializable(size)
            writeString(symbol)
            writeString(tradeId)
            // ts is a non-null primitive, so it needs no null marker; an absent value stays 0.
            writeLong(ts)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KuMexWsTicker> = object : Parcelable.Creator<KuMexWsTicker> {
            // Reads in the exact write order. Adding, removing or reordering a field in only one
            // place shifts values into the wrong properties or breaks a cast.
            override fun createFromParcel(parcel: Parcel) = KuMexWsTicker(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<KuMexWsTicker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
