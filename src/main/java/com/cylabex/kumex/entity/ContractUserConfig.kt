/*
 * Holds a user's maximum leverage as a string and sends it through a Parcel as a single string
 * field.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * With no argument, the leverage defaults to "5".
 */
data class ContractUserConfig(val userMaxLeverage: String = "5") : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userMaxLeverage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractUserConfig> {
            override fun createFromParcel(parcel: Parcel) = ContractUserConfig(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ContractUserConfig>(size)
        }
    }
}
