/*
 * Copies each title from the flow into walletTitle and into the title view, passed through
 * maskUnless with hideSmallBalances, while the owner is at least in the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletSpotFragment.collectWalletTitle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { title ->
            walletTitle = title
            // A null title clears the text.
            binding.walletTitleText.text = title?.maskUnless(hideSmallBalances)
        }
    }
}
