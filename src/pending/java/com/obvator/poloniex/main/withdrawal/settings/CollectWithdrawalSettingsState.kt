/*
 * While started, turns each state into a render function for a RootComponent, paired with its
 * change, and hands it to renderState.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal fun WithdrawalSettingsFragment.collectState() = launchWhenStarted {
    (viewModel as WithdrawalSettingsVM).state
        .map { (selected, change) -> Pair({ root: RootComponent ->  stateMapper(selected, root, context?: root.context) }, change) }
        .distinctUntilChanged()
        .collectLatest { renderState(it) }
}
