/*
 * Rebuilds the row of zone chips from a list, hiding the filter container when the list is empty
 * and showing it otherwise.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrivex.design.extensions.collapse
import com.velrivex.design.extensions.expand
import com.velrivex.poloniex.domain.model.SymbolZone

internal fun WeldaNiaSlideMarketContainerFragment.onZoneChipsReceived(it: List<SymbolZone>) {
    // Old chips are cleared first so repeated calls never stack duplicates.
    binding.marketFilterLayout.removeAllViews()
    if (it.isEmpty()) {
        binding.marketFilterContainer.run {
            if (isVisible) {
                collapse()
            }
        }
        // Both the field and the saved preference are reset to empty so they agree.
        thirdTab = ""
        sharedPreferences.edit().putString("p_grid_third_tab", "").apply()
    } else {
        it.toList().forEachIndexed { index, zone ->
            if (index == 0) {
                addZoneChip(binding.root.context, zone, true)
            } else {
                addZoneChip(binding.root.context, zone, false)
            }
        }
        binding.marketFilterContainer.run {
            if (isGone) {
                expand()
            }
        }
    }
}
