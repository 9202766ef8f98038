/*
 * Holds a success flag and an optional message for a withdrawal email setting result.
 */
package com.velrivex.poloniex.domain.model

data class ConfirmWithdrawalEmailSettingResponse(
    val success: Boolean,
    val message: String?
)
