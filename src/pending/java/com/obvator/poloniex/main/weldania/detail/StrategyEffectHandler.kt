/*
 * Turns strategy effects into feedback on the detail fragment: a ToastError is shown as a short
 * toast with the negative icon, using the context of the fragment's scroll view.
 */
package com.obvator.poloniex.main.weldania.detail

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

class StrategyEffectHandler(
    private val fragment: WeldaNiaDetailDetailsFragment,
) {
    fun handleEffect(effect: StrategyEffect) {
        // Every other effect type is ignored, so a new effect kind needs its own branch here to
        // have any visible result.
        if (effect is StrategyEffect.ToastError) {
            val message = effect.message
            // An empty error message falls back to the generic no-connection text
            PoloToast.show(
                fragment.binding.scrollView.context,
                message.ifEmpty { fragment.binding.scrollView.context.getString(R.string.nowifi) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
    }
}
