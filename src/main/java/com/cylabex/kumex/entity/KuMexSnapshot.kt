/*
 * Holds a market summary for one symbol (volume, turnover, last, low and high price, percent
 * change and timestamp) and carries it through an Android Parcel. Unlike the deal entity, its
 * fields are var, so a holder may update a snapshot in place. writeToParcel and CREATOR must keep
 * the same field order, because the parcel stores only values in sequence, not names.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class KuMexSnapshot(
    var volume: BigDecimal? = null,
    var turnover:BigDecimal? = null,
    var lastPrice: BigDecimal? = null,
    var lowPrice: BigDecimal? = null,
    var highPrice: BigDecimal? = null,
    var priceChgPct:BigDecimal? = null,
    var symbol: String? = null,
    var ts: Long
):Parcelable {



    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The six BigDecimal fields come first. Each is written as Serializable so that a null
        // value is kept.
        parcel.writeSerializable(volume)
        parcel.writeSerializable(turnover)
        parcel.writeSerializable(lastPrice)
        parcel.writeSerializable(lowPrice)
        parcel.writeSerializable(highPrice)
        parcel.writeSerializable(priceChgPct)
        parcel.writeString(symbol)
        // ts is a non-null Long, so it is written raw and is always present when read back.
        parcel.writeLong(ts)
    }


    companion object CREATOR : Parcelable.Creator<KuMexSnapshot> {
        override fun createFromParcel(parcel: Parcel): KuMexSnapshot {
            // Fields are read in the same order writeToParcel writes them
            return KuMexSnapshot(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls that the platform fills when it unparcels a list of snapshots.
         */
        override fun newArray(size: Int): Array<KuMexSnapshot?> {
            return arrayOfNulls(size)
        }
    }
}
