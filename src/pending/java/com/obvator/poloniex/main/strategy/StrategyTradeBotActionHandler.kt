/*
 * Turns one actionType code into a bot-fragment action: building the list adapter, toggling
 * balance masking, showing the profit tip, opening the sort or filter sheets, or navigating to a
 * grid screen. The filter sheet is kept in rankFilterSheet, so a pair that comes back through
 * StrategyTradeBotResultHandler can be written into the open sheet. Branches that produce a value
 * hand it back as Any?, and the others return Unit.
 */
package com.obvator.poloniex.main.strategy

import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker
import com.obvator.poloniex.main.strategy.adapter.StrategyTradeBotAdapter
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.belbetor.commonui.dialog.CommonListSelectorSheet

/** Runs the [StrategyTradeBotFragment] action selected by [actionType]. */
class StrategyTradeBotActionHandler(
    val binder: StrategyTradeBotFragment,
    val actionType: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (actionType) {
            0 -> with(binder) {
                StrategyTradeBotAdapter(requireContext(), CallbackDispatcher(this, 27))
            }
            1 -> with(binder) {
                // Toggle balance masking and switch the eye icon to match
                val visible = !balanceHidden
                // visible is the negation of balanceHidden, so this branch runs on every call. It
                // flips the flag and redraws the summary with the new masking.
                if (visible != balanceHidden) {
                    balanceHidden = visible
                    updateAssetSummary()
                }
                binder.binding.balanceVisibilityIcon.setImageResource(
                    when {
                        // The icon follows the flag after the flip: hidden balances show the
                        // closed eye.
                        balanceHidden -> R.drawable.ic_earn_account_eye_close
                        else -> R.drawable.ic_earn_account_eye
                    }
                )
            }
            2 -> with(binder) {
                showTipsDialog(requireContext(), getString(R.string.today_profit_amount), getString(R.string.today_profit_tip))
                Unit
            }
            3 -> with(binder) {
                // Keep these labels in the order of strategyTypeValues, because rankOrder's index
                // there preselects the row. That index is -1 when rankOrder isn't listed.
                val list = listOf(
                    getString(R.string.strategy_sort_list_rate),
                    getString(R.string.strategy_sort_list_amount),
                    getString(R.string.strategy_sort_list_copy),
                    getString(R.string.strategy_sort_list_arbitrage),
                    getString(R.string.strategy_sort_list_investment),
                )
                // The sheet's initial row is the index of rankOrder in strategyTypeValues. The row
                // the user picks goes to LambdaDispatcher together with the same label list.
                CommonListSelectorSheet(
                    requireContext(),
                    list,
                    strategyTypeValues.indexOf((viewModel as StrategyTradeBotViewModel).rankOrder),
                    LambdaDispatcher(19, this, list),
                ).dialog.show()
            }
            4 -> with(binder) {
                // The sheet opens with the view model's current pair, min, max and type. Its
                // search request is answered by branch 1 of StrategyTradeBotResultHandler, which
                // launches pair search.
                StrategyRankFilterSheet(
                    requireContext(),
                    (viewModel as StrategyTradeBotViewModel).selectedPair,
                    (viewModel as StrategyTradeBotViewModel).rankMin,
                    (viewModel as StrategyTradeBotViewModel).rankMax,
                    (viewModel as StrategyTradeBotViewModel).rankType,
                    StrategyTradeBotResultHandler(this, 1),
                    ViewActionInvoker(this, 6),
                ).also { rankFilterSheet = it }.dialog.show()
            }
            // Branches 5 and up ignore the view model and only emit a router screen.
            5 -> {
                binder.navigationManager.emitRouterScreen(RouterScreen.StrategyFuturesGrid())
                Unit
            }
            else -> {
                binder.navigationManager.emitRouterScreen(RouterScreen.StrategyWeldaNia())
                Unit
            }
        }
    }
}
