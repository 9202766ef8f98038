/*
 * Holds one trade-history row and derives values for display from it. It picks a price based on
 * displayType and a string resource based on fillType and displayType. It also gives a formatted
 * time and a buy check. writeToParcel writes createdAt as a long, the strings as strings and each
 * BigDecimal through writeSerializable. Creator reads them back in the same order and casts them,
 * so the two sequences must stay aligned.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cylabex.kumex.R
import com.cylabex.kumex.util.TimeUtils
import java.math.BigDecimal
import java.util.Locale

data class KuMexTradeHistory(
    val createdAt: Long = 0L,
    val displayType: String?,
    val fillType: String?,
    val orderId: String?,
    val orderType: String?,
    val price: BigDecimal?,
    val side: String?,
    val size: BigDecimal?,
    val stop: String?,
    val symbol: String?,
    val tradeId: String?,
    val value: BigDecimal?,
    val liquidationPrice: BigDecimal?
) : Parcelable {

    /**
     * A displayType of exactly "liquid" shows liquidationPrice, and any other value, including
     * null, shows price. This match is case-sensitive, unlike the ones in getShowType.
     */
    fun getShowPrice(): BigDecimal? =
        when (displayType) {
            "liquid" -> liquidationPrice
            else -> price
        }

    /**
     * Both keys are lowercased with Locale.ENGLISH, so fillType "TRADE" with displayType "Market"
     * gives R.string.market_price. A null or unknown fillType gives R.string.stub. A trade whose
     * displayType is null or unknown gives limit_price.
     */
    @StringRes
    fun getShowType(): Int =
        when (fillType?.toLowerCase(Locale.ENGLISH)) {
            "trade" ->
                when (displayType?.toLowerCase(Locale.ENGLISH)) {
                    "limit" -> R.string.limit_price
                    "market" -> R.string.market_price
                    "limit_stop" -> R.string.condition_price
                    "market_stop" -> R.string.market_stop
                    else -> R.string.limit_price
                }
            "liquid" -> R.string.force_close_position
            "cancel" -> R.string.canceled
            "adl" -> R.string.auto_reduce_position
            "settlement" -> R.string.settlement
            else -> R.string.stub
        }

    /**
     * createdAt defaults to 0L when it is not supplied, and it is passed to TimeUtils.getTime
     * unchanged.
     */
    fun orderTimeShow(): String = TimeUtils.getTime(createdAt)

    /**
     * This is an exact, case-sensitive compare, so null, "BUY" or "sell" all give false.
     */
    val isBuyMore get() = side == "buy"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)
        parcel.writeString(displayType)
        parcel.writeString(fillType)
        parcel.writeString(orderId)
        parcel.writeString(orderType)
        // Each BigDecimal goes through writeSerializable, which also accepts null. A null price
        // therefore comes back as null through the cast to BigDecimal? in Creator.
        parcel.writeSerializable(price)
        parcel.writeString(side)
        parcel.writeSerializable(size)
        parcel.writeString(stop)
        parcel.writeString(symbol)
        parcel.writeString(tradeId)
        parcel.writeSerializable(value)
        parcel.writeSerializable(liquidationPrice)
    }

    class Creator : Parcelable.Creator<KuMexTradeHistory> {
        override fun createFromParcel(parcel: Parcel): KuMexTradeHistory {
            // The read order must match writeToParcel field for field. Each cast to BigDecimal?
            // relies on the slot it reads having been written by writeSerializable.
            return KuMexTradeHistory(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<KuMexTradeHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KuMexTradeHistory> = Creator()
    }

}
