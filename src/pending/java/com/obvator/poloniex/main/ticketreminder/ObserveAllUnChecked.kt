/*
 * Watches the state's cbAllUnChecked value, ignoring nulls and repeats.
 */
package com.obvator.poloniex.main.ticketreminder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun ReminderRuleManageFragment.observeAllUnChecked() {
    viewModel.state
        .mapNotNull { it.cbAllUnChecked }
        .distinctUntilChanged()
        .collectLatest {
            // Here this is the fragment; collectLatest cancels this block if a newer value
            // arrives.
            ObserveDataAllUnCheckedCollector(this)
        }
}
