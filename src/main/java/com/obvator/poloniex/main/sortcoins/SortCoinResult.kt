/*
 * A result that carries the non-null SortType a coin sort settled on.
 */
package com.obvator.poloniex.main.sortcoins

sealed class SortCoinResult {
    data class CoinSort(
        val sortType: SortType
    ) : SortCoinResult()
}
