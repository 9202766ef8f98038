/*
 * Routes values and errors from repository and websocket streams into FutureTradeViewModel, with
 * kind choosing which branch casts p0 and what it updates. Kinds 4, 17, 19 and 20 return a Boolean
 * that is true only when the item's symbol equals kuMexInfo.symbol, so they can filter websocket
 * streams; every other kind writes view-model fields or LiveData events, or starts follow-up
 * loads, and returns Unit. Several error branches turn a Throwable into text, using errorMsg for
 * an ApiException and message otherwise, with null becoming an empty string. Casts are unchecked,
 * so the kind must match the stream's item type.
 */
package com.obvator.poloniex.main.futures.trade

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.model.FutureCurrencyBalanceDetail
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.FutureWsBalance
import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.OrderBookEntity
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import timber.log.Timber

class TradeViewModelHandler(val viewModel: FutureTradeViewModel, val kind: Int) :
    Function1<Any?, Any> {

    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val session = p0 as Session
                viewModel.apply {
                    // isFullySignedIn drives both isLoggedIn and riskLimitEvent, so they hold the
                    // same value after this branch.
                    session.isFullySignedIn.apply {
                        isLoggedIn = this
                        riskLimitEvent.value = this
                        sessionDisposables.clear()
                        futureWebSocketRepository.apply {
                            connect()
                            disconnect()
                        }
                        // Balance, the suspending info load and trail refresh run only for a
                        // signed-in session; risk limit also needs a chosen symbol.
                        if (isLoggedIn) {
                            fetchContractBalance()
                            // futuresSelleZaInfo suspends, so it runs in viewModelScope and is
                            // cancelled with the view model.
                            viewModelScope.launch { futuresSelleZaInfo() }
                            if (kuMexInfo.symbol.isNotEmpty()) {
                                fetchRiskLimit()
                            }
                            futureTrailManager.refresh()
                        }
                    }
                }
            }
            1 -> {
                viewModel.apply {
                    // Success posts an empty message; the failure branch of kind 2 posts the same
                    // shape with false and the error text.
                    tradeEvent.value = Triple(true, 1, "")
                    toastEvent.value = true
                }
            }
            2 -> {
                val throwable = p0 as Throwable
                if (throwable is ApiException) {
                    viewModel.tradeEvent.value =
                        Triple(false, 1, throwable.errorMsg ?: "")
                } else {
                    viewModel.tradeEvent.value =
                        Triple(false, 1, throwable.message ?: "")
                }
            }
            3 -> BaseViewModel.notifyLoading(viewModel)
            4 -> return (p0 as FutureWsTradeBean).let {
                viewModel.kuMexInfo.symbol == it.s
            }
            5 -> {
                p0 as OrderBookEntity
                viewModel.apply {
                    // The raw bids and asks are kept in orderBookPair before the built book is
                    // posted; observeOrderBook then runs, and kind 6 calls it too, so it is
                    // reached whether or not the snapshot loaded.
                    orderBookPair = Pair(p0.bids, p0.asks)
                    orderBookEvent.value = buildOrderBook(p0.bids, p0.asks)
                    observeOrderBook()
                }
            }
            6 -> {
                viewModel.apply {
                    Timber.d((p0 as Throwable).message)
                    // On failure an empty book is shown while orderBookPair keeps its previous
                    // value.
                    orderBookEvent.value = buildOrderBook(emptyList(), emptyList())
                    observeOrderBook()
                }
            }
            7 -> viewModel.contractListEvent.value = true
            8 -> (p0 as Throwable).let {
                viewModel.contractListEvent.value = false
                Timber.e(it)
            }
            9 -> {
                // fetchStatus becomes true on success and on failure alike; kind 10 only adds
                // logging.
                viewModel.fetchStatus.value = true
            }
            10 -> {
                viewModel.fetchStatus.value = true
                Timber.e(p0 as Throwable)
            }
            11 -> BaseViewModel.notifyLoading(viewModel)
            12 -> {
                (p0 as FutureWsTradeBean?).let {
                    // A null trade sets the trade price to zero, and tickerEvent still receives
                    // the null.
                    viewModel.symbolPrice.tradePrice = it?.px ?: BigDecimal.ZERO
                    viewModel.tickerEvent.value = p0
                    viewModel.markPriceEvent.value = viewModel.symbolPrice
                }
            }
            13 -> {
                (p0 as VoidEntity?).let {
                    // Whatever the body, notifyFinish runs and the position level is fetched
                    // again.
                    viewModel.notifyFinish()
                    viewModel.fetchPositionLevel()
                }
            }
            14 -> {
                viewModel.apply {
                    notifyFinish()
                    when (val throwable = p0 as Throwable) {
                        is ApiException -> posLevelEvent.value = throwable.errorMsg ?: ""
                        else -> posLevelEvent.value = throwable.message ?: ""
                    }
                }
            }
            15 -> {
                (p0 as MutableList<FutureWsBalance>).firstOrNull()?.let {
                    (viewModel.fundingRateEvent.value as KuMexBalance?)?.apply {
                        availMgn = it.availMgn
                        viewModel.fundingRateEvent.value = this
                    }
                }
            }
            16 -> {
                (p0 as MutableList<FutureOriginalDepthEntity>).firstOrNull()?.let {
                    // Depth for any other symbol is ignored.
                    if (it.s == viewModel.kuMexInfo.symbol) {
                        viewModel.fundingRateValueEvent.value = it
                    }
                }
            }
            17 -> return (p0 as WsTickerBean).let {
                // Ticker symbols sit one level down, under t.
                viewModel.kuMexInfo.symbol == it.t.s
            }
            18 -> {
                (p0 as WsTickerBean?).let {
                    viewModel.symbolPrice.apply {
                        // A null ticker or missing part gives zero; unlike the quotes branch of
                        // FutureTradeViewModelCallback, a missing index price is zero here, not
                        // null.
                        priceChgPct = it?.t?.dC ?: BigDecimal.ZERO
                        markPrice = it?.m?.mPx ?: BigDecimal.ZERO
                        indexPrice = it?.i?.iPx ?: BigDecimal.ZERO
                    }
                    viewModel.positionEvent.value = p0
                    viewModel.markPriceEvent.value = viewModel.symbolPrice
                }
            }
            19 -> return (p0 as FutureWsFundingRate).let {
                viewModel.kuMexInfo.symbol == it.s
            }
            20 -> return (p0 as WsShowOrderBookEntity).let {
                viewModel.kuMexInfo.symbol == it.symbol
            }
            21 -> {
                (p0 as FutureWsFundingRate?)?.let {
                    viewModel.priceEvent.value = it
                }
            }
            22 -> {
                viewModel.apply {
                    balanceEvent.value = false
                    (p0 as KuMexInfo).let {
                        // The saved amount flag is set before onSymbolInfoChanged so the new info
                        // carries it.
                        it.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        onSymbolInfoChanged(it)
                        orderBookMaxSize = it.maxLever
                    }
                }
            }
            23 -> {
                viewModel.apply {
                    val throwable = (p0 as Throwable)
                    // Only an ApiException with code "400" takes this path; it observes on the
                    // main thread because the callbacks set LiveData.value, and joins disposables
                    // so it is disposed with them.
                    if (throwable is ApiException && throwable.errorCode == "400") {
                        // Fall back to the full contract list when the requested symbol is unknown
                        futureRepository.getKuMexInfos()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ConsumerAdapter(TradeViewModelCallback(this, 8), 20),
                                ConsumerAdapter(TradeViewModelCallback(this, 9), 21)
                            )
                            .addTo(disposables)
                    } else {
                        // Any other error marks the balance state true without retrying.
                        balanceEvent.value = true
                    }
                }
            }
            24 -> {
                (p0 as KuMexBalance?).let {
                    viewModel.fundingRateEvent.value = it
                }
            }
            25 -> {
                (p0 as Throwable)
                val zero = BigDecimal.ZERO
                val balanceDetail = FutureCurrencyBalanceDetail(
                    accountEquity = zero,
                    availableBalance = zero,
                    unrealisedPnl = zero,
                    avail = zero
                )
                viewModel.fundingRateEvent.value = KuMexBalance(
                    availMgn = zero,
                    currencies = mutableListOf(balanceDetail)
                )
            }
            26 -> BaseViewModel.notifyLoading(viewModel)
            27 -> {
                val throwable = p0 as Throwable
                when (throwable) {
                    is ApiException -> {
                        when (throwable.errorCode) {
                            "500010" -> {
                                viewModel.orderResultEvent.value = true
                            }
                            else -> {
                                viewModel.accountEvent.value = throwable.errorMsg ?: ""
                            }
                        }
                    }
                    else -> viewModel.accountEvent.value = throwable.message ?: ""
                }
            }
            28 -> {
                (p0 as WsShowOrderBookEntity?)?.let {
                    viewModel.orderBookPair = Pair(it.bids, it.asks)
                    // postValue, unlike the value setter elsewhere, may be called off the main
                    // thread and delivers the book asynchronously.
                    viewModel.orderBookEvent.postValue(
                        viewModel.buildOrderBook(
                            it.bids,
                            it.asks
                        )
                    )
                }
            }
            else -> {
                (p0 as Int?).let {
                    // Any kind not listed above, including negatives, treats p0 as a nullable Int
                    // index price.
                    viewModel.indexPriceEvent.value = it
                }
            }
        }
        // Kinds that do not return a Boolean early end here with Unit.
        return Unit
    }
}
