/*
 * Turns each new rule-creation result in the view-model state into a toast and, on success, a back
 * navigation; it suspends while collecting, so it must run in a coroutine.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SpotPriceChangeReminderFragment.observeRuleResult() {
    viewModel.state
        .map { it.createRuleResult }
        .distinctUntilChanged()
        .collectLatest {
            // A null result is skipped, and distinctUntilChanged keeps an equal result from firing
            // twice.
            showRuleResult(it ?: return@collectLatest)
        }
}

private fun SpotPriceChangeReminderFragment.showRuleResult(result: Pair<Boolean, String>) {
    val (isSuccess, message) = result
    if (message.isNotEmpty()) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
    if (isSuccess) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
