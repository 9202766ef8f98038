/*
 * A true value ends the pull-to-refresh animation; false does nothing.
 */
package com.obvator.poloniex.main.weldania.strategy

import kotlinx.coroutines.flow.update

suspend fun WeldaNiaFragment.handleLoading(stopFresh: Boolean) {
    if (stopFresh) {
        binding.refreshLayout.finishRefresh()
        // Clearing the flag in shared state makes it a one-shot signal.
        viewModel.mutableState.update { it.copy(stopFresh = false) }
    }
}
