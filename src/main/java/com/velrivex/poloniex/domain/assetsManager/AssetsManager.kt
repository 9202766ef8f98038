/*
 * Keeps account asset data for the UI, with balances, 24h symbol tickers, exchange rates and the
 * display currency each exposed as a read-only StateFlow over a private MutableStateFlow. Ticker
 * and exchange-rate streams start collecting when the singleton is built, and each emission is
 * written into its state. The four balance states stay null until refresh() starts one collector
 * per balance kind. Every fetch* method is driven by the session stream and starts again only when
 * the fully-signed-in flag changes, with flatMapLatest dropping the previous inner stream. Both
 * currency values are first read from SharedPreferences.
 */
package com.velrivex.poloniex.domain.assetsManager


import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import io.reactivex.Observable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * Needed because get24hTicker and getExchangeRate cast repository streams to generic types whose
 * type arguments cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
@Singleton
class AssetsManager @Inject constructor(
    private val balanceRepository: BalanceRepository,
    private val sessionManager: SessionManager,
    private val newTradeRepository: NewTradeSystemRepository,
    private val sharedPreferences: SharedPreferences,
    private val futureRepository: FutureRepository
) {
    /**
     * The four balance states start as null, meaning nothing fetched yet, and are written only by
     * the collectors that refresh() launches.
     */
    private val copyTradeBalanceState: MutableStateFlow<RalvoVoBalanceFetchingResult?> =
        MutableStateFlow(null)
    private val futuresGridBalanceState: MutableStateFlow<FutureGridBalanceFetchingResult?> =
        MutableStateFlow(null)
    private val gridBalanceState: MutableStateFlow<GridBalanceFetchingResult?> = MutableStateFlow(null)
    private val spotBalanceState: MutableStateFlow<NtsSpotBalancesFetchingResult?> = MutableStateFlow(null)
    private val tickerState: MutableStateFlow<AccountStatistics?> = MutableStateFlow(null)
    private val exchangeRateState: MutableStateFlow<List<BigDecimal>?> = MutableStateFlow(null)
    /**
     * Starts empty rather than null and is replaced by each list get24hTicker emits, so readers
     * always get a list, empty until the first emission.
     */
    private val symbolTickers: MutableStateFlow<List<SymbolTicker>> = MutableStateFlow(emptyList())

    /**
     * Starts empty and is replaced by each list getExchangeRate emits.
     */
    private val exchangeRates: MutableStateFlow<List<ExchangeRate>> = MutableStateFlow(emptyList())

    /**
     * Parent of the collectors from the latest refresh(), kept so the next call can cancel them
     * before launching new ones and no two collectors write the same state.
     */
    private var refreshJob: Job? = null

    val copyTradeBalanceFlow: StateFlow<RalvoVoBalanceFetchingResult?> = copyTradeBalanceState.asStateFlow()

    val futuresGridBalanceFlow: StateFlow<FutureGridBalanceFetchingResult?> = futuresGridBalanceState.asStateFlow()

    val gridBalanceFlow: StateFlow<GridBalanceFetchingResult?> = gridBalanceState.asStateFlow()

    val spotBalanceFlow: StateFlow<NtsSpotBalancesFetchingResult?> = spotBalanceState.asStateFlow()

    val tickerFlow: StateFlow<AccountStatistics?> = tickerState.asStateFlow()

    val exchangeRateFlow: StateFlow<List<BigDecimal>?> = exchangeRateState.asStateFlow()

    val symbolTickersFlow: StateFlow<List<SymbolTicker>> = symbolTickers.asStateFlow()

    val exchangeRatesFlow: StateFlow<List<ExchangeRate>> = exchangeRates.asStateFlow()

    /**
     * Read once at construction and falls back to "USD" when the stored value is missing or null.
     * setCurrency changes it only in memory.
     */
    private val currency = MutableStateFlow(sharedPreferences.getString("currency", "USD") ?: "USD")

    val currencyFlow: StateFlow<String> = currency.asStateFlow()

    /**
     * Falls back to "BTC". setSelectedCurrency both updates it and writes it back under the same
     * key.
     */
    private val selectedCurrency = MutableStateFlow(sharedPreferences.getString("selected_currency", "BTC") ?: "BTC")

    val selectedCurrencyFlow: StateFlow<String> = selectedCurrency.asStateFlow()

    init {
        // Tickers and exchange rates are collected in separate child coroutines
        CoroutineScope(Dispatchers.IO).launch {
            // The catch in get24hTicker swallows errors, so a failing ticker stream completes here
            // instead of cancelling the coroutine.
            launch {
                // The empty collector only drives the flow so its onEach fills symbolTickers. The
                // scope is not stored, so nothing here cancels it.
                get24hTicker().collectLatest {
                }
            }
            launch {
                // Same pattern, filling exchangeRates.
                getExchangeRate().collectLatest {
                }
            }
        }
    }

    /**
     * Two-stage fetch: while signed in, it waits for a settled identity result and then fetches
     * balances for that identity. While signed out it emits nothing.
     */
    fun fetchCopyTradeBalance(): Flow<RalvoVoBalanceFetchingResult?> {
        return sessionManager.observeSession()
            .asFlow().catch {
                // Logs a session error and completes the flow, so no further balance results come
                // after it.
                Timber.d("hcc fetchCopyTradeBalance $it")
            }
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest { session ->
                if (session.isFullySignedIn) {
                    // If the identity result is not a Success, getBalancesByType is called with 0
                    // instead.
                    balanceRepository.observeBalances()
                        .subscribeOn(Schedulers.io())
                        .filter {
                            // Dropping InProgress means a balance request starts only for a final
                            // identity result.
                            it !is RalvoVoIdentityFetchingResult.InProgress
                        }
                        .asFlow()
                        .catch {
                            // An identity error is logged and ends only this inner stream. The
                            // outer session stream keeps running, so the next sign-in starts a new
                            // one.
                            Timber.d("hcc fetch RalvoVoIdentity catch $it")
                        }
                        .flatMapLatest { identity ->
                            balanceRepository.getBalancesByType((identity as? RalvoVoIdentityFetchingResult.Success)?.identity ?: 0)
                                .subscribeOn(Schedulers.io())
                                .filter {
                                    // InProgress results are dropped, so a collecting state keeps
                                    // its previous value while a reload is under way.
                                    it !is RalvoVoBalanceFetchingResult.InProgress
                                }
                                .asFlow()
                        }
                } else {
                    // Nothing is emitted on sign-out, so a state fed from this flow keeps the last
                    // balance it held.
                    emptyFlow<RalvoVoBalanceFetchingResult>()
                        .onEmpty {
                        }
                }
            }
    }

    /**
     * Unlike the copy-trade fetch, this queries again on every flag change, including sign-out. It
     * has no catch, so a repository error reaches the collector.
     */
    fun fetchFuturesGridBalance(): Flow<FutureGridBalanceFetchingResult?> {
        return sessionManager.observeSession()
            .asFlow()
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest {
                futureRepository.getAccountStatisticsWithResult().asFlow()
            }
    }

    /**
     * Same session keying as fetchFuturesGridBalance, re-querying getBalances on each flag change.
     */
    fun fetchGridBalance(): Flow<GridBalanceFetchingResult?> {
        return sessionManager.observeSession()
            .asFlow()
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest {
                balanceRepository.getBalances().asFlow()
            }
    }

    /**
     * Same pattern for spot balances, feeding spotBalanceState through refresh().
     */
    fun fetchSpotBalance(): Flow<NtsSpotBalancesFetchingResult?> {
        return sessionManager.observeSession()
            .asFlow()
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest {
                balanceRepository.getSpotBalances().asFlow()
            }
    }

    /**
     * Not collected by refresh(), so callers collect it themselves.
     */
    fun fetchFuturesBalance(): Flow<NtsContractBalancesFetchingResult> {
        return sessionManager.observeSession()
            .asFlow()
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest {
                balanceRepository.getContractBalance().asFlow()
            }
    }

    /**
     * Queries only while signed in. The error handler runs with this flow's collector as receiver,
     * so anything it emits goes downstream.
     */
    fun fetchEarnBalance(): Flow<Result<SpotEarnAsset>> {
        return sessionManager.observeSession()
            .asFlow()
            .distinctUntilChanged { previous, current ->
                previous.isFullySignedIn == current.isFullySignedIn
            }
            .flatMapLatest { session ->
                if (session.isFullySignedIn) {
                    // The Observable becomes a Flowable with LATEST, which keeps only the newest
                    // item when the collector falls behind.
                    newTradeRepository.getPriceAlerts()
                        .subscribeOn(Schedulers.io())
                        .toFlowable(BackpressureStrategy.LATEST)
                        .asFlow()
                        .catch { EarnBalanceCatch().invoke(this, it) }
                } else {
                    emptyFlow()
                }
            }
    }

    fun get24hTicker(): Flow<List<SymbolTicker>> {
        // LATEST drops intermediate lists when the collector is slower. Because catch comes before
        // onEach, an error ends the flow without touching symbolTickers.
        return (newTradeRepository.getTickerList() as Observable<List<SymbolTicker>>).toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .asFlow()
            .catch {
                Timber.d("hcc get24hTicker $it")
            }
            .onEach {
                symbolTickers.value = it
            }
    }

    fun getExchangeRate(): Flow<List<ExchangeRate>> {
        // Passes false to observeTradeStatus and treats the result as a stream of ExchangeRate
        // lists. An error is logged, the flow ends, and exchangeRates keeps its last list.
        return (newTradeRepository.observeTradeStatus(
            false
        ) as Flowable<List<ExchangeRate>>).subscribeOn(Schedulers.io())
            .asFlow()
            .catch {
                Timber.d("hcc getExchangeRate $it")
            }
            .onEach {
                exchangeRates.value = it
            }
    }

    fun refresh() {
        // Cancelling the old parent job also cancels its four child collectors.
        refreshJob?.cancel()
        // Each child keeps running across sign-in changes because every fetch restarts on its own,
        // so one call keeps the states current until the next refresh().
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            launch { fetchSpotBalance().collect { spotBalanceState.value = it } }
            launch { fetchCopyTradeBalance().collect { copyTradeBalanceState.value = it } }
            launch { fetchGridBalance().collect { gridBalanceState.value = it } }
            launch { fetchFuturesGridBalance().collect { futuresGridBalanceState.value = it } }
        }
    }

    fun setCurrency(currency: String) {
        // Updates both the selected and the display currency together.
        selectedCurrency.value = currency
        this.currency.value = currency
    }

    fun setSelectedCurrency(currency: String) {
        selectedCurrency.value = currency
        // apply() writes the preference asynchronously, while the in-memory value changes at once.
        sharedPreferences.edit().putString("selected_currency", currency).apply()
    }
}
