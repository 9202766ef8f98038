/*
 * Sets the fragment's selected index to 1, passes that index and the selected id to the view
 * model's close confirmation, then logs the confirm click.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.belbetor.common.analytics.DataAnalysis

/*
 * Confirms closing the selected zero-buy position and logs the click.
 */
internal class ConfirmCloseSelleZaClick(
    private val fragment: FuturesSelleZaPositionFragment
) : () -> Unit {

    override fun invoke() {
        fragment.selectedIndex = 1

        val viewModel = fragment.viewModel as FuturesSelleZaPositionViewModel
        // Throws if no id is selected, before any close request is made or any event is logged.
        val selectedId = fragment.selectedId!!
        val selectedIndex = fragment.selectedIndex!!
        viewModel.confirmCloseZeroPosition(selectedIndex, selectedId)

        DataAnalysis.trackEvent(
            "appclick_contracts",
            mapOf(
                Pair("business_category", "usdt_0_yuan_buy"),
                Pair("button_name", "usdt_confirm_0_yuan")
            )
        )
    }
}
