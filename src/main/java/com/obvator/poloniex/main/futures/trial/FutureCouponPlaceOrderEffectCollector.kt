/*
 * Turns a place-order result effect into a toast. On success it closes the host activity; on
 * failure it shows the error message. Every other effect is ignored.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect

internal fun handleEffect(effect: FutureTradeEffect, fragment: FutureCouponPlaceOrderFragment) {
    when (effect) {
        is FutureTradeEffect.PlaceOrderResultEffect -> {
            val result = effect.result
            // result.first marks success, and result.second holds the failure message.
            if (result.first) {
                PoloToast.show(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.operation_success),
                    PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive
                )
                // activity is null once the fragment is detached, so the finish call is then
                // skipped.
                fragment.activity?.finish()
            } else {
                PoloToast.show(
                    fragment.binding.root.context, result.second.ifEmpty {
                        // An empty failure message falls back to the no-network string.
                        fragment.binding.root.context.getString(R.string.no_network)
                    }, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
                )
            }
        }

        else -> {}
    }
}
