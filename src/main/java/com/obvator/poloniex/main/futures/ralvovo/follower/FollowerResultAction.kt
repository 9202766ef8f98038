/*
 * Handles single-value callbacks for copy-trading fragments, chosen by action code. Code 0 checks
 * a nickname, 1 opens a trader center, 2 opens a copy-trading link, and any other code starts
 * closing a position. Each branch casts the fragment and the value to the types it expects.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.belbetor.common.BaseFragment

class FollowerResultAction(val fragment: BaseFragment<*, *>, val action: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when(action){
            0 -> (fragment as FuturesCTBecomeTrader1Fragment).run {
                val nickname = value as String
                // On success, FuturesCTFollowerAction code 1 receives the nickname. On error, the
                // code and message go to FollowerPairAction code 0, which shows the message on the
                // nickname sheet.
                viewModel.checkNickname(
                    nickname,
                    onSuccess = FuturesCTFollowerAction(fragment, nickname, 1),
                    onError = { code, msg -> FollowerPairAction(fragment, 0).invoke(code, msg) }
                )
            }
            1 -> (fragment as FuturesCTFollowerCenterFragment).run {
                openTraderCenter(value as String, viewModel.isFollowerIdentity, null)
            }
            2 -> {
                // This cast only asserts that the value is an Int. The value is not used
                // afterwards.
                value as Int
                com.jallelor.sdk.SdkHelpers.openLink("activity/futures/ralvoVo", "parse(...)", (fragment as FuturesCTFollowerDetailFragment).navigationManager)
                // Code 2 returns true. Every other branch returns Unit.
                return true
            }
            else -> when(value as PositionEntity){
                else -> {
                    // If either stop order is attached, the user is first asked to cancel those
                    // stops, and the confirmation is handled by FuturesCTFollowerAction code 2.
                    // Otherwise the position is closed directly.
                    if (value.kumexDownOrder != null || value.kumexUpOrder != null) {
                        CommonTipsDialog(
                            fragment.requireContext(),
                            fragment.requireContext().getString(R.string.cancel_position_stop),
                            fragment.requireContext().getString(R.string.cancel_position_stop_explain),
                            fragment.requireContext().getString(R.string.confirm),
                            false,
                            FuturesCTFollowerAction(fragment, value, 2)
                        ).show()
                    } else {
                        (fragment as FuturesCTFollowerPositionFragment).closePosition(value)
                    }
                }
            }
        }
        return Unit
    }
}
