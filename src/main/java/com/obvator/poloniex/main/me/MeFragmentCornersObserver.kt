/*
 * Watches the fragment's view-model state for its corner list, drops null and unchanged lists, and
 * passes each new list to refreshMenuItems.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

private class MeFragmentCornersObserver(private val fragment: MeFragment) {
    suspend fun observe() = fragment.viewModel.state
            .mapNotNull { it.cornerList }
            .distinctUntilChanged()
            .collectLatest { list -> fragment.refreshMenuItems(list) }
}
