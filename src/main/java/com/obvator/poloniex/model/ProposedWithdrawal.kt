/*
 * Holds withdrawal inputs as strings, including a password, along with fingerprint and allowBorrow
 * flags, and makes them Parcelable. Fields go into the Parcel in declaration order, and the Parcel
 * constructor reads them in that order. Adding or moving a field therefore means changing both
 * places.
 */
package com.obvator.poloniex.model

import android.os.Parcel
import android.os.Parcelable

data class ProposedWithdrawal(
        val addressText: String = "",
        val paymentIdName: String? = null,
        val paymentIdText: String? = null,
        val amountText: String = "",
        val transactionFeeText: String = "",
        val totalText: String = "",
        val password: String = "",
        val useFingerprintSwitch: Boolean = false, // 지문인식
        val allowBorrow: Boolean = false
) : Parcelable {

    /**
     * Null strings become "", except the payment-id fields; the two ints read after password map
     * nonzero to true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressText)
        parcel.writeString(paymentIdName)
        parcel.writeString(paymentIdText)
        parcel.writeString(amountText)
        parcel.writeString(transactionFeeText)
        parcel.writeString(totalText)
        parcel.writeString(password)
        // Each flag is written as 1 or 0, fingerprint before allowBorrow, matching the read order.
        parcel.writeByte(if (useFingerprintSwitch) 1 else 0)
        parcel.writeByte(if (allowBorrow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProposedWithdrawal> {
        override fun createFromParcel(parcel: Parcel): ProposedWithdrawal {
            return ProposedWithdrawal(parcel)
        }

        override fun newArray(size: Int): Array<ProposedWithdrawal?> {
            return arrayOfNulls(size)
        }
    }
}
