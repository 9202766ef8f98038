/*
 * Immutable record of one withdrawal's destination, amount, fee and total, held as BigDecimal for
 * exact decimals; withdrawalNumber, paymentIdName and memoId may be null.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class RetrievedWithdrawal(
    val withdrawalNumber: String?,
    val name: String,
    val currencyType: CurrencyType,
    val address: String,
    val paymentIdName: String?,
    val memoId: String?,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val total: BigDecimal,
    val currencyCode: String
)
