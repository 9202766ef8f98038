/*
 * An action that asks to change the market coin sort; `sortType` may be null.
 */
package com.obvator.poloniex.main.sortcoins

sealed class SortCoinAction {
    data class UpdateMarketCoinSort(
        val sortType: SortType?,
        val isCurrentSortType: Boolean
    ) : SortCoinAction()
}
