/*
 * Runs one of three actions on a followed trader, picked by branch. Branch 0 fetches the trader's
 * positions and hands them to UnbindTraderConfirmHandler. Branch 1 opens the add-investment sheet,
 * and any other branch opens the follower config fragment. Those last two pass
 * MyTraderRefreshAction with indexes 3 and 4, which both fall to its else path and reload the
 * trader list.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import app.ralvovo.ui.SwitchFactory
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.AddInvestBottomSheet

// Actions on a followed trader, selected by the branch index.
class MyTraderActionHandler(
    private val fragment: FuturesCTMyTraderFragment,
    private val branch: Int
) : (FuturesMyTrader) -> Unit {

    override fun invoke(p1: FuturesMyTrader) {
        when (branch) {
            0 -> {
                val vm = fragment.viewModel as FuturesCTMyTraderVM
                val traderId = p1.userId
                // UnbindTraderConfirmHandler is the result callback, so which unbind dialog
                // appears depends on whether this trader has positions.
                vm.getPositions(
                    traderId,
                    fragment.defaultOnError,
                    UnbindTraderConfirmHandler(fragment, traderId)
                )
            }
            1 -> {
                val addInvestDialog = AddInvestBottomSheet(
                    fragment.requireContext(),
                    p1,
                    fragment.ntsRepository,
                    fragment.futuresRepository,
                    MyTraderRefreshAction(fragment, 3),
                    SwitchFactory(28)
                )
                addInvestDialog.showDialog()
            }
            else -> {
                // A missing stop-profit or stop-loss rate is passed as 0.0.
                val fixProfitDialogFragment = FuturesCTFollowerConfigFragment.newFragment(
                    p1.userId,
                    p1,
                    p1.stopProfitRate ?: 0.0,
                    p1.stopLossRate ?: 0.0
                )
                fixProfitDialogFragment.fragmentHelper = MyTraderRefreshAction(fragment, 4)
                CommonController.addFragment?.invoke(
                    fixProfitDialogFragment
                )
            }
        }
    }
}
