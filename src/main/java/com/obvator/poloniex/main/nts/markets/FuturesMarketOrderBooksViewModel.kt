/*
 * Loads and streams a futures symbol's order book at a chosen precision and turns each snapshot
 * into two 20-row lists. Setting precision drives the flow. It fetches a depth-20 book once and
 * then restarts the socket depth stream. Both post their results to orderBookEvent on the main
 * thread. Both read symbol at that moment, so symbol must be set first. Subscriptions are added to
 * the base view model's disposables, and fetch or stream errors are only printed.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Application
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class FuturesMarketOrderBooksViewModel @Inject constructor(val futureRepository: FutureRepository,
                                                           val futureWebSocketRepository: FutureWebSocketRepository,
                                                           application: Application
) :
    BaseViewModel(application) {

    /**
     * Holds a Pair of buy and sell row lists typed as Any, which the controller casts back.
     */
    val orderBookEvent = SingleLiveEvent<Any>()
    val marketEvent = SingleLiveEvent<Any>()
    var symbol: String = ""
    var precision: String = ""
        set(value) {
            // Before the change, a non-empty old value is passed to subscribeOrders at depth 20
            // with the current symbol.
            if (field.isNotEmpty()) {
                futureWebSocketRepository.subscribeOrders("20", field, symbol)
            }
            field = value
            // An empty value is stored without fetching or restarting the stream. There is no
            // equality check, so assigning the same value fetches again.
            if (value.isNotEmpty()) {
                futureRepository.getOrderBook(symbol, value, "20")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ orderBook ->
                        orderBookEvent.value = dealOrderBookData(orderBook.bids, orderBook.asks)
                    }, { exception ->
                        exception.printStackTrace()
                    }).addTo(disposables)
                observeDepth()
            }
        }
    /**
     * Used only for the depth-100 subscription made on attach, and it starts empty.
     */
    var fullDepthPrecision: String = ""

    private var depthDisposable: Disposable? = null

    /**
     * Follows the socket's depth of the symbol at the current precision: each push replaces the
     * rows, as the fetched book does. A later call drops the previous stream.
     */
    fun observeDepth() {
        depthDisposable?.dispose()
        // Only the last entity of each emitted list is shown, so an empty list changes nothing.
        @Suppress("UNCHECKED_CAST")
        depthDisposable = (futureWebSocketRepository.observeOrderBookDepth(symbol, precision, "20") as Flowable<List<WsShowOrderBookEntity>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ books ->
                books.lastOrNull()?.let { orderBookEvent.value = dealOrderBookData(it.bids, it.asks) }
            }, { exception ->
                exception.printStackTrace()
            }).addTo(disposables)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Arrays are read as [price, second value], with bids in book and asks in sellOrder.
         */
        fun dealOrderBookData(
            book: List<DoubleArray>,
            sellOrder: List<DoubleArray>
        ): Pair<ArrayList<OrderBookListItem>, ArrayList<OrderBookListItem>> {
            val buyOrders = ArrayList(book.map {
                OrderBookListItem(
                    it[0].toString(),
                    it[1].toString()
                )
            }.sortedByDescending { it.price.toDouble() })
            // pad to 20 rows, or cut down to the first 20
            if (buyOrders.size < 20) {
                val size = 20 - buyOrders.size
                for (i in 0 until size) {
                    // Placeholders go after the sorted rows, so 15 bids give 5 "--" rows at the
                    // end, and they never reach the price sort.
                    buyOrders.add(buyOrders.size, OrderBookListItem("--", "--"))
                }
            } else {
                buyOrders.filterIndexed { index, _ -> index < 20 }.apply {
                    buyOrders.clear()
                    buyOrders.addAll(this)
                }
            }

            // Asks are sorted ascending so the lowest ask leads, and they are padded or trimmed to
            // 20 just like the bids.
            val sellOrders = ArrayList(sellOrder.map {
                OrderBookListItem(
                    it[0].toString(),
                    it[1].toString()
                )
            }.sortedBy { it.price.toDouble() })
            if (sellOrders.size < 20) {
                val size = 20 - sellOrders.size
                for (i in 0 until size) {
                    sellOrders.add(sellOrders.size, OrderBookListItem("--", "--"))
                }
            } else {
                sellOrders.filterIndexed { index, _ -> index < 20 }.apply {
                    sellOrders.clear()
                    sellOrders.addAll(this)
                }
            }
            // Runs on the padded 20-row lists, so placeholder rows are passed in as well.
            NTSTradeHelper.fillDepthPercent(buyOrders, sellOrders, 1)
            return Pair(buyOrders, sellOrders)
        }
    }
}
