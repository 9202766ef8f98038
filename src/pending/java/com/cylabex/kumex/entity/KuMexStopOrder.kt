/*
 * Holds one stop order for a futures contract and turns its raw fields into display text. The
 * display getters read the current contract from KuMexDataManager to pick a price precision, so
 * their output depends on which contract is selected when they run. The class also moves between
 * Android components as a Parcelable, where writeToParcel and CREATOR must handle the fields in
 * exactly the same order.
 */
package com.cylabex.kumex.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.orZero
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.utils.TimeUtils
import com.cylabex.utils.DimensionUtils.DecimalPrecision
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal

/**
 * All fields have defaults, so an order can be built with any subset of them; monetary and size
 * values are nullable BigDecimals.
 */
data class KuMexStopOrder(
    val cancelExist: Boolean = false,
    val channel: String? = null,
    val closeOrder: Boolean = false,
    val createdAt: Long = 0,
    val dealValue: BigDecimal? = null, // 已成交委托价值
    val displayType: String? = null,
    val hidden: Boolean = false,
    val iceberg: Boolean = false,
    val id: String? = null,
    val isActive: Boolean = false,
    val leverage: BigDecimal? = null,
    val price: BigDecimal? = null,
    val dealSize: BigDecimal? = null,
    val side: String? = null,
    val size: BigDecimal? = null,
    val stop: String? = null,
    val stopPrice: BigDecimal? = null,
    val stopPriceType: String? = null,
    val stp: String? = null,
    val symbol: String? = null,
    val timeInForce: String? = null,
    val type: String? = null, // 触发后委托的类型
    val value: BigDecimal? = null,
) : Parcelable {

    /**
     * True only when side is exactly the lowercase string "buy"; null or any other value gives
     * false.
     */
    val isBuyMore get() = side == "buy"

    // "TP" (last price) uses the contract price precision, other types the index price tick precision
    val stopPriceDisplay: String
        get() = StringUtils.orPlaceholder(
            when (stopPriceType) {
                "TP" -> {
                    // The precision comes from whatever contract is current, not from this order's
                    // symbol; a null stopPrice passes null on to orPlaceholder.
                    stopPrice?.formatDecimal(
                        precision = DecimalPrecision.toInt(KuMexDataManager.getCurrentContract()?.contractPricePrecision()),
                        showSign = true
                    )
                }
                else -> stopPrice?.formatDecimal(
                    precision = DecimalPrecision.toIntOr(KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision, 2),
                    showSign = true
                )
            }
        )

    /**
     * Maps the stop price type code to a localized label; null or an unknown code gives the
     * literal "- -".
     */
    fun getTpDisplay(mContext: Context): String {
        return when (stopPriceType) {
            "TP" -> mContext.getString(R.string.last_price)
            "IP" -> mContext.getString(R.string.index_price)
            "MP" -> mContext.getString(R.string.mark_price)
            else -> "- -"
        }
    }

    /**
     * A null leverage is treated as zero via orZero, then formatted with precision 2 and suffixed
     * with "x".
     */
    val leverDisplay: String
        get() = leverage.orZero().formatDecimal(precision = 2) + "x"


    /**
     * createdAt is passed through as is, so an order built without it formats the default 0.
     */
    fun orderTimeShow(): String = TimeUtils.getTime(createdAt)


    /**
     * True if the order is hidden, iceberg, or both.
     */
    fun needShowHide(): Boolean = hidden || iceberg

    /**
     * Booleans are written as 1 or 0 ints and BigDecimals as Serializable values; the write order
     * must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cancelExist) 1 else 0)
        parcel.writeString(channel)
        parcel.writeInt(if (closeOrder) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeSerializable(dealValue)
        parcel.writeString(displayType)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeInt(if (iceberg) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeSerializable(leverage)
        parcel.writeSerializable(price)
        parcel.writeSerializable(dealSize)
        parcel.writeString(side)
        parcel.writeSerializable(size)
        parcel.writeString(stop)
        parcel.writeSerializable(stopPrice)
        parcel.writeString(stopPriceType)
        parcel.writeString(stp)
        parcel.writeString(symbol)
        parcel.writeString(timeInForce)
        parcel.writeString(type)
        parcel.writeSerializable(value)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, which is why the
     * companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<KuMexStopOrder> {
        override fun createFromParcel(parcel: Parcel): KuMexStopOrder {
            // Arguments are positional and read in the same sequence as writeToParcel writes them,
            // with any nonzero int read as true; adding or moving a field means changing both
            // methods together.
            return KuMexStopOrder(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<KuMexStopOrder?> {
            return arrayOfNulls(size)
        }
    }
}
