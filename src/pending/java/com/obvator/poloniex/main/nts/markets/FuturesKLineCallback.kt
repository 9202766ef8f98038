/*
 * Turns a futures candlestick response into chart lines and decides how they are delivered. Each
 * raw string array is converted using the remote interval's value, and then mapped against the
 * current KuMexInfo. In realtime mode the lines go to FuturesKLineCallback2 instances through a
 * kline stream subscription, and the account and user position are refreshed. Otherwise loading is
 * cleared and a KLineFetchResult is published directly. A non-refreshing call also switches to the
 * selected interval and subscribes to market klines for the query interval.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import io.reactivex.android.schedulers.AndroidSchedulers

class FuturesKLineCallback(
    @JvmField val viewModel: FuturesMarketDetailViewModel,
    @JvmField val interval: FuturesIntervalType,
    @JvmField val refreshing: Boolean,
    @JvmField val selectedInterval: FuturesIntervalType,
    @JvmField val queryInterval: FuturesIntervalType,
    @JvmField val remoteInterval: FuturesIntervalRemote
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val kuMexInfoLiveData = viewModel.kuMexInfoLiveData
        val list = value as List<Array<String>>
        val candleStickData = list.map {
            CandleStickData.convertFromFutureHttpData(
                it,
                remoteInterval.valueRemote
            )
        }
        val candleDataList = candleStickData.map {
            it.toCandleStickLine(kuMexInfoLiveData.value as KuMexInfo?)
        }
        if (viewModel.isRealtime) {
            val symbol = (kuMexInfoLiveData.value as KuMexInfo?)?.symbol
            // In realtime mode with no KuMexInfo symbol, nothing is subscribed and no result is
            // published.
            if (symbol != null) {
                val disposable = viewModel.tradeRepository.observeKLine(symbol, interval.futuresRemote.tag)
                    .subscribe(
                        SwitchConsumer(8,
                            FuturesKLineCallback2(viewModel, interval, candleDataList, refreshing, 0)
                        ),
                        SwitchConsumer(9,
                            FuturesKLineCallback2(viewModel, interval, candleDataList, refreshing, 1)
                        )
                    )
                // This is kept in disposables, which FuturesMarketDetailCallback kind 0 clears.
                viewModel.disposables.add(disposable)
                viewModel.refreshAccount()
                viewModel.queryUserPosition()
            }
        } else {
            setOrPostValue(viewModel.loadingLiveData, false)
            setOrPostValue(
                viewModel.klineFetchLiveData,
                KLineFetchResult(interval, candleDataList, refreshing, null)
            )
        }
        // Refreshes skip this block, so the interval switch and the market kline subscription
        // happen only on non-refreshing loads. Its results are observed on the Android main
        // thread.
        if (!refreshing) {
            viewModel.switchInterval(selectedInterval)
            viewModel.addDisposable(
                viewModel.marketRepository.subscribeKLine(
                    viewModel.currentSymbol,
                    queryInterval.futuresRemote
                ).map(SwitchedMapper(2, LambdaDispatcher(9,
                    queryInterval,
                    viewModel
                ))).observeOn(AndroidSchedulers.mainThread()).subscribe(TaggedConsumer(
                    FuturesMarketDetailHandler2(viewModel, 13)
                ,26))
            )
        }
    }
}
