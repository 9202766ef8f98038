/*
 * Holds the criteria for an OTC advertisement query. Every field except tradeType and quoteAssetId
 * is nullable and defaults to null. All fields except isOnline and tradable can be changed after
 * construction.
 */
package com.obvator.poloniex.main.otc.home.bean

data class OtcAdFilter(
    var tradeType: String = "1",
    var quoteAssetId: String = "",
    var amount: String? = null,
    var isFollowed: Boolean? = null,
    var isMerchant: Boolean? = null,
    val isOnline: Boolean? = null,
    var isThumbsUp: Boolean? = null,
    var isTraded: Boolean? = null,
    var payMethod: String? = null,
    var merchantTag: String? = null,
    /** 自动筛选 可交易广告 */
    val tradable: Boolean? = null
)
