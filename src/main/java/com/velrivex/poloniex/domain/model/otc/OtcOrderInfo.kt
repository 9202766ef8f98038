/*
 * Carries one OTC order's amounts, assets, status and side; isBuy reports true only when side
 * equals 1.
 */
package com.velrivex.poloniex.domain.model.otc

/**
 * Amount, quantity and quote are kept as strings, never parsed here.
 */
data class OtcOrderInfo(
    val amount: String,
    val cryptoAssetId: Int,
    val cryptoAssetName: String,
    val gmtCreate: Long,
    val orderId: Int,
    val orderNo: String,
    val orderStatus: Int,
    val quantity: String,
    val quote: String,
    val quoteAssetId: Int,
    val quoteAssetName: String,
    val quoteAssetSymbol: String,
    val side: Int
) {
    /**
     * 是否是买入订单
     */
    fun isBuy(): Boolean = side == 1
}
