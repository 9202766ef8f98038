/*
 * Turns single-argument fragment events into view-model updates or view changes, with the branch
 * chosen by the tag fixed at construction. The untyped argument is cast to the type that branch
 * expects, so a mismatched value throws. Tags 0 and 2 pass a value to updateState. Tag 1 fills the
 * price and grid inputs and then schedules a refresh. Any other tag shows an investment amount
 * taken as a fraction of the available margin.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.velrivex.poloniex.domain.strategy.StrategyAiParam
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.databinding.FragmentCreateFuturesGridBinding
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction

class StrategyCreateBinder(
    val fragment: StrategyCreateFragment,
    val tag: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (tag) {
            0 -> {
                // A non-Int or null argument fails here before any state changes.
                val selected = p1 as Int
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                viewModel.updateState(SpotEarnSubscribeSwitchFunction(selected, 6))
            }
            1 -> {
                val param = p1 as StrategyAiParam
                val binding = fragment.binding as FragmentCreateFuturesGridBinding
                // The inputs are filled first, so the refresh posted 500 ms later sees all three
                // values.
                binding.minPriceInput.setText(param.minPrice)
                (fragment.binding as FragmentCreateFuturesGridBinding).maxPriceInput.setText(param.maxPrice)
                (fragment.binding as FragmentCreateFuturesGridBinding).gridNumInput.setText(param.gridNum.toString())
                (fragment.binding as FragmentCreateFuturesGridBinding).root
                    .postDelayed(StrategyCreateRefreshRunnable(fragment), 500L)
            }
            2 -> {
                val isChecked = p1 as Boolean
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                viewModel.updateState(StateUpdateFunction(isChecked, 8))
            }
            else -> {
                // For example, an availMgn of 200 with a rate of 0.25 gives 50.0, which is then
                // formatted for display.
                val rate = p1 as Float
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                val balance = viewModel.state.value.balance
                // If either the balance or availMgn is null, the text keeps its previous value.
                if (balance != null) {
                    val availMgn = balance.availMgn
                    if (availMgn != null) {
                        val investAmount = availMgn.toDouble() * rate
                        val investAmountText = (fragment.binding as FragmentCreateFuturesGridBinding).investAmountText
                        investAmountText.text = FormatUtils.formatDecimal(investAmount, 4, true, false)
                    }
                }
            }
        }
    }
}
