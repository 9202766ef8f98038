/*
 * Turns the result of a rule-creation request in the view model's state into user feedback. It
 * watches only createRuleResult, shows a success or failure toast, and then calls
 * viewModel.clearTicker.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun SpotPriceReminderFragment.collectRuleResults() {
    // distinctUntilChanged keeps other state updates from showing the same toast again, and
    // collectLatest drops a pending handler when a newer result arrives.
    viewModel.state.map { it.createRuleResult }.distinctUntilChanged().collectLatest {
        // A null result is skipped, so clearTicker is not called for it.
        if (it == null) return@collectLatest
        // On success the screen is closed through the parent's activity; the cast throws if the
        // parent is not a SpotTickerReminderFragment.
        if (it.first) {
            PoloToast.show(
                binding.root.context,
                binding.root.context.getString(R.string.created_successfully),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
            // close the fragment
            (parentFragment as SpotTickerReminderFragment).activity?.onBackPressed()
        } else {
            // An empty failure message falls back to the generic network-error text.
            PoloToast.show(
                binding.root.context,
                it.second.ifEmpty { binding.root.context.getString(R.string.network_error) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
        viewModel.clearTicker()
    }
}
