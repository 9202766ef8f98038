package com.obvator.poloniex.main.ticketreminder.future

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Shows the create-rule outcome each time it changes in the view model state.
 */
internal suspend fun FuturePriceChangeReminderFragment.observeCreateRuleResult() {
    // distinctUntilChanged stops other state updates from showing the same result again.
    viewModel.state.map { it.createRuleResult }
        .distinctUntilChanged()
        .collectLatest { showCreateRuleResult(it) }
}
