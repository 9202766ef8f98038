package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Every field except currency may be null, so readers must handle each being absent.
 */
data class RetrieveWithdrawalResponse(
        val withdrawalNumber: String?,
        val name: String?,
        val currencyType: CurrencyType?,
        val address: String?,
        val paymentIdName: String?,
        val memoID: String?,
        val amount: BigDecimal?,
        val fee: BigDecimal?,
        val total: BigDecimal?,
        val currency: String
)
