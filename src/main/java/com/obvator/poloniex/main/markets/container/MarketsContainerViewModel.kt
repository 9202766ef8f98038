/*
 * Holds the markets container's screen state; equals comes from the data class over the four
 * constructor values, while hashCode and toString are written out by hand.
 */
package com.obvator.poloniex.main.markets.container

import com.velrivex.poloniex.domain.model.Customer
import com.obvator.poloniex.main.LazyLoadViewModel

data class MarketsContainerViewModel(
  val customer: Customer?,
  val maintenanceMode: Boolean,
  val initialTabSelected: Boolean,
  val selectedTab: Int
) : LazyLoadViewModel {
    override val isVisible: Boolean = false

    // The remote config is always null and the model is never visible; both still count in the hash and the text.
    override fun hashCode(): Int {
        var result = customer?.hashCode() ?: 0
        result = result * 31 + maintenanceMode.hashCode()
        result = result * 31 + initialTabSelected.hashCode()
        // Multiplies by 31 with nothing added, the slot a null remote config would fill, so its
        // contribution is 0.
        result = result * 31
        result = result * 31 + selectedTab.hashCode()
        result = result * 31 + false.hashCode()
        return result
    }

    override fun toString(): String =
        "MarketsContainerViewModel(customer=$customer, maintenanceMode=$maintenanceMode, " +
            "initialTabSelected=$initialTabSelected, remoteConfig=null, selectedTab=$selectedTab, isVisible=false)"

    companion object {
        /**
         * Fixed tab order: Favorite, Spot, Futures, Discovery, with no Margin entry.
         */
        val tabs = listOf(MarketsType.Favorite, MarketsType.Spot, MarketsType.Futures, MarketsType.Discovery)
    }

}
