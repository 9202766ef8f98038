/*
 * Shows a tip dialog that explains one figure on the strategy bot overview screen, and the mode
 * given at construction chooses which figure. Each mode reads a title and a body from string
 * resources and passes them, with the fragment's context, to showTipsDialog. That call is reached
 * inside a with block on the StrategyBotOverviewFragment companion. Mode 5 is the only one that
 * builds its body from several strings, and any mode outside 0 to 5 does nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import com.obvator.poloniex.R

class OverviewTipAction(
    private val fragment: StrategyBotOverviewFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // 总收益
                with(StrategyBotOverviewFragment) {
                    // The dialog title is the figure's name and the body is its explanation. The
                    // strings are read through the fragment, so this must run while the fragment
                    // is attached, because requireContext throws otherwise.
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.total_profit),
                        fragment.getString(R.string.total_profir_tip)
                    )
                }
            }
            1 -> {
                // 总投入
                with(StrategyBotOverviewFragment) {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.grid_total_investment),
                        fragment.getString(R.string.total_investment_tip)
                    )
                }
            }
            2 -> {
                // 年化
                with(StrategyBotOverviewFragment) {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.grid_apy),
                        fragment.getString(R.string.grid_apy_tip)
                    )
                }
            }
            3 -> {
                // 未实现套利利润
                with(StrategyBotOverviewFragment) {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.unrealized_arbitrage_profit),
                        fragment.getString(R.string.unrealized_arbitrage_profit_tip)
                    )
                }
            }
            4 -> {
                // 已实现套利利润
                with(StrategyBotOverviewFragment) {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.realized_arbitrage_profit),
                        fragment.getString(R.string.realized_arbitrage_profit_tip)
                    )
                }
            }
            5 -> {
                // 套利次数
                with(StrategyBotOverviewFragment) {
                    // Two label and tip pairs are combined into one body under the 24h and total
                    // arbitrage count title.
                    val textOne = fragment.getString(R.string.bot_arbitrage_count_24h_total)
                    val tipOne = fragment.getString(R.string.bot_arbitrage_count_24h_total_tip)
                    val textTwo = fragment.getString(R.string.total_arbitrage_count)
                    val tipTwo = fragment.getString(R.string.total_arbitrage_count_tip)
                    // Each pair is shown as "label: tip" and the two pairs are separated by a
                    // newline. For example, labels A and B with tips a and b give "A: a" on the
                    // first line and "B: b" on the second.
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.arbitrage_count_24h_total),
                        "$textOne: $tipOne\n$textTwo: $tipTwo"
                    )
                }
            }
        }
    }

}
