/*
 * Drives two order-book pipelines for FuturesMarketOrderBooksViewModel, and fetchCount picks the
 * role of each instance. Role 0 publishes an initial OrderBookEntity to orderBookEvent. It then
 * subscribes to the websocket book at precision with depth "20", which uses role 3 as the symbol
 * filter and role 4 as the consumer. Any fetchCount above 4, or negative, does the same for
 * marketEvent at fullDepthPrecision with depth "100", using roles 1 and 2. Both subscriptions are
 * added to viewModel.disposables, so they live as long as that collection.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.OrderBookEntity
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.obvator.poloniex.main.me.MeResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

// fetchCount selects which order book step this instance performs.
class OrderBookCallback(val viewModel: FuturesMarketOrderBooksViewModel, val fetchCount: Int) : (Any?) -> Any?{

    override fun invoke(p1: Any?): Any? {
        return when (fetchCount) {
            // The snapshot is published before the socket subscription starts, so the book shows
            // data before the first push arrives.
            0 -> {
                val result = p1 as OrderBookEntity
                viewModel.orderBookEvent.value = FuturesMarketOrderBooksViewModel.mergeOrderBooks(result.bids, result.asks)
                viewModel.futureWebSocketRepository
                        .subscribeOrderBook(viewModel.symbol, viewModel.precision, "20")
                        .map(SwitchFunction(4, MeResultHandler(24)))
                        .filter(TradeHistoryClickHandler(OrderBookCallback(viewModel, 3), 4))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SwitchConsumer(22, OrderBookCallback(viewModel, 4)))
                        .addTo(viewModel.disposables)
                // Consumer roles return Unit. Roles 1 and 3 return a Boolean, because
                // TradeHistoryClickHandler.test casts the result to Boolean.
                Unit
            }
            1 -> {
                val showEntity = p1 as WsShowOrderBookEntity
                // This is the filter predicate: updates whose symbol differs from the view model's
                // are dropped.
                showEntity.symbol == viewModel.symbol
            }
            2 -> {
                val showEntity = p1 as WsShowOrderBookEntity?
                if (showEntity != null) viewModel.marketEvent.value = FuturesMarketOrderBooksViewModel.mergeOrderBooks(showEntity.bids, showEntity.asks)
                Unit
            }
            3 -> {
                val showEntity = p1 as WsShowOrderBookEntity
                showEntity.symbol == viewModel.symbol
            }
            4 -> {
                val showEntity = p1 as WsShowOrderBookEntity?
                if (showEntity != null) viewModel.orderBookEvent.value = FuturesMarketOrderBooksViewModel.mergeOrderBooks(showEntity.bids, showEntity.asks)
                Unit
            }
            else -> {
                // This is the full-depth counterpart of role 0, feeding marketEvent instead of
                // orderBookEvent.
                p1 as OrderBookEntity
                viewModel.marketEvent.value = FuturesMarketOrderBooksViewModel.mergeOrderBooks(p1.bids, p1.asks)
                viewModel.futureWebSocketRepository
                        .subscribeOrderBook(viewModel.symbol, viewModel.fullDepthPrecision, "100")
                        .map(SwitchFunction(5, MeResultHandler(27)))
                        .filter(TradeHistoryClickHandler(OrderBookCallback(viewModel, 1), 3))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SwitchConsumer(21, OrderBookCallback(viewModel, 2)))
                        .addTo(viewModel.disposables)
                Unit
            }
        }
    }
}
