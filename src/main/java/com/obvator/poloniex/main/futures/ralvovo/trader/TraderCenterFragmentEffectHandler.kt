/*
 * Turns copy-trade effects into on-screen feedback; only toast effects show anything, as a short
 * toast with the negative icon.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect

@Suppress("NOTHING_TO_INLINE")
internal inline fun TraderCenterFragment.handleEffect(effect: CopyTradeEffect) {
    when (effect) {
        is CopyTradeEffect.ToastEffect -> {
            // An empty message falls back to the generic retry string, so no blank toast appears.
            PoloToast.show(
                binding.root.context,
                effect.message.ifEmpty { getString(R.string.something_went_wrong_try_again) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative,
            )
        }
        // The trader centre shows no other effect.
        else -> {}
    }
}
