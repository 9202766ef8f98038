/*
 * Takes a freshly loaded list of spot candles for SpotMarketDetailViewModel. When shouldQueryKLine
 * is set and a symbol is known, it hands the list to KLineQueryCallback along with a new
 * queryKLine request, refetches user orders in a coroutine and subscribes to order updates.
 * Otherwise it publishes the list directly as a KLineFetchResult. Only when reload is false does
 * it then switch the interval and the live k-line subscription.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class SpotKLineSubscriber(private val viewModel:SpotMarketDetailViewModel,private val intervalType: SpotIntervalType, private val reload:Boolean, private val currentInterval: SpotIntervalType, private val subscribeInterval: SpotIntervalType): (List<CandleStickLineEntity>?)->Unit {
    override fun invoke(it: List<CandleStickLineEntity>?) {
        val list = it
        viewModel.run {
            val b = intervalType
            val c = reload
            if (shouldQueryKLine) {

                symbolInfo.value?.let {
                    it.symbol?.let { symbol ->
                        val entities = list!!
                        val onQuerySuccess = KLineQueryCallback(viewModel, b, entities, c, 0)
                        val onQueryError = KLineQueryCallback(viewModel, b, entities, c, 1)
                        compositeDisposable.add(
                            marketRepository.queryKLine(symbol, b.kLineInterval.valueRemote)
                                .subscribe({ result -> onQuerySuccess(result) }, { error -> onQueryError(error) })
                        )

                        //查询用户委托订单
                        userOrdersJob?.cancel()
                        // Any earlier fetch job is cancelled first, so only the latest launch
                        // keeps running.
                        userOrdersJob = viewModelScope.launch {
                            fetchUserOrders()
                        }

                        val onOrderUpdate = SpotMarketDetailCallback(viewModel, 0)
                        val onOrderUpdateError = SpotResultHandler(6)
                        compositeDisposable.add(
                            tradeWebSocketRepository.subscribeOrderUpdates()
                                .throttleLast(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ update -> onOrderUpdate(update) }, { error -> onOrderUpdateError(error) })
                        )
                    }
                }
            } else {
                kLineResult.setOrPostValue(KLineFetchResult(b, list!!, c, null))
                kLineLoading.setOrPostValue(false)
            }
            // A reload keeps the current interval and live stream; only a first load switches to
            // currentInterval and subscribes at subscribeInterval's ws interval.
            if (reload) {
                return@run
            }
            updateIntervalType(currentInterval)
            val type = subscribeInterval.wsInterval
            val kLineFilter = SpotMarketDetailCallback(viewModel, 14)
            val kLineMapper = SpotResultHandler(5)
            val kLineHandler = SpotMarketDetailCallback(viewModel, 15)
            // Candles are filtered by callback 14 and mapped by SpotResultHandler(5), and
            // consecutive equal candles are dropped before callback 15.
            tradeWebSocketRepository.subscribeKLine(kLineSymbol, type)
                .filter { entity -> kLineFilter(entity) as Boolean }
                .map { entity -> kLineMapper(entity) }
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe { entity -> kLineHandler(entity) }
                .let { addDisposable(it) }
        }
    }
}
