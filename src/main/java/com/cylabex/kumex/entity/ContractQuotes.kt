/*
 * Carries one contract's quote figures and copies them through an Android Parcel; `writeToParcel`
 * and `CREATOR` must keep the same field order.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ContractQuotes(
    val symbol: String,
    val lastPrice: BigDecimal?,
    val priceChgPct: BigDecimal?,
    val turnover: BigDecimal?,
    val volume: BigDecimal?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        // Each BigDecimal goes in as a serializable object, so null amounts survive the trip and
        // come back as null.
        parcel.writeSerializable(lastPrice)
        parcel.writeSerializable(priceChgPct)
        parcel.writeSerializable(turnover)
        parcel.writeSerializable(volume)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractQuotes> {
            override fun createFromParcel(parcel: Parcel) = ContractQuotes(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?)
            override fun newArray(size: Int): Array<ContractQuotes?> = arrayOfNulls(size)
        }
    }
}
