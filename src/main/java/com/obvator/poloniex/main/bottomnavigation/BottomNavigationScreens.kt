/*
 * Maps each bottom navigation tab to the id of its menu item; adding a tab makes this when
 * non-exhaustive until it is mapped here.
 */
package com.obvator.poloniex.main.bottomnavigation

import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.model.BottomNavigationScreen

/**
 * The bottom navigation menu item of each tab screen.
 */
val BottomNavigationScreen.bottomNavItemId: Int
    get() = when (this) {
        BottomNavigationScreen.Home -> R.id.navigation_home
        BottomNavigationScreen.Markets -> R.id.navigation_markets
        BottomNavigationScreen.Trade -> R.id.navigation_trade
        BottomNavigationScreen.Futures -> R.id.navigation_futures
        BottomNavigationScreen.Wallet -> R.id.navigation_wallet
    }
