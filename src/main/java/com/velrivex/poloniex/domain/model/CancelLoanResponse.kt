/*
 * A plain value result of cancelling a loan: a success flag, a message and an amount.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class CancelLoanResponse(
    val success: Boolean,
    val message: String,
    val amount: BigDecimal
)
