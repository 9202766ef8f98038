/*
 * Carries one contract's mark price (value), index price and latest ticker, and picks among them
 * with the same stop price type codes the order entity uses. It also formats the index price for
 * display. Parceling is written by hand: writeToParcel and CREATOR must stay in the same field
 * order.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable

import com.cylabex.data.rate.DecimalUtils
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.DimensionUtils.DecimalPrecision
import com.cylabex.utils.DimensionUtils.StringUtils

import java.math.BigDecimal

data class KuMexPriceEntity(
    var symbol: String? = null,
    var granularity: BigDecimal? = null,
    var timePoint: Long? = 0,
    var value: BigDecimal? = null,// markPrice
    var indexPrice: BigDecimal? = null,//indexPrice
    var latestTicker: KuMexTicker? = KuMexTicker() //latestDealPrice
) : Parcelable {

    fun getIndexPriceDisplay(): String? {

        // Precision comes from the current contract's index tick size, defaulting to 2; a null
        // indexPrice goes to noNullStr unformatted.
        return StringUtils.noNullStr(indexPrice?.run {
            DecimalUtils.format(this, null, DecimalPrecision.orDefault(KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision, 2), false, true)
        })
    }

    /**
     * "MP" selects the mark price and "IP" the index price; any other code, including null,
     * selects the latest ticker price.
     */
    fun getPriceByType(stopPriceType: String?): BigDecimal? {
        return when (stopPriceType) {
            "MP" -> value
            "IP" -> indexPrice
            else -> latestTicker?.price
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeSerializable(granularity)
        // Nullable fields are prefixed with a 1 or 0 flag, so the reader knows whether a value
        // follows.
        if (timePoint != null) {
            parcel.writeInt(1)
            parcel.writeLong(timePoint!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(value)
        parcel.writeSerializable(indexPrice)
        if (latestTicker != null) {
            parcel.writeInt(1)
            latestTicker!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KuMexPriceEntity> = object : Parcelable.Creator<KuMexPriceEntity> {
            // Arguments are read in constructor order, and each flag int decides whether the
            // following long or ticker is read at all.
            override fun createFromParcel(parcel: Parcel): KuMexPriceEntity = KuMexPriceEntity(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) KuMexTicker.CREATOR.createFromParcel(parcel) as KuMexTicker else null
            )

            override fun newArray(size: Int): Array<KuMexPriceEntity?> = arrayOfNulls(size)
        }
    }
}
