/*
 * Watches ipDisabled and shows the prompt on each change to true, including when the first value
 * is already true.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class IpDisabledObserver(private val fragment: TransferFragment) {

    suspend fun run() {
        val state = (fragment.viewModel as TransferViewModel).state
        IpDisabledFlow(state)
                .distinctUntilChanged()
                .collectLatest(IpDisabledHandler(fragment)::invoke)
    }

}
