/*
 * Shows a negative toast for a pending network message, using the network error text when the
 * message is empty, then calls clearNetMsg.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

fun FuturePriceChangeReminderFragment.showNetMsg(netMsg: String?) {
    // Null means no message is pending; return without calling clearNetMsg.
    if (netMsg == null) {
        return
    }

    PoloToast.show(
        context = binding.root.context,
        text = netMsg.ifEmpty {
            binding.root.context.getString(R.string.network_error)
        },
        duration = PoloToast.Duration.SHORT,
        iconId = R.drawable.design_svg_polotoast_negative,
    )

    viewModel.clearNetMsg()
}
