/*
 * Holds one repayment record, with principal, interest and total each kept as strings.
 */
package com.velrivex.poloniex.domain.model

data class SpotRepaymentHistory(
    val id: String,
    val currencyName: String,
    val createTime: Long,
    val principalAmount: String,
    val interest: String,
    val total: String,
)
