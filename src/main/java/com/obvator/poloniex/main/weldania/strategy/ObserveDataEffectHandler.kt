/*
 * Reacts to one strategy effect: an error becomes a short toast with the negative icon, a symbol
 * refresh goes to the view model, and any other effect is ignored.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

suspend fun WeldaNiaFragment.handleEffect(effect: StrategyEffect) {
    when (effect) {
        is StrategyEffect.ToastError -> {
            // An empty message falls back to the R.string.nowifi text.
            PoloToast.show(
                binding.root.context,
                effect.message.ifEmpty { binding.root.context.getString(R.string.nowifi) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
        is StrategyEffect.RefreshSymbol -> viewModel.setSymbol(effect.symbol)
        else -> {}
    }
}
