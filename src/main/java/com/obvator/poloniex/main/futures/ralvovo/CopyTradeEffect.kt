/*
 * One-off effects for the copy-trading screens. Most are plain objects; the data classes carry a
 * toast message, an operation success flag, stop-order cancel help, a profit flag, or a Boolean
 * and String pair about follower positions.
 */
package com.obvator.poloniex.main.futures.ralvovo

import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment

sealed class CopyTradeEffect {
    object ShowNetErrorEffect : CopyTradeEffect()
    object StopFreshEffect : CopyTradeEffect()
    data class ToastEffect(val message: String) : CopyTradeEffect()
    object IpDisabledEffect : CopyTradeEffect()
    object SetStopOrderSuccessEffect : CopyTradeEffect()
    data class OperationResultEffect(
        val success: Boolean
    ) : CopyTradeEffect()

    data class CancelStopEffect(val help: TraderPositionsFragment.CancelStopOrderHelp) : CopyTradeEffect()

    data class CancelStopOrderEffect(val isProfit: Boolean) : CopyTradeEffect()

    data class FollowerHavePositionEffect(val pair: Pair<Boolean, String>) : CopyTradeEffect()
}
