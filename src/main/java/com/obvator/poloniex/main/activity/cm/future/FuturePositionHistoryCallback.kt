/*
 * Handles items picked for the futures position history screen, chosen by kind. Kind 0 applies a
 * picked pair as the symbol filter and reloads. Any other kind leaves the screen, switches to the
 * futures tab and publishes a trade page for the given symbol.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam

class FuturePositionHistoryCallback(
    private val fragment: FuturePositionHistoryFragment,
    private val kind: Int,
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(item: Any?) {
        val b = fragment
        when (kind) {
            0 -> {
                val data = item as PairBean
                // Picking the "all" entry clears the filter to an empty string and shows the
                // all-symbol label. Otherwise the pair name becomes the filter, and the label
                // prefers the pair's display symbol.
                b.viewModel.symbolFilter = if (data.name == b.binding.root.context.getString(R.string.all)) {
                    b.binding.tvPairFilter.setText(b.binding.root.context.getString(R.string.all_symbol))
                    ""
                } else {
                    data.name.also {
                        b.binding.tvPairFilter.setText(data.kuMexInfo?.showSymbol(b.binding.root.context)
                            ?: data.name)
                    }
                }
                // Refreshing after the filter changes reloads the history with the new symbol.
                b.binding.pullToRefreshLayout.startRefresh()
            }
            else -> {
                val data = item as String
                b.activity?.onBackPressed()
                b.viewModel.navigationManager.emitBottomScreen(BottomNavigationScreen.Futures)
                TradePageManager.publish(TradePageParam(symbol = data, isFuture = true))
                return
            }
        }
    }

}
