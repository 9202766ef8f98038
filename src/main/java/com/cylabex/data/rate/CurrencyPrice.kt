/*
 * Holds a currency unit and a map of prices keyed by string, and makes itself Parcelable by hand.
 * writeToParcel writes the unit, then the entry count, then each key and value pair, and CREATOR
 * reads them back in exactly that order, so the two methods must change together.
 */
package com.cylabex.data.rate

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class CurrencyPrice(
        var currencyUnit: String = "",
        var price: HashMap<String, Double> = HashMap()
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currencyUnit)
        writeInt (price.size)
        for ((k, v) in price) {
            writeString(k)
            writeDouble(v)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrencyPrice> {
        override fun createFromParcel(w: Parcel): CurrencyPrice = with(w) {
            CurrencyPrice(
                    readString()!!,
                    HashMap<String, Double>().apply {
                        // The range end readInt() is evaluated once, before the loop starts, so
                        // the count is read ahead of any entry; the !! throws if the parcel holds
                        // a null string where a key is expected.
                        for (i in 0 until readInt()) {
                            put(readString()!!, readDouble())
                        }
                    }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CurrencyPrice?>(size)
    }
}
