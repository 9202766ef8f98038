/*
 * Pairs a market sort column with a direction flag that defaults to null.
 */
package com.obvator.poloniex.main.markets.newtradesys.bean

import com.obvator.poloniex.main.sortcoins.SortType

data class CurrentSelectSortType(val type: SortType.MarketSort, val isDescending: Boolean? = null)
