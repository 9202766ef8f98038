/*
 * Collects the view model's non-null showData, skipping repeated equal lists, and hands each new
 * list to the adapter, then shows the header layout and divider unless exactly one entry is
 * present.
 */
package com.obvator.poloniex.main.ticketreminder

import android.view.View
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun ReminderRuleManageFragment.observeRules() {
    (viewModel as ReminderRuleManagerViewModel)
        .state.mapNotNull { it.showData }
        .distinctUntilChanged()
        .collectLatest {
            adapter.submitItems(it)
            // A single entry hides the list header views
            if (it.size == 1) {
                binding.headerLayout.visibility = View.GONE
                binding.headerDivider.visibility = View.GONE
            } else {
                // An empty list, as well as two or more entries, keeps both header views visible.
                binding.headerLayout.visibility = View.VISIBLE
                binding.headerDivider.visibility = View.VISIBLE
            }
        }
}
