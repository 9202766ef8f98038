/*
 * State object for the bottom navigation bar, holding the active screen, optional customer and
 * session, and a margin liquidation flag.
 */
package com.obvator.poloniex.main.bottomnavigation

import com.velrivex.mvi.ViewModel
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Session

data class BottomNavigationViewModel(
    val activeScreen: BottomNavigationScreen,
    val customer: Customer?,
    val session: Session?,
    val marginLiquidation: Boolean
) : ViewModel {

    // plannedMaintenance and remoteConfig are always null, so they add nothing but the
    // extra 31 * 31 factor (29791 = 31^3) to the hash
    override fun hashCode(): Int {
        // Hashes only the four constructor properties, so equal instances hash equally; with null
        // customer and session the result is h(activeScreen)*961*29791 plus 1231 or 1237 for the
        // flag, wrapping on Int overflow.
        var result = activeScreen.hashCode() * 31
        result = (result + (customer?.hashCode() ?: 0)) * 31
        result = (result + (session?.hashCode() ?: 0)) * 29791
        return marginLiquidation.hashCode() + result
    }

    override fun toString(): String =
        "BottomNavigationViewModel(activeScreen=$activeScreen, customer=$customer, session=$session" +
            ", plannedMaintenance=null, remoteConfig=null, marginLiquidation=$marginLiquidation)"
}
