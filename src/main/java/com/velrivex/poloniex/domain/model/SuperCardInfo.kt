/*
 * Only state is required; fee, usage, limit and coupon amounts are nullable strings that default
 * to "0".
 */
package com.velrivex.poloniex.domain.model

data class SuperCardInfo(
    val displayInfo: Int? = 1,
    val state: Int,
    val feeAmount: String? = "0",
    val spotUsedAmount: String? = "0",
    val spotAmountMax: String? = "0",
    val futuresUsedAmount: String? = "0",
    val futuresAmountMax: String? = "0",
    val tradeEquityList: List<EquityBean>? = emptyList(),
    val couponAmountMax: String? = "0"
)
