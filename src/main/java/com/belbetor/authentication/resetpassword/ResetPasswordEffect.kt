/*
 * One-off events from the reset-password view model: a pre-check result to act on, or a signal to
 * show the withdrawal-disabled tips sheet.
 */
package com.belbetor.authentication.resetpassword

import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.Result

sealed class ResetPasswordEffect {

    data class PreCheckResponseEffect(val response: Result<PreCheckResponse>) : ResetPasswordEffect()

    object ShowWithdrawalDisabledEffect : ResetPasswordEffect()
}
