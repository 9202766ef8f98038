/*
 * Turns each distinct create-rule result from a view model's state into user feedback for two
 * reminder fragments. Both read createRuleResult from the state and drop consecutive equal values.
 * One hands each value to showCreateRuleResult. The other shows a success or failure toast itself
 * and then calls clearTicker.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * collectLatest cancels a showCreateRuleResult call that has not finished when a newer result
 * arrives.
 */
internal suspend fun FuturePriceChangeReminderFragment.observeCreateRuleResult() {
    viewModel.state.map { it.createRuleResult }
        .distinctUntilChanged()
        .collectLatest { showCreateRuleResult(it) }
}

internal suspend fun FuturePriceReminderFragment.observeCreateRuleResult() {
    (viewModel as FuturePriceRemindViewModel).state
        .map { it.createRuleResult }
        .distinctUntilChanged()
        .collect {
            // A null result produces no toast and no clearTicker call.
            if (it != null) {
                // first is the success flag; on success the parent's activity is also sent a back
                // press.
                if (it.first) {
                    PoloToast.show(binding.root.context,
                        binding.root.context.getString(R.string.created_successfully), PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_positive)

                    (parentFragment as FutureTickerReminderFragment).activity?.onBackPressed()
                } else {
                    // If second is empty, the message falls back to the network error string.
                    PoloToast.show(binding.root.context,
                        it.second.ifEmpty { binding.root.context.getString(R.string.network_error) },
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative)
                }
                (viewModel as FuturePriceRemindViewModel).clearTicker()
            }

        }
}
