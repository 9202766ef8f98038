/*
 * Outcome of fetching a voucher value: in progress, an error with an optional message, or success
 * with the value as a String.
 */
package com.velrivex.poloniex.domain.trial

sealed class VoucherValueResult {
    data class Success(val voucherValue: String) : VoucherValueResult()
    data class Error(val message: String? = null) : VoucherValueResult()
    object InProgress : VoucherValueResult()
}
