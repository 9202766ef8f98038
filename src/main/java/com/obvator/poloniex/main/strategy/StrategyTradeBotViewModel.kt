/*
 * Holds screen state for a strategy bot ranking view. At startup it launches coroutines that copy
 * session, currency, balance, ticker and exchange-rate flows into UiState, and it caches KuMex
 * infos for later lookup. Callers set the pair, rank and filter fields, then call getRankList.
 * That call fetches the ranking, fills each item's icon and display name from the cached infos,
 * stores the list and signals eventFlow. UiState then derives converted totals and a profit rate
 * from its stored balances.
 */
package com.obvator.poloniex.main.strategy

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.GridItemBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.obvator.poloniex.main.activity.search.PairBean
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow as rx2AsFlow
import timber.log.Timber

class StrategyTradeBotViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    val assetsManager: AssetsManager,
    private val sessionManager: SessionManager,
    private val publicMarketsManager: PublicMarketsManager,
    sharedPreferences: SharedPreferences,
) : BaseViewModel<StrategyTradeBotViewModel.UiState>(application) {

    /**
     * getRankList reads these query parameters when it is called, so set them before calling it. A
     * null pair or bound is passed on as null.
     */
    var selectedPair: PairBean? = null
    var rankType: Int = trendOptions.first()
    var rankOrder: Int = strategyTypeValues.first()
    var filterMin: Int? = null
    var filterMax: Int? = null
    /**
     * The init fetch fills this asynchronously. Until it arrives, getRankList leaves each item's
     * icon and symbolName unchanged.
     */
    private var kuMexInfos: List<KuMexInfo> = emptyList()
    /**
     * Read once at construction and passed to getIconUrl for every ranked item.
     */
    private val amountHidden = sharedPreferences.isDarkThemeEnabled()

    // 消息事件
    private val eventChannel = Channel<Unit>()
    /**
     * Channel() is rendezvous, so each send in getRankList suspends until a collector receives it.
     * With receiveAsFlow, each event goes to just one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    override fun defaultUiState(): UiState = UiState()

    init {
        viewModelScope.launch {
            sessionManager.observeSession().asFlow().collectLatest { session ->
                updateState { it.copy(isLogin = session.isFullySignedIn) }
            }
        }
        viewModelScope.launch {
            assetsManager.currencyFlow.collect { currency ->
                mutableState.update { it.copy(currency = currency) }
            }
        }
        viewModelScope.launch {
            assetsManager.selectedCurrencyFlow.collect { currency ->
                mutableState.update { it.copy(selectedCurrency = currency) }
            }
        }
        viewModelScope.launch {
            // Errors are only logged, which leaves kuMexInfos at its last value.
            futureRepository.getKuMexInfos(true).rx2AsFlow()
                .catch { Timber.i(it) }
                .collectLatest { kuMexInfos = it }
        }
        viewModelScope.launch {
            // The second value comes from tickerFlow and is stored as futuresGridBalance. The grid
            // balance is kept only when the result is Success and is null otherwise. The empty
            // collect only keeps the combined flow running.
            assetsManager.gridBalanceFlow.combine(assetsManager.tickerFlow) { gridBalance, futuresBalance ->
                updateState { uiState ->
                    uiState.copy(
                        weldaNiaBalance = (gridBalance as? GridBalanceFetchingResult.Success)?.balances?.weldaNiaBalance,
                        futuresGridBalance = futuresBalance,
                    )
                }
            }
                .catch { Timber.i(it) }
                .collectLatest {}
        }
        viewModelScope.launch {
            assetsManager.symbolTickersFlow.collectLatest { list ->
                updateState { it.copy(tickets = list) }
            }
        }
        viewModelScope.launch {
            assetsManager.exchangeRatesFlow.collectLatest { list ->
                updateState { it.copy(exchangeRates = list) }
            }
        }

        // Seeds isLogin from the current session without waiting for the observed session flow to
        // emit.
        updateState { it.copy(isLogin = sessionManager.getSession().isFullySignedIn) }
    }

    fun getBalance() {
        viewModelScope.launch {
            // The combine lambda discards both values. Collecting only drives the two fetches, and
            // their results reach UiState through the flows observed in init.
            assetsManager.fetchGridBalance()
                .combine(assetsManager.fetchFuturesGridBalance()) { bots, futures -> }
                .catch { Timber.i(it) }
                .collectLatest {}
        }
    }

    fun getRankList(context: Context) {
        viewModelScope.launch {
            futureRepository.getStrategyRank(
                selectedPair?.symbol,
                filterMin,
                filterMax,
                rankType,
                rankOrder
            ).rx2AsFlow()
                .catch {
                    Timber.i(it)
                    // On failure the list is cleared and the event still fires, so observers are
                    // signalled on both outcomes.
                    updateState { it.copy(list = null) }
                    eventChannel.send(Unit)
                }
                .collectLatest { list ->
                    list.forEach { rank ->
                        val kuMexInfo = kuMexInfos.find { it.symbol == rank.symbol }
                        // Items are mutated in place before being stored. Items whose symbol has
                        // no matching info keep the icon and name the repository returned.
                        if (kuMexInfo != null) {
                            rank.icon = publicMarketsManager.getIconUrl(
                                kuMexInfo.baseCurrencySafe,
                                amountHidden
                            )
                            rank.symbolName = kuMexInfo.showSymbol(context)
                        }
                    }
                    updateState { it.copy(list = list) }
                    eventChannel.send(Unit)
                }
        }
    }

    data class UiState(
        val weldaNiaBalance: GridItemBalance? = null,
        val futuresGridBalance: AccountStatistics? = null,

        val currency: String? = null,
        val selectedCurrency: String? = null,
        val showAmount: Boolean = true,
        val list: List<RankItem>? = null,
        val isLogin: Boolean = false,
        val tickets: List<SymbolTicker>? = null,
        val exchangeRates: List<ExchangeRate>? = null,
    ) {

        fun convertToUsdt(amount: BigDecimal): BigDecimal {
            // Multiplies the amount by a rate. USDT and BTC use the inverse price from tickers;
            // any other code, including null, uses the fiat rate from exchangeRates.
            return amount * when (selectedCurrency) {
                "USDT", "BTC" -> PriceUtils.getInversePrice(selectedCurrency.orEmpty(), tickets.orEmpty())
                else -> PriceUtils.getFiatUsdRate(selectedCurrency.orEmpty(), exchangeRates.orEmpty())
            }
        }

        fun todayProfitUsdt(): BigDecimal {
            // Sums spot grid and futures values, and a missing side counts as zero.
            // BigDecimal(String) throws on a non-numeric string, and nothing here catches it.
            return with(
                (weldaNiaBalance?.todayProfit ?: BigDecimal.ZERO) +
                    BigDecimal(futuresGridBalance?.dayIncome ?: "0")
            ) {
                convertToUsdt(this)
            }
        }

        /**
         * Same pattern as todayProfitUsdt, using the invested amount and the futures assets total.
         */
        fun totalAssetsUsdt(): BigDecimal {
            return with(
                (weldaNiaBalance?.totalInvestmentAmount ?: BigDecimal.ZERO) +
                    BigDecimal(futuresGridBalance?.assetsTotal ?: "0")
            ) {
                convertToUsdt(this)
            }
        }

        /**
         * Example: todayProfit 5, dayIncome "3", todayCost 100 and todayCostUSDT "60" give 8 / 160
         * = 0.05, truncated down at 8 decimals. A missing todayCostUSDT counts as 1. Without a
         * grid balance both sums are null, so divide is skipped and the null goes to doubleOrZero.
         * A zero cost or an unparsable string throws inside runCatching, and the result falls back
         * to 0.0.
         */
        fun profitRate(): Double {
            return runCatching {
                val totalProfit =
                    weldaNiaBalance?.todayProfit?.add(BigDecimal(futuresGridBalance?.dayIncome ?: "0"))
                val totalCost =
                    weldaNiaBalance?.todayCost?.add(BigDecimal(futuresGridBalance?.todayCostUSDT ?: "1"))
                totalProfit?.divide(totalCost, 8, RoundingMode.DOWN)?.toDouble().doubleOrZero()
            }.getOrDefault(0.0)
        }
    }
}
