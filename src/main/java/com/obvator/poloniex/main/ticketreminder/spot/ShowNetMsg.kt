/*
 * Shows a network message as a negative toast and then clears the ticker; a null message does
 * nothing.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

internal fun SpotPriceChangeReminderFragment.showNetMsg(msg: String?) {
    msg?.let {
        PoloToast.show(
            binding.root.context,
            if (it.isEmpty()) {
                binding.root.context.getString(R.string.network_error)
            } else {
                it
            },
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
        viewModel.clearTicker()
    }
}
