/*
 * Receives the token from security verification and, only for CREATE_PASSKEY, passes it to the
 * view model to fetch a challenge; other types are ignored.
 */
package com.belbetor.passkey.create

import com.velrivex.poloniex.domain.model.BizType

class AuthTokenHandler(private val fragment: PasskeyEnableFragment) : (String, BizType) -> Unit {
    override fun invoke(authToken: String, bizType: BizType) {
        when (bizType) {
            BizType.CREATE_PASSKEY -> (fragment.viewModel as PasskeyEnableViewModel).getChallenge(
                authToken
            )
            else -> Unit
        }
    }
}
