/*
 * Holds one futures ticker's display state and merges two feeds into it. `convert` takes
 * trade-level fields from a websocket ticker, and `appendData` takes daily statistics from a
 * snapshot. Both change this same instance in place and return it, so calls can be chained.
 * `price` and `time` are written by both methods, so whichever runs last decides them. The object
 * also passes through an Android `Parcel`, and the read order there must match the write order
 * field by field.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import com.cylabex.data.rate.formatDecimal
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.extensions.orZero
import com.cylabex.utils.extensions.toSafeText
import java.math.BigDecimal

data class KuMexTicker(
    var bestAskSize: BigDecimal? = null,
    var bestBidSize: BigDecimal? = null,
    var price: BigDecimal? = null,
    var priceChgPct: BigDecimal? = null,
    var highPrice: BigDecimal? = null,
    var lowPrice: BigDecimal? = null,
    var turnover: BigDecimal? = null,
    var side: String? = null,
    var volume: BigDecimal? = null,
    var lastFundingRate: BigDecimal? = null,
    var predictedFundingRate: BigDecimal? = null,
    var totalPositionQty: BigDecimal? = null,
    var size: BigDecimal? = null,
    val symbol: String? = null,
    var time: Long? = null,
    var sequence: Long? = null,
    var tradeId: String? = null
) : Parcelable {

    /**
     * Every field listed here is overwritten, even with null. Volume, turnover, the funding rates
     * and the 24h range keep their previous values.
     */
    fun convert(it: KuMexWsTicker) = this.apply {
        side = it.side
        size = it.size
        price = it.price
        bestBidSize = it.bestBidSize
        bestAskSize = it.bestAskSize
        tradeId = it.tradeId
        time = it.ts
    }

    /**
     * Low and high are written only when the snapshot has them, so a snapshot without them keeps
     * the earlier range. Volume, turnover, price, change and time are replaced unconditionally.
     */
    fun appendData(it: KuMexSnapshot) = this.apply {
        volume = it.volume
        turnover = it.turnover
        price = it.lastPrice
        priceChgPct = it.priceChgPct
        time = it.ts
        it.lowPrice?.let { low -> lowPrice = low }
        it.highPrice?.let { high -> highPrice = high }
    }

    /**
     * With no current contract the scale falls back to zero digits. A null price reaches
     * `toSafeText` as null.
     */
    fun getLastPriceDisplay(): String {
        // Formats the price with the current contract's price precision
        return price?.formatDecimal(
            scale = KuMexDataManager.getCurrentContract()?.contractPricePrecision().orZero(),
            showGrouping = true
        ).toSafeText()
    }

    companion object CREATOR : Parcelable.Creator<KuMexTicker> {

        override fun createFromParcel(source: Parcel): KuMexTicker {

            // The arguments match the constructor order and the order `writeToParcel` uses. The
            // two `readString` calls in the middle are `side` and then `symbol`.
            return KuMexTicker(
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readString(),
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) source.readLong() else null,
                source.readString()


            )
        }

        override fun newArray(size: Int): Array<KuMexTicker?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(bestAskSize)
        dest.writeSerializable(bestBidSize)
        dest.writeSerializable(price)
        dest.writeSerializable(priceChgPct)
        dest.writeSerializable(highPrice)
        dest.writeSerializable(lowPrice)
        dest.writeSerializable(turnover)
        dest.writeString(side)
        dest.writeSerializable(volume)
        dest.writeSerializable(lastFundingRate)
        dest.writeSerializable(predictedFundingRate)
        dest.writeSerializable(totalPositionQty)
        dest.writeSerializable(size)
        dest.writeString(symbol)
        // A nullable Long is written as a flag followed by the value. For example, time 5 writes 1
        // then 5, while null writes only 0. `createFromParcel` reads the flag first to decide
        // whether to read a Long.
        time?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        sequence?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(tradeId)
    }
}
