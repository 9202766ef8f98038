/*
 * Closed set of UiEvent types, so a when over them can be exhaustive; four carry a new value,
 * while the two refresh events carry none.
 */
package com.obvator.poloniex.main.account.balances

import com.velrivex.mvi.UiEvent

sealed class BalancesEvent : UiEvent {

    data class ShowEmptyBalances(val show: Boolean) : BalancesEvent()

    data class CustomerChanged(val customer: Int?) : BalancesEvent()

    data class CurrencyChanged(val currency: String) : BalancesEvent()

    data class CoinSortChanged(val sortType: UserPreferences.CoinSortType) : BalancesEvent()

    /**
     * A plain class, not a data class, so two separate instances never compare equal.
     */
    class RefreshData : BalancesEvent()

    class RefreshSilently : BalancesEvent()

}
