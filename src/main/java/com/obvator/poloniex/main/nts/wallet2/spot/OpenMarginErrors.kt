/*
 * Shows each open-margin error from the flow, except NONE, through OpenMarginUtil while the owner
 * is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.OpenMarginError
import com.obvator.poloniex.main.nts.trade.util.OpenMarginUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletSpotFragment.collectOpenMarginErrors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<OpenMarginError>
) {
    // Collection stops when the owner drops below state and starts again from the flow when it
    // returns.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { error ->
            if (error != OpenMarginError.NONE) {
                OpenMarginUtil.showMarginError(error, requireContext(), navigationManager)
            }
        }
    }
}
