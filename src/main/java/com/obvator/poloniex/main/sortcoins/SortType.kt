/*
 * A closed hierarchy of sort keys, split into market sorts and balance sorts. Market sorts are
 * singleton objects, while balance sorts are classes, so every balance instance is distinct and
 * compares by identity. MarketSort.NameSort and BalanceSort.NameSort give the same toString, so
 * that string alone does not tell the two groups apart.
 */
package com.obvator.poloniex.main.sortcoins

sealed class SortType {
    sealed class MarketSort : SortType() {
        object NameSort : MarketSort() {
            override fun toString() = "name_sort"
        }

        object PriceSort : MarketSort() {
            override fun toString() = "price_sort"
        }

        object ChangeSort : MarketSort() {
            override fun toString() = "change_sort"
        }

        object VolumeSort : MarketSort() {
            override fun toString() = "value_sort"
        }
    }

    sealed class BalanceSort : SortType() {
        class NameSort : BalanceSort() {
            override fun toString() = "name_sort"
        }

        class BalancesSort : BalanceSort() {
            override fun toString() = "balances_sort"
        }

        class BtcValueSort : BalanceSort() {
            override fun toString() = "btc_value_sort"
        }
    }
}
