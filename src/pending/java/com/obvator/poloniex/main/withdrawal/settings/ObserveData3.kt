/*
 * Shows the EVM hint whenever the state's EVM list changes to a non-empty one.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun NewAddressFragment.observeData3() {
    EvmListFlow((viewModel as NewAddressVM).state)
        .distinctUntilChanged()
        .i {
            // Empty lists are ignored.
            if (it.isNotEmpty()) {
                showEvmHint()
            }
        }
}
