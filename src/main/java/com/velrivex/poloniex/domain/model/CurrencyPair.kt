/*
 * Holds one market pair's identity, flags and price statistics as BigDecimal values, and lets it
 * travel between Android components as a Parcelable. Fresh prices arrive through updatedWith or
 * updatedWithSymbolTicker. Each returns a new copy only when the ticker matches this pair, by id
 * or by name, so an instance is never changed in place. contentTheSameAs compares three price
 * fields, while equals and hashCode cover every constructor field except priceScale, gotTicker and
 * state. writeToParcel and the Parcel constructor walk the fields in the same order.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CurrencyPair(
    val id: Int,
    val name: String,
    val baseCurrency: String,
    val quoteCurrency: String,
    val displayName: String,
    val isFrozen: Boolean,
    val baseVolume: BigDecimal,
    val high24hr: BigDecimal,
    val highestBid: BigDecimal,
    val last: BigDecimal,
    val low24hr: BigDecimal,
    val lowestAsk: BigDecimal,
    val percentChange: BigDecimal,
    val quoteVolume: BigDecimal,
    val innov: String?,
    val postOnly: Boolean,
    val priceScale: Int = 0,
    val gotTicker: Boolean = false,
    val state: String = ""
) : Parcelable {

    /**
     * Reads the fields back in the order writeToParcel wrote them, rebuilding prices from their
     * plain-string form. This constructor leaves priceScale, gotTicker and state at their
     * defaults.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString() as String,
        baseCurrency = parcel.readString() as String,
        quoteCurrency = parcel.readString() as String,
        displayName = parcel.readString() as String,
        isFrozen = parcel.readByte() != 0.toByte(),
        baseVolume = BigDecimal(parcel.readString()),
        high24hr = BigDecimal(parcel.readString()),
        highestBid = BigDecimal(parcel.readString()),
        last = BigDecimal(parcel.readString()),
        low24hr = BigDecimal(parcel.readString()),
        lowestAsk = BigDecimal(parcel.readString()),
        percentChange = BigDecimal(parcel.readString()),
        quoteVolume = BigDecimal(parcel.readString()),
        innov = parcel.readString(),
        postOnly = parcel.readByte() != 0.toByte()
    )

    // Compares only the last price, base volume and percent change
    fun contentTheSameAs(comparedTo: CurrencyPair) =
        this.last == comparedTo.last &&
                this.baseVolume == comparedTo.baseVolume &&
                this.percentChange == comparedTo.percentChange

    // Returns a copy with the ticker's values if the ticker belongs to this pair, otherwise this instance
    fun updatedWith(ticker: Ticker) =
        when (id == ticker.currencyPairID) {
            // The copy replaces the price, volume and postOnly fields. It keeps id, the names,
            // isFrozen, innov, priceScale, gotTicker and state.
            true -> {
                copy(
                    baseVolume = ticker.baseVolume,
                    high24hr = ticker.high24hr,
                    highestBid = ticker.highestBid,
                    last = ticker.last,
                    low24hr = ticker.low24hr,
                    lowestAsk = ticker.lowestAsk,
                    percentChange = ticker.percentChange,
                    quoteVolume = ticker.quoteVolume,
                    postOnly = ticker.postOnly
                )
            }
            // A ticker for another pair returns this same instance, so mapping a whole list over
            // one ticker changes only the matching entry.
            false -> this
        }

    // Returns a copy with the symbol ticker's values if its symbol matches this pair's name, otherwise this instance
    fun updatedWithSymbolTicker(ticker: SymbolTicker) =
        when (name == ticker.symbol) {
            // Matches by name rather than id. Only the high, low, last price and percent change
            // are replaced, while bid, ask and both volumes keep their previous values.
            true -> {
                // gotTicker is set here. equals ignores gotTicker, so this copy can still equal
                // the original when the four converted values are unchanged.
                copy(
                    high24hr = BigDecimal(ticker.high),
                    last = BigDecimal(ticker.close),
                    low24hr = BigDecimal(ticker.low),
                    percentChange = BigDecimal(ticker.dailyChange),
                    gotTicker = true
                )
            }
            false -> this
        }

    // priceScale, gotTicker and state are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as CurrencyPair

        if (id != other.id) return false
        if (name != other.name) return false
        if (baseCurrency != other.baseCurrency) return false
        if (quoteCurrency != other.quoteCurrency) return false
        if (displayName != other.displayName) return false
        if (isFrozen != other.isFrozen) return false
        // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 count as different here and in
        // contentTheSameAs.
        if (baseVolume != other.baseVolume) return false
        if (high24hr != other.high24hr) return false
        if (highestBid != other.highestBid) return false
        if (last != other.last) return false
        if (low24hr != other.low24hr) return false
        if (lowestAsk != other.lowestAsk) return false
        if (percentChange != other.percentChange) return false
        if (quoteVolume != other.quoteVolume) return false
        if (innov != other.innov) return false
        return postOnly == other.postOnly
    }

    /**
     * Hashes exactly the fields equals compares, so pairs differing only in priceScale, gotTicker
     * or state share a hash. Starting from id, each step multiplies by 31 and adds the next
     * field's hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + baseCurrency.hashCode()
        result = 31 * result + quoteCurrency.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + isFrozen.hashCode()
        result = 31 * result + baseVolume.hashCode()
        result = 31 * result + high24hr.hashCode()
        result = 31 * result + highestBid.hashCode()
        result = 31 * result + last.hashCode()
        result = 31 * result + low24hr.hashCode()
        result = 31 * result + lowestAsk.hashCode()
        result = 31 * result + percentChange.hashCode()
        result = 31 * result + quoteVolume.hashCode()
        // A null innov contributes 0.
        result = 31 * result + (innov?.hashCode() ?: 0)
        result = 31 * result + postOnly.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(baseCurrency)
        parcel.writeString(quoteCurrency)
        parcel.writeString(displayName)
        parcel.writeInt(if (isFrozen) 1 else 0)
        // toPlainString avoids exponent notation. For example, 1E-8 is written as 0.00000001,
        // which BigDecimal(String) parses back to the same value and scale.
        parcel.writeString(baseVolume.toPlainString())
        parcel.writeString(high24hr.toPlainString())
        parcel.writeString(highestBid.toPlainString())
        parcel.writeString(last.toPlainString())
        parcel.writeString(low24hr.toPlainString())
        parcel.writeString(lowestAsk.toPlainString())
        parcel.writeString(percentChange.toPlainString())
        parcel.writeString(quoteVolume.toPlainString())
        // innov may be null, and the constructor reads it into a nullable field.
        parcel.writeString(innov)
        parcel.writeInt(if (postOnly) 1 else 0)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable framework finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CurrencyPair> {
        override fun createFromParcel(parcel: Parcel) = CurrencyPair(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CurrencyPair>(size)
    }
}
