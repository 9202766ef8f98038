/*
 * Picks one of five actions by the type code and applies it to the argument using the captured
 * source string: a symbol match, a symbol swap into either of two UI states, opening a withdrawal
 * detail fragment, or a check against current downloads.
 */
package com.obvator.poloniex.main.nts.markettrades

import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import com.obvator.poloniex.main.activity.cm.wallet.WithdrawalDetailFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.strategy.futures.StrategyAiListViewModel

internal class ActionDispatcher(
    private val source: String?,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            // Type 0 returns true only when the trade's s equals source; a null source matches
            // only a null s.
            0 -> (p1 as FutureWsTradeBean).s == source
            1 -> (p1 as FuturesGridViewModel.UiState).copy(symbol = source)
            2 -> (p1 as StrategyAiListViewModel.UiState).copy(symbol = source)
            3 -> {
                if (source != null) {
                    CommonController.addFragment?.invoke(WithdrawalDetailFragment.newFragment(source))
                }
                Unit
            }
            else -> DownloadUtils.downloads.contains(source).not()
        }
    }
}
