/*
 * Holds one OTC order as an immutable-by-default data record: amounts, quote and quantity as
 * strings, creation time and countdown as longs, status and side as integer codes, plus its fees.
 */
package com.velrivex.poloniex.domain.model

/**
 * Only cryptoIconUrl, unReadMessageCount and bottomLineInVisible are var, and as data-class
 * properties they count in equals and hashCode.
 */
data class OtcOrderListBean(
    val amount: String,
    val cancelCountDown: Long,
    val cryptoAssetId: String,
    val cryptoAssetName: String,
    val feeList: List<OtcFeeBean>,
    val gmtCreate: Long,
    val id: String,
    val merchantNickName: String?,
    val merchantRealName: String?,
    val merchantUid: String,
    val orderId: String,
    val orderNo: String,
    val orderStatus: Int,
    val quantity: String,
    val quote: String,
    val quoteAssetId: String,
    val quoteAssetName: String,
    val symbol: String?,
    val side: Int,
    var cryptoIconUrl: String?,
    var unReadMessageCount: Int,
    var bottomLineInVisible: Boolean = false
)
