package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Returns null if address, amount, total, or name or currencyType from either source is missing; a
 * missing fee becomes zero.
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
        currency = currency,
    )
}
