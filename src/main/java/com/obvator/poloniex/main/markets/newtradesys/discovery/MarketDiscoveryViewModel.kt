/*
 * A view model for a market discovery screen that gathers exchange rates, change signals, token
 * unlock data, symbol info and market boards into one UiState. Each loader replaces only its own
 * field through mutableState.update. createMarketBean reads the shared fields symbolInfoList,
 * rates and exchangeRate, which other calls fill in, so it falls back to empty names and scale "8"
 * until they are set. RxJava subscriptions go into one CompositeDisposable that clear() and
 * onCleared() empty, while coroutine work runs in viewModelScope and ends when that scope is
 * cancelled.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.HomeTickerItem
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.velrivex.poloniex.domain.model.market.DiscoveryMarketBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.findUsdtPrice
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class MarketDiscoveryViewModel(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    private val assetsManager: AssetsManager
) : BaseViewModel<MarketDiscoveryViewModel.UiState>(application) {
    //是否初始化
    var initialized: Boolean = false

    /**
     * Created on first use. clear() disposes the held subscriptions but leaves the container
     * usable, so later add calls still work.
     */
    private val disposables by lazy { CompositeDisposable() }

    //获取symbol的名字
    private var symbolInfoList: List<SymbolInfo>? = null

    //汇率
    internal var rates: List<SymbolTicker> = emptyList()
    /**
     * Multiplies the USDT price in createMarketBean. It starts at zero, so every fiat value is
     * zero until it is set.
     */
    var exchangeRate = BigDecimal.ZERO
    /**
     * Scales market cap and 24h volume in collectMarketBean. While it stays zero, both show as
     * zero.
     */
    var changeRate = BigDecimal.ZERO

    init {
        // refresh the exchange rate every 5 seconds
        viewModelScope.launch {
            // Int.MAX_VALUE rounds make this run for as long as the view model lives. delay is a
            // suspension point, so cancelling viewModelScope stops the loop.
            repeat(Int.MAX_VALUE) {
                getExchangeRate()
                delay(5000)
            }
        }
        getMarketChangeData()
        viewModelScope.launch {
            // Each currency emission starts a fresh load, so unlock fiat rates follow the chosen
            // currency. This collect does not return, which is why it has its own launch.
            assetsManager.currencyFlow.collect {
                getTokenUnlockList()
            }
        }
        viewModelScope.launch {
            // Runs in its own coroutine because observeSymbolInfo keeps collecting and would block
            // anything after it in the same block.
            observeSymbolInfo()
        }
    }

    //symbol的持仓量数据和单价数据(HomeTickerItem化)，转化MarketBean
    fun createMarketBean(item: HomeTickerItem): MarketBean {
        // 1. 查symbolInfo
        val symbolInfo = symbolInfoList?.find { it.symbol == item.symbol }

        // 2. 算U价格
        val resultPrice = rates.findUsdtPrice(
            symbolInfo?.quoteCurrencyName ?: ""
        )

        // rateAmount is the fiat value of one quote unit. For example, an exchangeRate of 7.2 and
        // a USDT price of 1 give 7.2, and an item price of "2" then gives a fiat value of 14.4.
        val rateAmount = exchangeRate.multiply(resultPrice)

        // 3. 拿icon
        val iconKey: String? = symbolInfo?.baseCurrencyName ?: ""
        // Icons are keyed by base currency name. When no symbol info matches, the key is the empty
        // string.
        val token = publicMarketsManager.tickerIcons[iconKey]
        val baseIconUrl = token?.getIconUrl(sharedPreferences.isDarkThemeEnabled())

        // 4. 算法币价格
        val value = FormatUtils.formatApproxCurrency(
            currency = sharedPreferences.getCurrency(),
            value = BigDecimal(item.price).multiply(rateAmount).toDouble()
        )

        // 5. 创建MarketBean
        val marketBean = MarketBean(
            tradableStartTime = symbolInfo?.tradableStartTime ?: "",
            symbol = item.symbol,
            baseCurrencyName = symbolInfo?.baseCurrencyName ?: "",
            quoteCurrencyName = symbolInfo?.quoteCurrencyName ?: "",
            price = item.price,
            amount = item.amount,
            dailyChange = item.percentChange,
            priceScale = symbolInfo?.tradeLimit?.priceScale ?: "8",
            amountScale = symbolInfo?.tradeLimit?.amountScale ?: "8",
            toFiat = value,
            mode = "--",
            displayName = item.displayName,
            iconUrl = baseIconUrl
        )

        // 6. 初始化 amountToFiat
        marketBean.updateAmountToFiat(
            isOpenHide = true,
            rate = rateAmount,
            amount = marketBean.amount,
            currency = sharedPreferences.getCurrency()
        )

        return marketBean
    }

    /**
     * Loads the change signals (five per type). Errors are dropped silently and end the flow;
     * changeList keeps its last value.
     */
    fun getMarketChangeData() {
        viewModelScope.launch {
            // The last argument is the count per type. subscribeOn moves the Rx request onto the
            // io scheduler before it becomes a flow.
            newTradeSystemRepository.queryPageStats(null, null, 5).subscribeOn(Schedulers.io()).asFlow().catch {}
                .collect {
                    mutableState.update { state ->
                        state.copy(
                            changeList = it.dataList
                        )
                    }
                }
        }
    }

    /**
     * Loads the token unlock list. Errors are logged and end collection; a newer emission cancels
     * an unfinished apply.
     */
    fun getTokenUnlockList() {
        viewModelScope.launch {
            newTradeSystemRepository.queryKlineHistory(null, 3, 1, null)
                .asFlow()
                .catch { Timber.e(it) }
                .collectLatest { bean ->
                    val darkThemeEnabled = sharedPreferences.isDarkThemeEnabled()
                    val currency = sharedPreferences.getCurrency()
                    // Defaults to true until some stored value says otherwise. It travels with the
                    // items in tokenPair.
                    val firstClick = sharedPreferences.getBoolean("first_token_unlock_click", true)
                    bean.items.forEach {
                        val ticker = publicMarketsManager.tickerIcons[it.currencyName]
                        it.iconUrl = ticker?.getIconUrl(darkThemeEnabled)
                        // The same fiat rate is computed for every item from the current exchange
                        // rates and currency.
                        it.faitRate = PriceUtils.getFiatRate(currency, assetsManager.exchangeRatesFlow.value)
                        it.selectedCurrency = currency
                    }
                    // tokenPair holds the item list first and the first-click flag second.
                    mutableState.update { it.copy(tokenPair = bean.items to firstClick) }
                }
        }
    }

    // 刷新symbol信息，供 createMarketBean 取名字和精度
    suspend fun getSymbolInfoList() {
        // firstOrNull takes only the first emission and then cancels the source. On error or an
        // empty flow it yields null, so symbolInfoList is left unchanged and ticker polling does
        // not start.
        newTradeSystemRepository.observeAccountStatus()
            .asFlow()
            .catch { Timber.d("getSymbolInfoList err") }
            .firstOrNull()?.let { symbolInfoList = it; getHomePageTicker() }
    }

    // The home ticker (gainers, losers, new and hot pairs), every 3 seconds once the symbols are known
    private fun getHomePageTicker() {
        // Makes polling start at most once, even when getSymbolInfoList runs again. clear() does
        // not reset this flag.
        if (initialized) return
        initialized = true
        // TickerUpdateHandler is called with 0 inside map for each response, and with 1 in the
        // subscriber for each emission that reaches it. BackpressureStrategy.LATEST keeps only the
        // newest value when the consumer lags.
        disposables.add(
            newTradeSystemRepository.getRiskLimit(10).map { TickerUpdateHandler(this, 0)(it) }
                .toFlowable(BackpressureStrategy.LATEST)
                .compose(RepeatUtil.poll(3, TimeUnit.SECONDS))
                .subscribe({ TickerUpdateHandler(this, 1)(it) }, { Timber.d("getRiskLimit err") })
        )
    }

    // 刷新 symbol 的 ticker，法币价格据此换算
    fun getSymbolTicker() {
        // On success rates is replaced as a whole. Errors are only logged and keep the previous
        // list.
        disposables.add(
            newTradeSystemRepository.getTickerList().subscribeOn(Schedulers.io())
                .subscribe({ rates = it }, { Timber.d("getSymbolTicker err") })
        )
    }

    suspend fun getMarketData() {
        // collectLatest hands each market bean to collectMarketBean. Errors are logged and end the
        // flow.
        newTradeSystemRepository.getTradeLimitInfo().subscribeOn(Schedulers.io()).asFlow()
            .catch { Timber.e(it) }.collectLatest { marketBean ->
                collectMarketBean(marketBean)
            }
    }

    /**
     * Builds the today board and the hot plates from one response. Market cap and volume are
     * multiplied by changeRate before compact formatting, so a cap of 1000 with a changeRate of 7
     * is formatted from 7000.
     */
    fun collectMarketBean(marketBean: DiscoveryMarketBean) {
        val todayMarketBean = MarketDiscoveryAdapter.TodayMarketBean().apply {
            indexValue = marketBean.marketBoard.indexValue
            totalMarketCap = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), (marketBean.marketBoard.totalMarketCap * changeRate).toDouble())
            totalMarketCapUpDown = marketBean.marketBoard.totalMarketCapUpDown
            total24Vol = FormatUtils.formatCompactWithCurrency(sharedPreferences.getCurrency(), (marketBean.marketBoard.total24Vol * changeRate).toDouble())
            total24VolUpDown = marketBean.marketBoard.total24VolUpDown
            total24GainAndLossDistribution = marketBean.marketBoard.total24GainAndLossDistribution
        }
        // The two updates are separate, so an observer can briefly see the new today board next to
        // the old plates.
        mutableState.update { it.copy(todayMarketBean = todayMarketBean) }
        val hotPlatesBean = MarketDiscoveryAdapter.HotPlatesBean().apply {
            list = marketBean.plateList.data
        }
        mutableState.update { it.copy(hotPlatesBean = hotPlatesBean) }
    }

    //清空
    fun clear() {
        // Disposes the current subscriptions. Because clear rather than dispose is used, new ones
        // can still be added afterwards.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Every field defaults to null, meaning not loaded yet.
     */
    data class UiState(
        val todayMarketBean: MarketDiscoveryAdapter.TodayMarketBean? = null,
        val hotPlatesBean: MarketDiscoveryAdapter.HotPlatesBean? = null,
        val preCoinList: List<Any>? = null,
        val homePagerTicker: HomePageMarketBeans? = null,
        val remoteConfig: Any? = null,
        val changeList: List<ChangeBean>? = null,
        val tokenPair: Pair<*, *>? = null,
        val listSymbol: List<SymbolInfo>? = null
    )

    override fun defaultUiState(): UiState = UiState()


}

/**
 * Unlike getSymbolInfoList, this collects every emission and writes it to listSymbol, not to
 * symbolInfoList.
 */
private suspend fun MarketDiscoveryViewModel.observeSymbolInfo() {
    newTradeSystemRepository.observeAccountStatus()
        .asFlow()
        .catch { error ->
            onSymbolInfoError(error)
        }
        .collect { symbolInfoList ->
            onSymbolInfoCollected(symbolInfoList)
        }
}

/**
 * Replaces only listSymbol. createMarketBean reads symbolInfoList, so it does not see these
 * updates.
 */
private fun MarketDiscoveryViewModel.onSymbolInfoCollected(list: List<SymbolInfo>) {
    mutableState.update {
        it.copy(listSymbol = list)
    }
}

// errors from the symbol info flow are ignored
private fun FlowCollector<List<SymbolInfo>>.onSymbolInfoError(e: Throwable) {

}
