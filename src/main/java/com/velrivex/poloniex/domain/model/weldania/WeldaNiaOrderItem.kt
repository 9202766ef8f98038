/*
 * Holds one order record, with amounts and prices as strings, times as Long, and side and type as
 * Int codes.
 */
package com.velrivex.poloniex.domain.model.weldania

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeldaNiaOrderItem(
    val baseCurrency: String,
    val baseFilledAmount: String,
    val createTime: Long,
    val feeAmount: String,
    val filledPrice: String?,
    val id: String,
    val matchOrderId: String?,
    val matchProfitAmount: String,
    val matchTime: Long,
    val orderId: String,
    val orderSide: Int,
    val orderType: Int,
    val price: String,
    val quoteCurrency: String,
    val quoteFilledAmount: String,
    val symbol: String
) : Parcelable
