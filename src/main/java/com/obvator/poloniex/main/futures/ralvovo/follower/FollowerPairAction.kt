/*
 * Handles two-argument callbacks for several copy-trading fragments, using the action code to pick
 * which fragment type to cast to. Code 0 shows a nickname error on the become-trader sheet. Code 1
 * and the fallback handle trader-list buttons on the follower center and search screens. Code 2
 * opens the stop profit/loss screen for a position. The fragment passed in must match the type its
 * code expects, or the cast throws.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderProfit
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossDialogActivity
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.BaseFragment

class FollowerPairAction(val fragment: BaseFragment<*, *>, val action: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when(action){
            0 -> (fragment as FuturesCTBecomeTrader1Fragment).run {
                // second must be a non-null String. A blank message is replaced by the generic
                // nickname_error text.
                nicknameBottomSheet?.showNicknameError(if ((second as String).isBlank()) requireContext().getString(R.string.nickname_error) else second)
            }
            1 -> (fragment as FuturesCTFollowerCenterFragment) .run {
                // first must be a FuturesTraderProfit for the follow, view and full buttons. Any
                // other button type is ignored.
                when (second as FuturesCTPnlAdapter.Companion.ButtonType) {
                    FuturesCTPnlAdapter.Companion.ButtonType.FOLLOW -> {
                        val leaderId = (first as FuturesTraderProfit).userId
                        // An identity of -1 starts a native login instead of following.
                        if (viewModel.state.value.myIdentity == -1) {
                            launchLogin(LoginLauncher.Native(activity))
                        } else if (fragment.checkWhiteListLimit()) {
                            // Without futures enabled, the margin dialog opens instead of the
                            // follow flow.
                            if (!viewModel.futuresEnabled) {
                                showMarginDialog()
                            } else {
                                // Identity 0 opens the copy-trading dialog and 1 opens follower
                                // config for this leader. Any other identity does nothing.
                                when (viewModel.state.value.myIdentity) {
                                    0 -> showRalvoVoDialog()
                                    1 -> CommonController.openFragment?.invoke(FuturesCTFollowerConfigFragment.newFragment(leaderId))
                                }
                            }
                        }
                    }
                    // The view and full buttons both open the trader center and pass whether the
                    // user is a follower.
                    FuturesCTPnlAdapter.Companion.ButtonType.VIEW, FuturesCTPnlAdapter.Companion.ButtonType.FULL -> openTraderCenter((first as FuturesTraderProfit).userId, viewModel.isFollowerIdentity, null)
                    else -> {}
                }
            }
            // Request code 101 marks the stop profit/loss result when it returns to the position
            // fragment.
            2 -> (fragment as FuturesCTFollowerPositionFragment).startActivityForResult(
                StopProfitLossDialogActivity.newIntent(fragment.requireContext(), first as PositionEntity, second as KuMexInfo, false),
                101
            )
            else -> (fragment as FuturesCTSearchTraderFragment).run {
                // Same follow flow as code 1, for the search screen. Here the margin dialog is
                // built with FuturesCTSearchTraderAction code 0, and the trader center is opened
                // with only the user id.
                when (second as FuturesCTPnlAdapter.Companion.ButtonType) {
                    FuturesCTPnlAdapter.Companion.ButtonType.FOLLOW -> {
                        val leaderId = (first as FuturesTraderProfit).userId
                        if (viewModel.state.value.myIdentity == -1) {
                            launchLogin(LoginLauncher.Native(fragment.activity))
                        } else if (fragment.checkWhiteListLimit()) {
                            if (!viewModel.futuresEnabled) {
                                OpenFutureMarginDialog(binding.root.context, FuturesCTSearchTraderAction(fragment, 0)).show()
                            } else {
                                when (viewModel.state.value.myIdentity) {
                                    0 -> showOpenRalvoVoDialog()
                                    1 -> CommonController.openFragment?.invoke(FuturesCTFollowerConfigFragment.newFragment(leaderId))
                                }
                            }
                        }
                    }
                    FuturesCTPnlAdapter.Companion.ButtonType.VIEW, FuturesCTPnlAdapter.Companion.ButtonType.FULL -> openTraderCenter(((first as FuturesTraderProfit).userId))
                    else -> {}
                }
            }
        }
        // Returns Unit on every branch, so callers get no result.
        return Unit
    }
}
