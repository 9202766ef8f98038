/*
 * Reports the outcome of creating a rule with a toast; success also asks the host activity to go
 * back, failure shows the given message.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment

fun FuturePriceChangeReminderFragment.showCreateRuleResult(
    createRuleResult: Pair<Boolean, String>?
) {
    // A null result means there is nothing to report, so no toast appears and clearNetMsg is not
    // called.
    if (createRuleResult == null) {
        return
    }

    if (createRuleResult.first) {
        PoloToast.show(
            context = binding.root.context,
            text = binding.root.context.getString(R.string.created_successfully),
            duration = PoloToast.Duration.SHORT,
            iconId = R.drawable.design_svg_polotoast_positive,
        )

        // This cast throws if the parent fragment is not a FutureTickerReminderFragment.
        val rootFragment = parentFragment as FutureTickerReminderFragment

        rootFragment.activity?.onBackPressed()
    } else {
        PoloToast.show(
            context = binding.root.context,
            text = createRuleResult.second.ifEmpty {
                binding.root.context.getString(R.string.network_error)
            },
            duration = PoloToast.Duration.SHORT,
            iconId = R.drawable.design_svg_polotoast_negative,
        )
    }

    // Reached after either branch.
    viewModel.clearNetMsg()
}
