/*
 * Routes a value from the invest fragment according to kind. Kinds 0 and 1 put a Boolean or an Int
 * into the view model's UiState through updateState. Kind 2 tracks a success click and opens
 * StrategyCreateSuccessFragment for a Long id. Any other kind fills the amount field from a Float
 * share.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeSwitchFunction
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment

class StrategyInvestCallback(
    val fragment: StrategyInvestFragment,
    val kind: Int,
) : (Any) -> Unit {

    /**
     * Each branch casts value to the type its kind expects, so a mismatched value throws
     * ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                (fragment.viewModel as StrategyInvestViewModel).updateState(
                    { StateUpdateFunction(value as Boolean, 12).invoke(it) as StrategyInvestViewModel.UiState }
                )
            }
            1 -> {
                (fragment.viewModel as StrategyInvestViewModel).updateState(
                    { SpotEarnSubscribeSwitchFunction(value as Int, 7).invoke(it) as StrategyInvestViewModel.UiState }
                )
            }
            2 -> {
                val id = value as Long
                fragment.trackGridClick("success")
                // replaceFragment is nullable, so with no handler set the click is still tracked
                // but no navigation happens.
                CommonController.replaceFragment?.invoke(
                    StrategyCreateSuccessFragment.newInstance(id, true)
                )
            }
            else -> {
                // Fills in the given share of the available margin
                val ratio = value as Float
                val balance = (fragment.viewModel as StrategyInvestViewModel).state.value.balance
                val availMgn = balance?.availMgn
                if (availMgn != null) {
                    // For availMgn 250 and ratio 0.25, amount is 62.5 before FormatUtils formats
                    // it. A null balance or availMgn leaves the field unchanged.
                    val amount = availMgn.toDouble() * ratio
                    (fragment.binding as FragmentStrategyInvestBinding).etAmount.setText(
                        FormatUtils.formatWithPattern(amount, 4, true, false))
                }
            }
        }
    }
}
