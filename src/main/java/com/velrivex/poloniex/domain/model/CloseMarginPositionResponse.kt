/*
 * Carries a success flag and a message for closing a margin position.
 */
package com.velrivex.poloniex.domain.model

data class CloseMarginPositionResponse(val success: Boolean, val message: String)
