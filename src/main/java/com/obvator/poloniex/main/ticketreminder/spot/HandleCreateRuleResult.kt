/*
 * Turns the result of creating a spot price-change rule into feedback: success shows a positive
 * toast and backs out through the parent fragment's activity, failure shows a negative toast, and
 * both then clear the ticker.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment

internal fun SpotPriceChangeReminderFragment.handleCreateRuleResult(result: Pair<Boolean, String>?) {
    // A null result returns at once, so no toast appears and the ticker is not cleared.
    result ?: return
    if (result.first) {
        PoloToast.show(
            binding.root.context,
            binding.root.context.getString(R.string.created_successfully),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
        (parentFragment as SpotTickerReminderFragment).activity?.onBackPressed()
    } else {
        // The failure text is the pair's second value, or the network error string when that value
        // is empty.
        PoloToast.show(
            binding.root.context,
            result.second.let { if (it.isEmpty()) binding.root.context.getString(R.string.network_error) else it },
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
    }
    viewModel.clearTicker()
}
