/*
 * Carries one transaction's display values as nullable strings, from the date and pair through the
 * prices and amounts to the total and fee.
 */
package com.obvator.poloniex.main.transhistory.bean

data class TransDetailBean constructor(
    val date: String?,
    val pair: String?,
    val orderType: String?,
    val contion: String?,
    val orderPrice: String?,
    val avgPrice: String?,
    val orderAmount: String?,
    val total: String?,
    val fee: String?,
)
