/*
 * Opens LossSettingsDialog with the held position and ticker. The type and price the dialog
 * reports become the stop-loss arguments of placeStopOrder, while the position's existing
 * take-profit type and price are resent, each null when no take-profit order exists.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.dialog.LossSettingsDialog
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal

private class ShowStopLossDialogAction(private val fragment: HoldPositionFragment) : () -> Unit {

    override fun invoke() {
        LossSettingsDialog
            .newInstance()
            .withPositionAndTicker(fragment.kuMexFragment.position, fragment.kuMexFragment.ticker)
            .withListener { stopPriceType: String, stopPrice: BigDecimal ->
                fragment.placeStopOrder(
                    StringUtils.formatSymbol(fragment.kuMexFragment.position.symbol),
                    fragment.kuMexFragment.position.stopGainsOrder?.stopPriceType,
                    fragment.kuMexFragment.position.stopGainsOrder?.stopPrice,
                    stopPriceType,
                    stopPrice
                )
            }
            .show(fragment.childFragmentManager, "kumex_stop_loss_dialog")
    }

}
