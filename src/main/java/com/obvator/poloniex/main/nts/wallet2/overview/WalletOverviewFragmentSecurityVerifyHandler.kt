/*
 * Launches the security verification activity for the given security items with the THIRD_BIND
 * business type, through the fragment's securityVerifyLauncher, so the result returns to that
 * launcher's callback.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

class WalletOverviewFragmentSecurityVerifyHandler(val fragment: WalletOverviewFragment) {

    suspend fun invoke(items: SecurityItems) {
        // requireContext throws if the fragment is not attached, so this must only run while the
        // fragment is added.
        val context = fragment.requireContext()
        fragment.securityVerifyLauncher.launch(
            SecurityVerifyActivity.newIntent(context, items, BizType.THIRD_BIND)
        )
    }
}
