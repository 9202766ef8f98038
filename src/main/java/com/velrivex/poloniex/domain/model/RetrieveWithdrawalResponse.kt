/*
 * Models a withdrawal response with mostly nullable fields and turns it into a
 * RetrievedWithdrawal, filling gaps from a Currency or giving up.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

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

/**
 * Returns null when address, amount or total is missing, or when name or currency type is absent
 * from both the response and currencyObject; a missing fee becomes zero. For example, a null
 * address yields null even with a full Currency.
 */
fun RetrieveWithdrawalResponse.toRetrievedWithdrawal(currencyObject: Currency?): RetrievedWithdrawal? {
    return RetrievedWithdrawal(
        withdrawalNumber = withdrawalNumber,
        name = name ?: (currencyObject?.name ?: return null),
        currencyType = currencyType ?: (currencyObject?.currencyType ?: return null),
        address = address ?: return null,
        paymentIdName = paymentIdName,
        memoId = memoID,
        amount = amount ?: return null,
        fee = fee ?: BigDecimal.ZERO,
        total = total ?: return null,
        currencyCode = currency,
    )
}
