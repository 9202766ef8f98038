/*
 * Acts as a no-argument function bound to a fragment and a kind code. Invoking it with kinds 0 to
 * 3 opens the fragment's tips dialog with a matching title and explanation string. Any other kind,
 * 4 included, calls c() on the fragment's refreshLayout.
 */
package com.obvator.poloniex.main.strategy.detail

import com.obvator.poloniex.R

class StrategyBotArbitrageAction(val fragment: StrategyBotArbitrageFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // and these dialog branches are not wrapped in runCatching.
                fragment.showTipsDialog(fragment.requireContext(),
                    fragment.getString(R.string.realized_arbitrage_profit),  fragment.getString(R.string.realized_arbitrage_profit_tip)
                )
            }
            1 -> {
                fragment.showTipsDialog(fragment.requireContext(),
                    fragment.getString(R.string.bot_arbitrage_count_24h_total),  fragment.getString(R.string.bot_arbitrage_count_24h_total_tip)
                )
            }
            2 -> {
                fragment.showTipsDialog(fragment.requireContext(),
                    fragment.getString(R.string.total_arbitrage_count),  fragment.getString(R.string.total_arbitrage_count_tip)
                )
            }
            3 -> {
                fragment.showTipsDialog(fragment.requireContext(),
                    fragment.getString(R.string.bot_total_amount),  fragment.getString(R.string.bot_total_amount_tip)
                )
            }
            4 -> {
                // runCatching swallows any exception from reading the binding or from c(), so a
                // failed refresh call ends silently.
                runCatching {
                    fragment.binding.refreshLayout.c()
                }
            }
        else -> {
            runCatching {
                fragment.binding.refreshLayout.c()
            }
        }
        }
    }
}
