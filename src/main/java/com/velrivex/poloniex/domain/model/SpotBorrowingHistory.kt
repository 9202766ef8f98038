/*
 * A borrowing history entry, with the amount kept as a string and the type held both as an Int and
 * a String.
 */
package com.velrivex.poloniex.domain.model

data class SpotBorrowingHistory(
    val id: String,
    val currencyName: String,
    val createTime: Long,
    val amount: String,//金额
    val type: Int,
    val typeStr: String
)
