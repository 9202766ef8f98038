/*
 * Takes results sent back to ValnoViaFragment and acts on them by mode. Mode 0 applies a pair
 * picked in search and reloads the list. Mode 1 leaves the screen and opens the futures trade page
 * for the given symbol. Any other mode only reloads.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam

class ValnoViaEventHandler(val fragment: ValnoViaFragment, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the caller passes anything but a PairBean, so each mode must
                // be fed the type it expects.
                val item = p1 as PairBean
                // The "All" item stores an empty symbol. ValnoViaClickListener turns an empty
                // symbol back into the "All" key when search opens.
                if (fragment.binding.root.context.getString(R.string.all) == item.name) {
                    // The filter label uses the all_symbol string, while the stored symbol is set
                    // to empty.
                    fragment.binding.tvPairFilter.text =
                        fragment.binding.root.context.getString(R.string.all_symbol)
                    fragment.viewModel.symbol = ""
                } else {
                    fragment.viewModel.symbol = item.name
                    fragment.binding.tvPairFilter.text =
                        item.kuMexInfo?.showSymbol(fragment.binding.root.context) ?: item.name
                }
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
            1 -> {
                val name = p1 as String
                // The steps run in order: close this screen, switch the bottom tab to futures,
                // then publish the symbol for the trade page.
                fragment.activity?.onBackPressed()
                fragment.viewModel.navigationManager.emitBottomScreen(BottomNavigationScreen.Futures)
                TradePageManager.publish(TradePageParam(symbol = name, isFuture = true))
            }
            else -> {
                fragment.binding.pullToRefreshLayout.startRefresh()
            }
        }
    }
}
