/*
 * Pairs two optional BigDecimal prices and makes them Parcelable. Both go through Java
 * serialization, so a null value survives the round trip as null.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class LiqdAndRuptPriceEntity(val bankruptPrice: BigDecimal? = null, val liquidationPrice: BigDecimal? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(bankruptPrice)
            writeSerializable(liquidationPrice)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiqdAndRuptPriceEntity> = object : Parcelable.Creator<LiqdAndRuptPriceEntity> {
            // Reads bankruptPrice first and liquidationPrice second, as they were written. Both
            // have the same type, so swapping the order on one side would silently swap the prices
            // rather than fail.
            override fun createFromParcel(parcel: Parcel) = LiqdAndRuptPriceEntity(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<LiqdAndRuptPriceEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
