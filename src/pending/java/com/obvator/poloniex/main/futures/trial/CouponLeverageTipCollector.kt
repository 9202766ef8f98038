/*
 * Updates the leverage view from a triple: the first value sets the enabled state and the second
 * the shown text. It then shows a short negative toast when the reward's maxMultiplier is below
 * the triple's third value.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.getScrollViewString

suspend fun updateCouponLeverageTip(
    triple: Triple<Boolean, Int, Int>,
    fragment: FutureCouponPlaceOrderFragment
) {

    fragment.binding.leverageView.setCurrentEnabled(triple.first)
    fragment.binding.leverageView.setCurrentText(triple.second.toString())
    val maxMultiplier = fragment.viewModel.state.value.rewardDetail?.maxMultiplier
    // Warn when the coupon's leverage cap is below the current position leverage
    if (!maxMultiplier.isNullOrEmpty() && maxMultiplier.toInt() != 0 && triple.third != 0 && maxMultiplier.toInt() < triple.third) {

        PoloToast.show(
            fragment.binding.rootLayout.context,
            getScrollViewString(
                fragment.binding.rootLayout,
                R.string.coupon_leverage_lower_than_position_leverage_tip,
                "getString(...)"
            ),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
    }
}
