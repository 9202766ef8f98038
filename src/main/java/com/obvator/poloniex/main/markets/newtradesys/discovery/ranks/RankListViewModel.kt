/*
 * Builds the ranking lists for a markets screen: coins opening soon, spot new, gainer, loser and
 * top-amount lists, and futures contracts, all published as copies of UiState through
 * mutableState. The init block nests the streams. Each trade-status emission sets the fiat
 * multiplier and restarts the account-status and KuMex collectors. Each account-status emission
 * stores symbolInfoList and restarts the security-log collector that computes the pre-coin list.
 * The first non-null list also subscribes, once, to the risk-limit and contract-list streams.
 * Those streams read the shared fields symbolInfoList, exchangeRate, exchangeRates and
 * kuMexInfoList as they emit. Rx subscriptions live in disposables until onCleared; coroutines end
 * with viewModelScope.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.HomeTickerItem
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.findUsdtPrice
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The repositories supply the streams, while publicMarketsManager and sharedPreferences supply
 * icon URLs, the theme flag and the chosen currency.
 */
class RankListViewModel(
    application: Application,
    private val futureRepository: FutureRepository,
    private val repository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
) : BaseViewModel<RankListViewModel.UiState>(application) {

    /**
     * Set once, so the two Rx subscriptions below start only on the first account-status emission
     * and are never added twice.
     */
    private var subscribed = false
    /**
     * The latest account-status list, null until its first emission; both the pre-coin filter and
     * buildMarketBean read whatever value is current.
     */
    private var symbolInfoList: List<SymbolInfo>? = null
    private val disposables = lazy { CompositeDisposable() }
    /**
     * Each job holds the running collector for its stream, so a new upstream emission can cancel
     * it before launching a replacement.
     */
    private var accountStatusJob: Job? = null
    private var securityLogJob: Job? = null
    private var kuMexInfoJob: Job? = null
    private var exchangeRates: List<SymbolTicker> = listOf()
    /**
     * Stays empty until getKuMexInfos emits, and until then the contract filter drops every
     * contract.
     */
    var kuMexInfoList = listOf<KuMexInfo>()
    /**
     * Read once at construction, so changing the currency preference later does not affect this
     * instance.
     */
    val currencyUnit = sharedPreferences.getCurrency()
    /**
     * Fiat multiplier for currencyUnit from the trade status; zero makes every toFiat value zero.
     */
    var exchangeRate = BigDecimal.ZERO

    init {
        // The quote currencies' USDT prices that buildMarketBean converts with.
        disposables.value.add(
            repository.getTickerList().subscribeOn(Schedulers.io())
                .subscribe({ exchangeRates = it }, { Timber.d("getTickerList err") })
        )

        viewModelScope.launch {
            repository.observeTradeStatus(true)
                .subscribeOn(Schedulers.io())
                .asFlow()
                .catch { }
                .collect {
                    // findUsdPrice returns a pair: first says whether a price was found, second is
                    // that price.
                    it.findUsdPrice(currencyUnit).apply {
                        if (first) {
                            exchangeRate = second
                        } else {
                            exchangeRate = BigDecimal.ZERO
                        }
                    }
                    // Launched once per trade-status emission; the previous account-status
                    // collector is cancelled first.
                    accountStatusJob?.cancel()
                    // The first collector is a child of the trade-status collector and is replaced
                    // on each trade-status emission, so only one account-status collection runs at
                    // a time.
                    accountStatusJob = viewModelScope.launch {
                        repository.observeAccountStatus()
                            .subscribeOn(Schedulers.io())
                            .asFlow()
                            .catch { }
                            .collect {
                                symbolInfoList = it
                                securityLogJob?.cancel()
                                // Restarted on each account-status emission so that the filter
                                // below always uses the newest symbolInfoList.
                                securityLogJob = viewModelScope.launch {
                                    repository.getSecurityLog().subscribeOn(Schedulers.io())
                                        .asFlow()
                                        .catch { Timber.d("setupPreCoinList err") }
                                        .collect { curLong ->
                                            // Coins already visible but not yet tradable, opening within the next 72 hours
                                            val result = symbolInfoList?.filter { symbolInfo ->
                                                curLong >= symbolInfo.visibleStartTime.toLong() && curLong < symbolInfo.tradableStartTime.toLong()
                                            }?.sortedBy {
                                                // Sorting by opening time before take(3) means the
                                                // three kept coins are the ones opening soonest.
                                                it.tradableStartTime.toLong()
                                            }?.map {
                                                // Milliseconds until trading opens; a coin opening
                                                // at curLong + 3,600,000 gets 3,600,000, which is
                                                // one hour.
                                                val leftCutdownTime =
                                                    it.tradableStartTime.toLong() - curLong
                                                PreCoinBean(
                                                    it.tradableStartTime,
                                                    it.symbol,
                                                    publicMarketsManager.tickerIcons[it.baseCurrencyName]?.getIconUrl(
                                                        sharedPreferences.isDarkThemeEnabled()
                                                    ),
                                                    leftCutdownTime
                                                )
                                            }?.filter {
                                                // The 72-hour window is 72 × 60 × 60 × 1000 =
                                                // 259,200,000 ms, so the one-hour example passes and
                                                // a coin opening four days away is dropped.
                                                val i = 72 * 60 * 60 * 1000
                                                it.cutdownTime < i
                                            }?.filter {
                                                it.cutdownTime > 0
                                            }?.take(3)
                                            // A null result is stored as is; it happens when
                                            // symbolInfoList is null.
                                            mutableState.update { currentState ->
                                                currentState.copy(preCoinList = result)
                                            }
                                        }
                                }
                                // Later account-status emissions do not restart these streams, but
                                // each buildMarketBean call still reads the current
                                // symbolInfoList.
                                if (symbolInfoList != null) {
                                    if (!subscribed) {
                                        subscribed = true
                                        // Each risk-limit result is mapped into five MarketBean
                                        // lists for newAssets, topGainers, topLosers, topAmounts
                                        // and recommends, in that order, then passed through
                                        // RepeatUtil.poll with a three-second argument.
                                        disposables.value.add(
                                            repository.getRiskLimit(100)
                                                .map { ticker ->
                                                    HomePageMarketBeans(
                                                        ArrayList(ticker.newAssets.map { buildMarketBean(it) }),
                                                        ArrayList(ticker.topGainers.map { buildMarketBean(it) }),
                                                        ArrayList(ticker.topLosers.map { buildMarketBean(it) }),
                                                        ArrayList(ticker.topAmounts.map { buildMarketBean(it) }),
                                                        ArrayList(ticker.recommends.map { buildMarketBean(it) })
                                                    )
                                                }
                                                .toFlowable(BackpressureStrategy.LATEST)
                                                .compose(RepeatUtil.poll(3L, TimeUnit.SECONDS))
                                                .subscribe(
                                                    { beans ->
                                                        mutableState.update { currentState ->
                                                            currentState.copy(homePagerTicker = beans)
                                                        }
                                                    }, {
                                                        // Only the error is logged, and homePagerTicker
                                                        // keeps its last value.
                                                        Timber.d("getRiskLimit err: $it")
                                                    }
                                                )
                                        )
                                        // Only contracts whose s matches the symbol of some entry
                                        // in kuMexInfoList are kept, using the list as it stands
                                        // when the contract list arrives.
                                        disposables.value.add(
                                            futureRepository.fetchContractList()
                                                .map { contracts ->
                                                    contracts.filter { contract ->
                                                        kuMexInfoList.any { info -> info.symbol == contract.s }
                                                    }
                                                }
                                                .toFlowable(BackpressureStrategy.LATEST)
                                                .compose(RepeatUtil.poll(3L, TimeUnit.SECONDS))
                                                .subscribe(
                                                    { contracts ->
                                                        mutableState.update { currentState ->
                                                            currentState.copy(contractList = contracts)
                                                        }
                                                    }, {
                                                        // The error is logged and contractList keeps its
                                                        // last value.
                                                        Timber.d("fetchContractList err: $it")
                                                    }
                                                )
                                        )
                                    }
                                }
                            }
                    }
                    // Like accountStatusJob, the KuMex collector is cancelled and relaunched on
                    // every trade-status emission.
                    kuMexInfoJob?.cancel()
                    kuMexInfoJob = viewModelScope.launch {
                        futureRepository.getKuMexInfos()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .subscribeOn(Schedulers.io())
                            .asFlow()
                            .catch { }
                            .collect {
                                kuMexInfoList = it
                            }
                    }
                }
        }
    }

    /**
     * Joins a ticker row with its SymbolInfo, found by matching symbol, to build a display bean
     * with a fiat price, scales and an icon URL.
     */
    fun buildMarketBean(item: HomeTickerItem): MarketBean {
        val symbolInfo = symbolInfoList?.find { it.symbol == item.symbol }
        // This local shadows the field: the fiat multiplier times the quote currency's USDT price,
        // so 7.2 × 1 gives 7.2 for a USDT pair.
        val exchangeRate = this.exchangeRate.multiply(
            exchangeRates.findUsdtPrice(
                symbolInfo?.quoteCurrencyName ?: ""
            )
        )
        // If no SymbolInfo matches, the start time and currency names are blank and both scales
        // fall back to "8".
        val result = MarketBean(
            tradableStartTime = symbolInfo?.tradableStartTime ?: "",
            symbol = item.symbol,
            baseCurrencyName = symbolInfo?.baseCurrencyName ?: "",
            quoteCurrencyName = symbolInfo?.quoteCurrencyName ?: "",
            price = item.price,
            amount = item.amount,
            dailyChange = item.percentChange,
            priceScale = symbolInfo?.tradeLimit?.priceScale ?: "8",
            amountScale = symbolInfo?.tradeLimit?.amountScale ?: "8",
            toFiat = FormatUtils.formatApproxCurrency(
                currencyUnit,
                (BigDecimal(
                    item.price
                ).multiply(exchangeRate)).toDouble()
            ),
            mode = "--",
            displayName = item.displayName,
            iconUrl = publicMarketsManager.tickerIcons[symbolInfo?.baseCurrencyName ?: ""]?.getIconUrl(
                sharedPreferences.isDarkThemeEnabled()
            )
        )
        // The combined rate is passed along with the amount, so the amount's fiat value uses the
        // same conversion as the price.
        result.updateAmountToFiat(
            true,
            exchangeRate,
            result.amount,
            currencyUnit
        )
        return result
    }

    /**
     * Disposing the composite ends the ticker, risk-limit and contract subscriptions, which
     * viewModelScope does not cancel.
     */
    override fun onCleared() {
        if (disposables.isInitialized()) {
            disposables.value.dispose()
        }
        super.onCleared()
    }

    /**
     * All three fields start as null, meaning nothing has loaded yet, which is different from an
     * empty list.
     */
    override fun defaultUiState(): UiState =
        UiState(
            preCoinList = null,
            contractList = null,
            homePagerTicker = null
        )

    /**
     * Holds the three raw results; the other lists are computed on each read rather than stored.
     */
    data class UiState(
        val preCoinList: List<PreCoinBean>?,
        val contractList: List<*>?,
        val homePagerTicker: HomePageMarketBeans?
    ) {
        // The spot gainers and losers of the home ticker
        val spotRankList get() = homePagerTicker?.let { it.topGainers to it.topLosers }

        // Null and zero price changes fall into neither list. Ascending order puts the biggest
        // drops first, so -5 comes before -1.
        val futureRankList
            get() = contractList?.filterIsInstance<FutureMarketBean>()?.let { list ->
                list.filter { it.priceChange?.isPositive == true }.sortedByDescending { it.priceChange } to
                    list.filter { it.priceChange?.isNegative == true }.sortedBy { it.priceChange }
            }

        // Null until the first risk-limit result arrives.
        val newCoinList get() = homePagerTicker?.newAssets

        // The topAmounts list, also null until risk-limit data arrives.
        val trendCoinList get() = homePagerTicker?.topAmounts
    }
}
