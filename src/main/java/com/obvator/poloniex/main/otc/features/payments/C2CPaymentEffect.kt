/*
 * Sealed hierarchy of effects for the C2C payment screens, so a `when` over it can be exhaustive
 * without an else branch.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.SecurityItems

sealed class C2CPaymentEffect {

    data class SecurityItemEffect(val pair: Pair<SecurityItems, BizType>) : C2CPaymentEffect()
    data class SecurityItemDelEffect(val pair: Pair<SecurityItems, OtcPaymentDetail>) : C2CPaymentEffect()

    data class ToastErrorEffect(val message: String) : C2CPaymentEffect()

    data class OperationEffect(val success: Boolean) : C2CPaymentEffect()

    /**
     * An object rather than a data class because it carries no payload, so every quit emission is
     * the same instance.
     */
    object QuitEffect : C2CPaymentEffect()
}
