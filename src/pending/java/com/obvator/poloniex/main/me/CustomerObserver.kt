/*
 * Renders each new non-null customer from the fragment's state through a CustomerUiUpdater,
 * skipping consecutive equal values and cancelling an unfinished render when a newer one arrives.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CustomerObserver(private val fragment: MeFragment) {

    suspend fun observe() {
        val updater = CustomerUiUpdater(fragment)
        CustomerFlow(fragment.viewModel.state).distinctUntilChanged().collectLatest {
            updater.emit(it)
        }
    }
}
