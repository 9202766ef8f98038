/*
 * Handles a tap on a market filter chip by making it the only checked chip with the selected
 * typeface in the controller's filter group. It then passes this listener's symbol zone to the
 * market page currently shown in the pager.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.graphics.Typeface
import android.view.View
import com.velrivex.poloniex.domain.model.SymbolZone
import com.google.android.material.chip.Chip

class MarketFilterClickListener(
    private val controller: NTSAllMarketsController,
    private val normalTypeface: Typeface?,
    private val selectedTypeface: Typeface?,
    private val symbolZone: SymbolZone,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val marketFilters = controller.binding.marketFilters
        // Every child of the filter group is visited, but only Chip children are reset to
        // unchecked with the normal typeface.
        for (chip in (0 until marketFilters.childCount).map { marketFilters.getChildAt(it) }) {
            if (chip is Chip) {
                chip.isChecked = false
                chip.typeface = normalTypeface
            }
        }
        // This cast throws if the clicked view is not a Chip.
        view as Chip
        view.isChecked = true
        // After styling, the page controller is found by a tag built from the current pager index,
        // e.g. index 2 gives all_markets_item_2. A missing router or controller skips the call.
        view.typeface = selectedTypeface
        (controller.ntsMarketsPagerAdapter
            .getRouter(controller.binding.viewpager.currentItem)
            ?.getControllerWithTag("all_markets_item_${controller.binding.viewpager.currentItem}") as NTSMarketController?)
            ?.dealWithSecondMarket(symbolZone)
    }
}
