/*
 * Replaces the entire UI state with an empty earn-product list.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.updateAndGet

internal fun OtcOrderStatusSuccessVM.clearEarnProducts() {
    mutableState.updateAndGet {
        OtcOrderStatusSuccessVM.UiState(emptyList())
    }
}
