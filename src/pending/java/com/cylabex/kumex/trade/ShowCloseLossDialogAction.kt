/*
 * Shows the close-loss dialog; its callback calls placeStopOrder with a null stop-loss type and
 * price, but resends the position's current take-profit type and price, each null when no
 * take-profit order exists.
 */
package com.cylabex.kumex.trade

import com.cylabex.utils.DimensionUtils.StringUtils

private class ShowCloseLossDialogAction(private val fragment: HoldPositionFragment) : () -> Unit {

    override fun invoke() {
        showCloseLossDialog(fragment.childFragmentManager) {
            fragment.placeStopOrder(
                StringUtils.formatSymbol(fragment.kuMexFragment.position.symbol),
                fragment.kuMexFragment.position.stopGainsOrder?.stopPriceType,
                fragment.kuMexFragment.position.stopGainsOrder?.stopPrice,
                null,
                null
            )
        }
    }

}
