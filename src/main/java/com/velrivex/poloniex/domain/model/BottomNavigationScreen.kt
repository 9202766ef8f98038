/*
 * A closed set of bottom-navigation destinations; because the class is sealed, a when over them
 * can be exhaustive without an else branch.
 */
package com.velrivex.poloniex.domain.model

sealed class BottomNavigationScreen : RouterScreen() {
    object Home : BottomNavigationScreen()
    object Markets : BottomNavigationScreen()
    object Trade : BottomNavigationScreen()
    object Futures : BottomNavigationScreen()
    object Wallet : BottomNavigationScreen()
}
