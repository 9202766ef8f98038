/*
 * Passes each new value of the state's all field to all.tick, skipping repeats of the same value.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun TransferFragment.observeData() {
    viewModel.state
        .map { it.all }
        .distinctUntilChanged()
        .collectLatest { all.tick(it) }
}
