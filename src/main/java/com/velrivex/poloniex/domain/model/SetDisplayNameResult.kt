package com.velrivex.poloniex.domain.model

/**
 * Reports whether setting the display name succeeded, without carrying any further detail.
 */
sealed class SetDisplayNameResult {
    object Success : SetDisplayNameResult()

    object Failure : SetDisplayNameResult()
}
