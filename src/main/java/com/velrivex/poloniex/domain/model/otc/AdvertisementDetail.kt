/*
 * Holds one OTC advertisement as a parcelable data class, so it can be parsed from JSON and passed
 * between Android components. Because every constructor parameter has a default, Kotlin emits a
 * no-argument constructor, so fields absent from the JSON keep those defaults, and thumbUp is read
 * through BooleanTypeAdapter. The var fields can be reassigned after construction, while the rest
 * are fixed once built.
 */
package com.velrivex.poloniex.domain.model.otc

import android.os.Parcelable
import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The generated Parcelable code writes and reads each constructor property, so any new property
 * must be of a type that can go into a Parcel.
 */
@Parcelize
data class AdvertisementDetail(
    val id: String = "",
    val blockType: Int = -1,
    val cryptoAssetId: Int = -1,
    val quoteAssetId: Int = -1,
    val isFollowed: Boolean = false,
    val gmtSort: String = "",
    val maxTradeLimit: String = "",
    val merchantLevel: Int = 0,
    val merchantTags: List<Int> = emptyList(),
    val minTradeLimit: String = "",
    val isOnline: Boolean = false,
    val orderCompleteRate: String = "",
    val payMethod: String = "",
    val payMethods: List<OtcPayMethod> = mutableListOf(),
    val payName: String = "",
    val payTerm: Int = -1,
    val price: BigDecimal? = null,
    var takerLimit: Int = 0,
    @JsonAdapter(BooleanTypeAdapter::class)
    val thumbUp: Boolean = false,
    val tradeCount: String = "",
    val tradeMonthTimes: String = "",
    val tradeType: Int = 1,
    val uid: String = "-1",
    val userName: String = "",
    var bottomLineInVisible: Boolean = false,
    var currencyUrl: String = "",
    var currentFiatBean: OtcFiatBean? = null,
    var currentOtcCurrency: OtcCurrency? = null,
    val otcOrderOpen: Int? = null,
    val paySideFeeRate: BigDecimal? = null
) : Parcelable {
    companion object {
        /** otcOrderOpen: no open order, a finished one to reuse, or one still open to continue. */
        const val ORDER_CREATE = 0
        const val ORDER_REUSE = 1
        const val ORDER_CONTINUE = 2
    }

    /**
     * Only tradeType 2 counts as a sell, so the default of 1, or any other value, returns false.
     */
    fun isSell(): Boolean {
        return tradeType == 2
    }
}
