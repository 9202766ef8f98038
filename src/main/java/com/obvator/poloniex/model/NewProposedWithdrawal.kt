/*
 * Carries withdrawal inputs as strings, plus an allowBorrow flag and a blockchain name, and makes
 * them Parcelable. writeToParcel writes each field in declaration order, and the Parcel
 * constructor reads them back in that same order. Because of this, the two must always change
 * together.
 */
package com.obvator.poloniex.model

import android.os.Parcel
import android.os.Parcelable

data class NewProposedWithdrawal(
        val addressText: String = "",
        val paymentIdName: String? = null,
        val paymentIdText: String? = null,
        val amountText: String = "",
        val transactionFeeText: String = "",
        val totalText: String = "",
        val allowBorrow: Boolean = false,
        val blockChain: String = ""
) : Parcelable {

    /**
     * Null strings become "", except the two payment-id fields, which stay nullable; any nonzero
     * int read gives true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressText)
        parcel.writeString(paymentIdName)
        parcel.writeString(paymentIdText)
        parcel.writeString(amountText)
        parcel.writeString(transactionFeeText)
        parcel.writeString(totalText)
        // The flag is stored as 1 or 0, just before blockChain, the last field.
        parcel.writeByte(if (allowBorrow) 1 else 0)
        parcel.writeString(blockChain)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Android framework can find it to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NewProposedWithdrawal> {
        override fun createFromParcel(parcel: Parcel): NewProposedWithdrawal {
            return NewProposedWithdrawal(parcel)
        }

        override fun newArray(size: Int): Array<NewProposedWithdrawal?> {
            return arrayOfNulls(size)
        }
    }
}
