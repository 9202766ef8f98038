/*
 * Runs the home markets screen as an MVI loop. createEventStream merges customer, currency, margin
 * pair, market group and KuMex sources into one event stream. createEventTransformer adds side
 * effects and derived events such as navigation, maintenance flags and per-tab ticker or contract
 * fetches. createReducer folds each event into a copied HomeMarketsState, and stateFlow exposes
 * the results.
 */
package com.obvator.poloniex.main.home.markets

import android.content.SharedPreferences
import com.velrivex.mvi.MviPresenter
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.currency.MarketEvents
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.KuMexResult
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.obvator.poloniex.main.futures.FuturesEvent
import com.obvator.poloniex.util.ThemeUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.collections.HashSet

class HomeMarketsPresenter(
        private val customerManager: CustomerManager,
        private val navigationManager: NavigationManager,
        private val currencyManager: CurrencyManager,
        private val sharedPreferences: SharedPreferences,
        private val kuMexManager: KuMexManager
) : MviPresenter<MviView<HomeMarketsState>, HomeMarketsState>() {

    /**
     * Being lazy, the executor is only created when a non-zero tab is first selected, and its
     * single thread runs contract-list subscriptions one at a time.
     */
    private val singleScheduler = lazy {
        Schedulers.from(Executors.newSingleThreadExecutor())
    }

    /**
     * Buffers every emitted state for a slow subscriber instead of failing with a backpressure
     * error.
     */
    val stateFlow: Flowable<HomeMarketsState> = stateStream()
            .onBackpressureBuffer()

    init {
        // Property initializers run before init, so stateFlow already exists when start() runs;
        // the contract load is requested afterwards.
        start()
        KuMexDataManager.loadContracts()
    }

    override fun createInitialState(): HomeMarketsState {
        // The theme flag is read from preferences once, when the initial state is built; every
        // other field keeps its default.
        return HomeMarketsState(
                isDarkTheme = ThemeUtils.isDarkTheme(sharedPreferences)
        )
    }

    override fun createEventTransformer(): FlowableTransformer<Any, Any> {
        // publish shares one upstream subscription among the branches. Passing event through
        // unchanged means each original event still reaches the reducer, so MarketTabSelected both
        // sets selectedTab and triggers a fetch.
        return FlowableTransformer { eventStream ->
            eventStream.publish { event ->
                Flowable.mergeArray(
                        event,
                        event.ofType(HomeMarketsEvent.AllMarketsClicked::class.java)
                                .doOnNext {
                                    // The click only triggers navigation here; the reducer ignores
                                    // it.
                                    navigationManager.navigateTo(BottomNavigationScreen.Markets)
                                },
                        event.ofType(KuMexResult.GetSystemConfigSuccess::class.java)
                                .map { maintenanceModeEvent(it) },
                        event.ofType(HomeMarketsEvent.MarketTabSelected::class.java)
                                .switchMap { fetchTickerOrContracts(it) }
                )
            }
        }
    }

    override fun createEventStream(): Flowable<Any> {
        // The two fetch calls are merged without mapping, so the reducer matches their emissions
        // by their own types.
        return Flowable.mergeArray(
                customerManager.streamCustomer()
                        .filter { it.isPresent() }
                        .map { HomeMarketsEvent.CustomerChanged(it.getOrNull()) },
                currencyManager.fetchMarginPairs(false, true),
                currencyManager.streamCurrencies()
                        .distinctUntilChanged()
                        .map { HomeMarketsEvent.CurrenciesChanged(it) },
                kuMexManager.streamKuMexEnabled()
                        .map { FuturesEvent.FuturesMaintenanceChanged(!it) },
                kuMexManager.streamResults()
                        .flatMap { checkKuMexStatus(it) },
                currencyManager.fetchMarketGroup(false, false))
    }

    override fun createReducer(): BiFunction<HomeMarketsState, Any, HomeMarketsState> {
        // Any event without a branch returns the current state unchanged.
        return BiFunction { currentState, event ->
            when (event) {
                is HomeMarketsEvent.CustomerChanged -> {
                    currentState.copy(customer = event.customer)
                }
                is HomeMarketsEvent.TickerChanged -> {
                    currentState.withTicker(event.ticker)
                }
                is MarketEvents.CurrencyPairsLoaded -> {
                    // Only pair ids are kept as favourites.
                    currentState.copy(favouriteCurrencies = event.pairs.map { it.id })
                }
                is HomeMarketsEvent.CurrenciesChanged -> {
                    currentState.copy(currencyMap = event.currencies)
                }
                is HomeMarketsEvent.MarketTabSelected -> {
                    currentState.copy(selectedTab = event.tab)
                }
                is FuturesEvent.FuturesMaintenanceChanged -> {
                    currentState.copy(isFuturesMaintenanceChanged = event.isKuMexDown)
                }
                is HomeMarketsEvent.FuturesListChanged -> {
                    currentState.copy(contracts = event.contracts)
                }
                is HomeMarketsEvent.HomeMarketsChanged -> {
                    currentState.copy(
                            storePairs = event.storePairs,
                            storeBlockTradePairs = event.storeBlockTradePairs
                    )
                }
                is MarketEvents.MarketGroupsLoaded -> {
                    // Flattens all groups' pairs in group order.
                    val marketGroupPairs = mutableListOf<CurrencyPair>().apply {
                        event.marketGroups.forEach { project ->
                            addAll(project.pairs)
                        }
                    }
                    // set.add returns false for an id already seen, so only the first pair per id
                    // survives; groups [A,B] and [B,C] give [A,B,C].
                    val uniqueMarketGroupPairs = HashSet<String>().let { set ->
                        marketGroupPairs.filter { pair ->
                            set.add(pair.id)
                        }
                    }
                    // Uses the colors of the first group whose filterColors is neither null nor
                    // empty, or null when there is no such group.
                    val firstNonEmptyMarketGroup = event.marketGroups.firstOrNull { marketGroup ->
                        !marketGroup.filterColors.isNullOrEmpty()
                    }

                    currentState.copy(
                            marketGroupPairs = uniqueMarketGroupPairs,
                            marketGroupFilterColors = firstNonEmptyMarketGroup?.filterColors
                    )
                }
                is HomeMarketsEvent.MarketToggleChanged -> {
                    currentState.copy(isPushOptionSwitchOn = event.isOn)
                }
                else -> currentState
            }
        }
    }

    // While KuMex is reported as disabled, the status is requested again after a delay.
    private fun checkKuMexStatus(it: KuMexResult) = if (it is KuMexResult.GetSystemConfigSuccess && !it.kuMexEnabled) {
        // Any other result, including an enabled config, is passed on unchanged below.
        kuMexManager.pollSystemConfig(5L, TimeUnit.SECONDS)
    } else {
        Flowable.just(it)
    }

    private fun fetchTickerOrContracts(event: HomeMarketsEvent.MarketTabSelected) =
            if (event.tab == 0) {
                currencyManager.ticker().map(HomeMarketsEvent::TickerChanged)
            } else {
                // Errors become an empty list, so a failed request yields an empty contracts list
                // instead of terminating the merged event stream.
                ApiFactory.getService(AutoMarginService::class.java).observeContractList().onErrorReturn { emptyList() }.toFlowable(BackpressureStrategy.LATEST).map(HomeMarketsEvent::FuturesListChanged).subscribeOn(singleScheduler.value)
            }

    /**
     * Maps the config's enabled flag to its inverse as the maintenance state.
     */
    private fun maintenanceModeEvent(it: KuMexResult.GetSystemConfigSuccess) = FuturesEvent.FuturesMaintenanceChanged(!it.kuMexEnabled)

}
