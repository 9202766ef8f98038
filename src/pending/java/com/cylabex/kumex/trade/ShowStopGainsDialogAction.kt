/*
 * Opens ProfitSettingsDialog with the held position and ticker. The type and price the dialog
 * reports become the take-profit arguments of placeStopOrder, while the position's existing
 * stop-loss type and price are resent, each null when no stop-loss order exists.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.dialog.ProfitSettingsDialog
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal

private class ShowStopGainsDialogAction(private val fragment: HoldPositionFragment) : () -> Unit {

    override fun invoke() {
        ProfitSettingsDialog
            .newInstance()
            .withData(fragment.kuMexFragment.position, fragment.kuMexFragment.ticker)
            .withListener { stopPriceType: String, stopPrice: BigDecimal ->
                fragment.placeStopOrder(
                    StringUtils.formatSymbol(fragment.kuMexFragment.position.symbol),
                    stopPriceType,
                    stopPrice,
                    fragment.kuMexFragment.position.stopLossOrder?.stopPriceType,
                    fragment.kuMexFragment.position.stopLossOrder?.stopPrice
                )
            }
            .show(fragment.childFragmentManager, "kumex_stop_gains_dialog")
    }

}
