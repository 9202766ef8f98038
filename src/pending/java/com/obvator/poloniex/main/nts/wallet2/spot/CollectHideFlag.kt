/*
 * Passes each emitted flag to applyHideFlag for the fragment until the flow completes or the
 * coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectHideFlag(
    flow: Flow<Boolean>,
    fragment: WalletSpotFragment
) {
    flow.collectLatest { value ->
        applyHideFlag(value,fragment)
    }
}
