/*
 * Holds one currency's balance figures for an account and passes them between Android components
 * through a Parcel. writeToParcel writes the fields in declaration order, and createFromParcel
 * reads them back in that same order. Any added or reordered field must change both sides
 * together.
 */
package com.cylabex.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SingleCurrencyBalance(
    var accountTag: String? = null,
    var accountType: String? = null,
    var currency: String? = null,
    var currencyName: String? = null,
    var currencyFullName: String? = null,
    var autoTransfer: Boolean = false,
    var displayName: String? = null,
    var totalBalance: Double = 0.0,
    var holdBalance: Double = 0.0,
    var availableBalance: Double = 0.0,
    var liability: Double = 0.0,
    var obligatoryRightAmount: Double? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountTag)
        parcel.writeString(accountType)
        parcel.writeString(currency)
        parcel.writeString(currencyName)
        parcel.writeString(currencyFullName)
        // The Boolean travels as an Int: 1 for true, 0 for false. Reading treats any nonzero value
        // as true.
        parcel.writeInt(if (autoTransfer) 1 else 0)
        parcel.writeString(displayName)
        parcel.writeDouble(totalBalance)
        parcel.writeDouble(holdBalance)
        parcel.writeDouble(availableBalance)
        parcel.writeDouble(liability)
        // A presence flag precedes the nullable amount
        val obligatoryRightAmount = this.obligatoryRightAmount
        // Copying the var property to a local lets this null check smart-cast it to Double.
        if (obligatoryRightAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(obligatoryRightAmount)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SingleCurrencyBalance> {

        /**
         * Arguments are positional and follow constructor order, so each read lines up with
         * writeToParcel; for example, the sixth read is the autoTransfer Int.
         */
        override fun createFromParcel(parcel: Parcel) = SingleCurrencyBalance(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            if (parcel.readInt() != 0) parcel.readDouble() else null
        )

        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<SingleCurrencyBalance?> {
            return arrayOfNulls(size)
        }
    }
}
