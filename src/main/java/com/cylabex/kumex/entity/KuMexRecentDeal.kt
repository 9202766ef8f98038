/*
 * Holds one trade record (price, size, side, maker and taker order ids, trade id, sequence and
 * timestamp) and carries it through an Android Parcel. writeToParcel writes the fields in a fixed
 * order and the CREATOR companion reads them back in that same order, so adding or moving a field
 * means changing both sides together. BigDecimal values go through Serializable, so null and the
 * exact scale survive.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class KuMexRecentDeal(
        val makerOrderId: String?,
        val price: BigDecimal? = null,
        val sequence: Long,
        val side: String?,
        val size: BigDecimal? = null,
        val takerOrderId: String?,
        val tradeId: String?,
        val ts: Long
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(makerOrderId)
        // Nullable BigDecimal is written as Serializable, so a null price is read back as null.
        parcel.writeSerializable(price)
        parcel.writeLong(sequence)
        parcel.writeString(side)
        parcel.writeSerializable(size)
        parcel.writeString(takerOrderId)
        parcel.writeString(tradeId)
        parcel.writeLong(ts)
    }


    companion object CREATOR : Parcelable.Creator<KuMexRecentDeal> {
        override fun createFromParcel(parcel: Parcel): KuMexRecentDeal {
            // Fields are read in the same order writeToParcel writes them
            return KuMexRecentDeal(
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
            )
        }

        /**
         * Gives null slots that the platform fills when it unparcels an array of deals.
         */
        override fun newArray(size: Int): Array<KuMexRecentDeal?> {
            return arrayOfNulls(size)
        }
    }
}
