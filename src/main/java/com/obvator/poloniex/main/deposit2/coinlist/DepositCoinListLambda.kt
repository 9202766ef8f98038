/*
 * Supplies a no-argument action for the deposit coin list fragment. Kind 0 builds the coin list
 * adapter, wiring in handlers that all point back at the same fragment. Every other kind clears
 * the selected coin history.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.obvator.poloniex.extensions.setDepositorySelectedHistory
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter

/**
 * Shared lambda for the deposit coin list: [kind] 0 builds the coin list adapter,
 * any other value clears the selected history.
 */
class DepositCoinListLambda(val fragment: DepositCoinListFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The adapter receives a kind-1 instance of this class as one of its callbacks,
                // and that instance is what clears the history.
                return DepositCoinsListAdapter(
                        CoinListActionHandler(fragment, 1),
                        SwitchActionFunction(fragment),
                        DepositCoinListLambda(fragment, 1),
                        CoinListActionHandler(fragment, 2))
            }
            else -> {
                // Both the history shown in the adapter and the copy saved in shared preferences
                // are emptied.
                fragment.coinsAdapter.setHistoryCoins(emptyList(), true)
                fragment.sharedPreferences.setDepositorySelectedHistory(emptyList())
                return Unit
            }
        }
    }
}
