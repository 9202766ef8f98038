/*
 * Opens SecurityVerifyActivity through the fragment's verifyLauncher for the given security items,
 * tagged CREATE_PASSKEY, the same type AuthTokenHandler acts on.
 */
package com.belbetor.passkey.create

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

class SecurityVerifyLauncher(private val fragment: PasskeyEnableFragment) :
    (SecurityItems) -> Unit {
    override fun invoke(it: SecurityItems) {
        fragment.verifyLauncher.launch(
            SecurityVerifyActivity.newIntent(
                fragment.requireContext(),
                it,
                BizType.CREATE_PASSKEY
            )
        )
    }
}
