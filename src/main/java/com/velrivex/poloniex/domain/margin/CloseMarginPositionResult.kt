/*
 * Models closing a margin position as in progress, success with a message, or error with an
 * optional message.
 */
package com.velrivex.poloniex.domain.margin

sealed class CloseMarginPositionResult {
    class InProgress : CloseMarginPositionResult()
    data class Success(val message: String) : CloseMarginPositionResult()
    data class Error(val message: String? = null) : CloseMarginPositionResult()
}
