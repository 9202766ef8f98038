/*
 * Runs one of two tap actions, chosen by kind: kind 0 opens the arbitrage sheet for a match pair,
 * and any other kind copies the detail's markCode to the clipboard. Each branch casts fragment and
 * payload to the types it needs.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.obvator.poloniex.main.strategy.StrategyBotArbitrageSheet
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.common.BaseFragment

class StrategyDetailAction(
    private val fragment: BaseFragment<*, *>,
    private val payload: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                with(fragment as StrategyBotArbitrageFragment) {
                    val item = payload as StrategyBotMatchOrderPair
                    // The symbol comes from the parent detail view model only when this fragment
                    // is hosted inside StrategyBotDetailFragment; otherwise an empty string is
                    // passed.
                    val symbol = if (parentFragment is StrategyBotDetailFragment) ((parentFragment as StrategyBotDetailFragment).viewModel as StrategyBotDetailViewModel).selectedSymbol.orEmpty() else ""

                    StrategyBotArbitrageSheet(requireContext(), item, symbol).dialog.show()
                }
            }
            else -> {
                // A kind that does not match the fragment or payload type throws
                // ClassCastException here.
                with(fragment as StrategyBotInfoFragment) {
                    val item = payload as StrategyDetail

                    CopyUtils.copyToClipboard(requireContext(), item.markCode)
                }
            }
        }
    }
}
