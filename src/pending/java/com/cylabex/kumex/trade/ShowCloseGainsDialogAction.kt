/*
 * Shows the close-gains dialog; its callback calls placeStopOrder with a null take-profit type and
 * price, but resends the position's current stop-loss type and price, each null when no stop-loss
 * order exists.
 */
package com.cylabex.kumex.trade

import com.cylabex.utils.DimensionUtils.StringUtils

private class ShowCloseGainsDialogAction(private val fragment: HoldPositionFragment) : () -> Unit {

    override fun invoke() {
        showCloseGainsDialog(fragment.childFragmentManager) {
            fragment.placeStopOrder(
                StringUtils.formatSymbol(fragment.kuMexFragment.position.symbol),
                null,
                null,
                fragment.kuMexFragment.position.stopLossOrder?.stopPriceType,
                fragment.kuMexFragment.position.stopLossOrder?.stopPrice
            )
        }
    }

}
