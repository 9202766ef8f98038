/*
 * Holds one capital record. Every field has a default, so it builds with no arguments: text fields
 * empty, amount zero, status and createdAtTimestamp -1.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class CopyTradeCapitalBean(
    val id: String = "",
    val userId: String = "",
    val accountType: String = "",
    val bizNo: String = "",
    val orderId: String = "",
    val bizType: String = "",
    val subBizType: String = "",
    val remark: String = "",
    val currency: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val category:String = "",// IN 入账 OUT 出账
    val status: Int = -1,
    val createdAtTimestamp: Long = -1L
)
