/*
 * Reacts to LiveData updates for a FuturesMarketTradesController, choosing its branch by type
 * code. With code 0 and a KuMexInfo whose symbol is non-empty, it unsubscribes the previous
 * currentSymbol from the WebSocket repository and stores the new symbol. It then rewrites the
 * header labels, gives the info to the adapter and calls getRecentList with 20. Any other code
 * treats the data as a FuturesTradeItem list, then either shows it or switches to the empty view.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.text.TextUtils
import android.view.View
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.model.CallbackConsumer
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class TradesUpdateHandler(
    private val controller: FuturesMarketTradesController,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val info = data as KuMexInfo
                val symbol = info.symbol
                // A null or empty symbol is ignored, leaving the previous symbol, labels, adapter
                // info and subscription unchanged.
                if (!symbol.isNullOrEmpty()) {
                    // Stop the updates of the previously shown symbol
                    if (!TextUtils.isEmpty(controller.currentSymbol)) {
                        controller.viewModel.webSocketRepository.unsubscribe(controller.currentSymbol!!)
                    }
                    controller.currentSymbol = info.symbol
                    val sCcy = info.sCcy
                    // A null sCcy becomes an empty string before xbtToBtc, so the price label then
                    // shows an empty currency.
                    val quoteCurrency = (sCcy ?: "").xbtToBtc()
                    val amountUnit = info.getAmountUnit(controller.requireContext())
                    controller.binding.labelPrice.text =
                        controller.binding.root.context.getString(R.string.price_currency_label, quoteCurrency)
                    controller.binding.labelAmount.text =
                        controller.binding.root.context.getString(R.string.amount_currency_label, amountUnit)
                    controller.adapter.kuMexInfo = info
                    val viewModel = controller.viewModel
                    val recentList = viewModel.repository.getRecentList(info.symbol, 20)
                    val disposable: Disposable = recentList.subscribe(
                        CallbackConsumer(29, LambdaDispatcher(12, viewModel, info)),
                        FunctionConsumer(0, ResultHandler(15))
                    )
                    // Each new symbol adds another disposable to compositeDisposable, and earlier
                    // recent-list requests are not disposed here.
                    disposable.addTo(viewModel.compositeDisposable)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<FuturesTradeItem>?
                if (list != null && !list.isEmpty()) {
                    controller.adapter.items = list
                    controller.adapter.notifyDataSetChanged()
                    controller.binding.listHeader.visibility = View.VISIBLE
                    controller.binding.tradesList.visibility = View.VISIBLE
                    controller.binding.emptyView.visibility = View.GONE
                } else {
                    controller.binding.emptyView.text =
                        controller.binding.root.context.getString(R.string.empty_market_trades)
                    controller.binding.listHeader.visibility = View.GONE
                    controller.binding.tradesList.visibility = View.GONE
                    controller.binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }
}
