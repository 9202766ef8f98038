/*
 * Holds an asset's balance figures and makes them Parcelable so they can be passed in a Bundle or
 * Intent. writeToParcel and CREATOR.createFromParcel handle the five doubles in the same order.
 */
package com.cylabex.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssetSingleEntity constructor(
    var totalBalance: Double = 0.0,
    var holdBalance: Double = 0.0,
    var availableBalance: Double = 0.0,
    val netAmountBtc: Double = 0.0,
    val obligatoryRightAmountBtc: Double = 0.0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the constructor argument order in createFromParcel. Because every
        // field is a Double, swapping either side mixes up the values without any error.
        parcel.writeDouble(totalBalance)
        parcel.writeDouble(holdBalance)
        parcel.writeDouble(availableBalance)
        parcel.writeDouble(netAmountBtc)
        parcel.writeDouble(obligatoryRightAmountBtc)
    }

    /**
     * Parcelable requires a static field named CREATOR, so this companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<AssetSingleEntity> {
        override fun createFromParcel(parcel: Parcel): AssetSingleEntity = AssetSingleEntity(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<AssetSingleEntity?> = arrayOfNulls(size)
    }
}
