/*
 * Sealed hierarchy of three effects, so an exhaustive when needs no else branch.
 */
package com.belbetor.securitycenter.changepassword

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItemData

sealed class ChangePasswordEffect {
    /**
     * Only effect carrying data; the other two are singleton objects.
     */
    data class PreCheckResponseEffect(val response: Result<SecurityItemData>) : ChangePasswordEffect()

    object ShowWithdrawalDisabledEffect: ChangePasswordEffect()

    object DuplicatePasswordEffect : ChangePasswordEffect()
}
