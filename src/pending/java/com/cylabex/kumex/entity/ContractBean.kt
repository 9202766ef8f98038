/*
 * Holds one contract's market snapshot (last price, change percent, symbol, turnover, volume) and
 * turns it into display choices for the change rate. convertData refreshes the five market fields
 * from a KuMexSnapshot. getKumexInfo looks up contract details by symbol and caches them.
 * writeToParcel and CREATOR must read and write the fields in the same order, including the
 * optional nested KuMexInfo.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.utils.DecimalFormatter
import com.cylabex.utils.DimensionUtils.DecimalPrecision

import java.math.BigDecimal

data class ContractBean(
        var lastPrice: BigDecimal?,
        var priceChgPct: BigDecimal?,
        var symbol: String?,
        var turnover: BigDecimal?,
        var volume: BigDecimal?,
        private var kuMexInfo: KuMexInfo? = null
) : Parcelable {


    /**
     * kuMexInfo is left untouched, so a value already cached by getKumexInfo stays in place after
     * the fields are refreshed.
     */
    fun convertData(data: KuMexSnapshot) {
        this.lastPrice = data.lastPrice
        this.priceChgPct = data.priceChgPct
        this.symbol = data.symbol
        this.turnover = data.turnover
        this.volume = data.volume
    }

    /**
     * The lookup runs only while the cache is null, so a null result from findContract is retried
     * on the next call.
     */
    fun getKumexInfo(): KuMexInfo? {
        if (kuMexInfo == null) {
            kuMexInfo = KuMexDataManager.findContract(symbol)
        }
        return kuMexInfo
    }

    /**
     * The sign of priceChgPct picks the background: positive gives the primary shape, negative the
     * secondary, and zero the emphasis shape. For example, 0.05 gives shape_primary16_2r.
     */
    @DrawableRes
    fun getChangeRateBg(): Int {
        return when {
            DecimalPrecision.orZero(priceChgPct) > BigDecimal.ZERO -> {
                R.drawable.shape_primary16_2r
            }
            DecimalPrecision.orZero(priceChgPct) < BigDecimal.ZERO -> {
                R.drawable.shape_secondary16_2r
            }
            else -> {
                R.drawable.shape_emphasis24_2r
            }
        }
    }


    /**
     * This uses the same three-way sign test as getChangeRateBg, so the text color always matches
     * the background chosen for the same value.
     */
    @ColorRes
    fun getChangeRateTextColor(): Int {
        return when {
            DecimalPrecision.orZero(priceChgPct) > BigDecimal.ZERO -> {
                R.color.primary
            }
            DecimalPrecision.orZero(priceChgPct) < BigDecimal.ZERO -> {
                R.color.secondary
            }
            else -> {
                R.color.emphasis
            }
        }
    }

    /**
     * A "+" is added only for a positive rate, and zero gets no sign. The number comes from
     * DecimalFormatter.formatDouble with 2 passed as its second argument.
     */
    fun getFormatChangeRate(): String {
        return ("${if (DecimalPrecision.orZero(priceChgPct) > BigDecimal.ZERO) "+" else ""}${DecimalFormatter.formatDouble(DecimalPrecision.orZero(priceChgPct).toDouble(), 2)}")
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * After the four Serializable values and the symbol string, an int flag of 1 or 0 records
     * whether kuMexInfo's own parcel data follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(lastPrice)
        parcel.writeSerializable(priceChgPct)
        parcel.writeString(symbol)
        parcel.writeSerializable(turnover)
        parcel.writeSerializable(volume)
        if (kuMexInfo != null) {
            parcel.writeInt(1)
            kuMexInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * The fields are read back in exactly the order writeToParcel wrote them. The int flag decides
     * whether KuMexInfo.CREATOR reads the nested object or null is used.
     */
    companion object CREATOR : Parcelable.Creator<ContractBean> {
        override fun createFromParcel(parcel: Parcel): ContractBean {
            return ContractBean(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.run { if (readInt() != 0) KuMexInfo.CREATOR.createFromParcel(this) else null })
        }

        override fun newArray(size: Int): Array<ContractBean?> {
            return arrayOfNulls(size)
        }
    }
}
