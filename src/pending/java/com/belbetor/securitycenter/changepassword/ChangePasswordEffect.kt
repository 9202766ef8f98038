package com.belbetor.securitycenter.changepassword

import com.velrivex.poloniex.domain.model.Result

/**
 * Sealed, so a when over these effects needs no else branch.
 */
sealed class ChangePasswordEffect {
    data class PreCheckResponseEffect(val response: Result) : ChangePasswordEffect()

    object ShowWithdrawalDisabledEffect: ChangePasswordEffect()

    object DuplicatePasswordEffect : ChangePasswordEffect()
}
