package com.velrivex.poloniex.domain.model

/**
 * Reports whether sending a trollbox message succeeded, without carrying any further detail.
 */
sealed class SendTrollboxMessageResult {
    object Success : SendTrollboxMessageResult()

    object Failure : SendTrollboxMessageResult()
}
