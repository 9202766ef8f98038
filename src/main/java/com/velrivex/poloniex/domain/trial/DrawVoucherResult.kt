/*
 * Outcome of drawing a voucher: in progress, success with no payload, or error with an optional
 * code and message.
 */
package com.velrivex.poloniex.domain.trial

sealed class DrawVoucherResult {
    data class Error(val errorCode: String? = null, val message: String? = null) : DrawVoucherResult()
    object InProgress : DrawVoucherResult()
    object Success : DrawVoucherResult()
}
