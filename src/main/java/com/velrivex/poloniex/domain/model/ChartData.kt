/*
 * Holds one candle of chart data and makes it Parcelable so it can pass between Android
 * components. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Changing one side without the other would put values into the wrong fields.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ChartData(
    val date: Long,
    val high: BigDecimal,
    val low: BigDecimal,
    val open: BigDecimal,
    val close: BigDecimal,
    val volume: BigDecimal,
    val quotedVolume: BigDecimal,
    val weightedAverage: BigDecimal
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        // Strings carry the exact decimal value, which a double could round.
        parcel.writeString(high.toPlainString())
        parcel.writeString(low.toPlainString())
        parcel.writeString(open.toPlainString())
        parcel.writeString(close.toPlainString())
        parcel.writeString(volume.toPlainString())
        parcel.writeString(quotedVolume.toPlainString())
        parcel.writeString(weightedAverage.toPlainString())
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<ChartData> {
        override fun createFromParcel(parcel: Parcel): ChartData {
            return ChartData(parcel)
        }

        override fun newArray(size: Int): Array<ChartData?> {
            return arrayOfNulls(size)
        }
    }
}
