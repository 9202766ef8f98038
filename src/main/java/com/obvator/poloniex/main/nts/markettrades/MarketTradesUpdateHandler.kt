/*
 * An observer callback that one controller creates several times, each with a different kind, so a
 * single class can react to symbol info, raw trades and ready trade items. Kind 1 turns raw trades
 * into items and stores them in the trades view model. The remaining kind takes item lists and
 * either fills the adapter or shows the empty view. Every kind reads or writes state on the shared
 * controller.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.view.View
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketTradesNtsControllerBinding

// kind 0 applies symbol info, 1 maps raw trades into the view model, any other value renders trade items
class MarketTradesUpdateHandler(
    val controller: NTSMarketTradesController,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                // A null value fails with NullPointerException at the !! on the next line; kind 1
                // fails the same way.
                val symbolInfo = t as SymbolInfo?
                controller.setCurrencyLabels(symbolInfo!!)
            }

            1 -> {
                val trades = (t as List<NTSRecentTrade>?)!!
                val viewModel = controller.marketDetailViewModel
                val symbolInfo = viewModel?.symbolInfoLiveData?.value

                // Each scale falls back to 8 when the detail view model, its symbol info or its
                // trade limit is missing; for example, a priceScale of 2 gives 2, and no trade
                // limit gives 8.
                val priceScale = symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8
                val quantityScale = symbolInfo?.tradeLimit?.quantityScale?.toInt() ?: 8

                val marketTradeViewModel = controller.viewModel as NTSMarketTradesViewModel
                marketTradeViewModel.tradesLiveData.value =
                    trades.map { MarketTradeItem(it, priceScale, quantityScale) }
            }

            else -> {
                val items = t as List<MarketTradeItem>?
                val viewModel = controller.marketDetailViewModel
                // Currency labels are set at most once, on the first item update that finds symbol
                // info loaded, because the controller's initialized flag stops repeats.
                viewModel?.symbolInfoLiveData?.value?.let { symbolInfo ->
                    if (!controller.initialized) {
                        controller.setCurrencyLabels(symbolInfo)
                        controller.initialized = true
                    }
                }

                val binding = controller.binding as MarketTradesNtsControllerBinding
                // Null and empty lists both take the empty branch, and that branch leaves the
                // adapter's old items in place while the list is hidden.
                if (!items.isNullOrEmpty()) {
                    controller.adapter.apply {
                        this.items = items
                        notifyDataSetChanged()
                    }

                    binding.tradesListHeader.visibility = View.VISIBLE
                    binding.tradesList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.text =
                        binding.root.context.getString(R.string.empty_market_trades)
                    binding.tradesListHeader.visibility = View.GONE
                    binding.tradesList.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }
}
