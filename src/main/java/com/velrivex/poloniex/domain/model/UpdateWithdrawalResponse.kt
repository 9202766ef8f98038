/*
 * Holds a success flag with an optional message that may be null.
 */
package com.velrivex.poloniex.domain.model

data class UpdateWithdrawalResponse(val success: Boolean, val message: String?)
