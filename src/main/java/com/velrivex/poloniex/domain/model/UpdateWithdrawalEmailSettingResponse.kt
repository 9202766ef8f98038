/*
 * A plain class, not a data class, so equality compares references and there is no generated copy
 * or toString.
 */
package com.velrivex.poloniex.domain.model

class UpdateWithdrawalEmailSettingResponse(
        val success: Boolean,
        val emailSent: Boolean,
        val message: String?
)
