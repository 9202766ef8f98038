package com.obvator.poloniex.main.activity.cm.spot

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam

/**
 * Event handlers of the spot history screen.
 * [action]: 0 = pair/coin selected, 1 = open pair in trade, otherwise filter toggle.
 */
class SpotHistoryEventHandler(
    private val fragment: ActivitySpotHistoryFragment,
    private val action: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                val bean = value as PairBean
                with(fragment.binding) {
                    val symbolName = bean.name
                    pairFilter.setText(symbolName)
                    // Order and trade history filter by pair symbol. Every other data type filters
                    // by coin id.
                    if (fragment.dataType == DataType.SpotOrderHistory || fragment.dataType == DataType.SpotTradeHistory) {
                        // Picking the all entry clears the filter: pairSymbol becomes empty here
                        // and coinId becomes -1 below. The label then shows all_pair or all_coin
                        // instead of the raw name.
                        if (root.context.getString(R.string.all) == symbolName) {
                            pairFilter.setText(root.context.getString(R.string.all_pair))
                            fragment.viewModel.pairSymbol = ""
                        } else {
                            fragment.viewModel.pairSymbol = symbolName
                        }

                    } else {
                        if (root.context.getString(R.string.all) == symbolName) {
                            pairFilter.setText(root.context.getString(R.string.all_coin))
                            fragment.viewModel.coinId = -1
                        } else {
                            // toInt keeps only the low 32 bits, so an id beyond Int range wraps.
                            fragment.viewModel.coinId = bean.id.toInt()
                        }
                    }
                    refreshLayout.b()
                }
            }
            1 -> {
                val symbolName = value as String
                // activity is null once the fragment is detached. The back press is then skipped,
                // but navigation and the publish below still run.
                fragment.activity?.onBackPressed()

                // Switch to the Trade tab and open the selected pair there
                fragment.viewModel.navigator.navigate(BottomNavigationScreen.Trade)
                TradePageManager.publish(
                    TradePageParam(
                        12,
                        symbolName,
                        true
                    )
                )
            }
            else -> {
                // Any value other than a Boolean throws ClassCastException here.
                fragment.viewModel.isFilterActive = value as Boolean
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
        }
    }

}
