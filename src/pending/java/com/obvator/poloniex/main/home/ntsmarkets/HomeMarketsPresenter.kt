/*
 * Drives the home markets screen as an MVI presenter. It merges the customer, currency, margin
 * pair, market group and KuMex streams into one event flow and derives more events from that flow.
 * A reducer then copies a HomeMarketsState for each event. The event stream, transformer, initial
 * state and reducer are hooks handed to the MviPresenter base, and the state stream is built once
 * during construction. Tab selections fetch the futures list on a private single-thread scheduler,
 * and a disabled KuMex config is answered by a delayed refetch.
 */
package com.obvator.poloniex.main.home.ntsmarkets

import android.content.SharedPreferences
import com.velrivex.mvi.MviPresenter
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.currency.MarketEvents.GetCurrencyPairsSuccess
import com.velrivex.poloniex.domain.currency.MarketEvents.GetMarketGroupsSuccess
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.KuMexResult
import com.velrivex.poloniex.domain.model.KuMexResult.GetSystemConfigSuccess
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.obvator.poloniex.main.futures.FuturesEvent.MaintenanceModeChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.AllMarketsClicked
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.CurrenciesChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.CustomerChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.FuturesListChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.HomeMarketsChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.MarketTabSelected
import com.obvator.poloniex.main.home.markets.HomeMarketsEvent.MarketToggleChanged
import com.obvator.poloniex.main.home.markets.HomeMarketsState
import com.obvator.poloniex.util.ThemeUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class HomeMarketsPresenter(
        private val customerManager: CustomerManager,
        private val navigationManager: NavigationManager,
        private val currencyManager: CurrencyManager,
        private val sharedPreferences: SharedPreferences,
        private val kuMexManager: KuMexManager
) : MviPresenter<MviView<HomeMarketsState>, HomeMarketsState>() {
    /**
     * One thread serves every futures list fetch, so overlapping fetches run one after another
     * rather than in parallel.
     */
    private val singleScheduler: Scheduler by lazy { Schedulers.from(Executors.newSingleThreadExecutor()) }

    /**
     * This initializer runs before the init block because it is declared above it, so
     * stateStream() is obtained before start() is called. The buffer keeps bursts of states
     * instead of dropping them.
     */
    private val stateFlowable: Flowable<HomeMarketsState> = stateStream()
            .onBackpressureBuffer()

    init {
        start()
        KuMexDataManager.refresh()
    }

    fun getState(): Flowable<HomeMarketsState> = stateFlowable

    override fun createEventStream(): Flowable<Any> {
        // Absent customers are dropped here rather than clearing state, so logging out emits
        // nothing and the last customer stays in state.
        val customerObservable = customerManager.streamCustomer()
                .filter { isCustomerPresent(it) }
                .map { toCustomerEvent(it) }
        // Items pass through unmapped; the reducer picks out GetCurrencyPairsSuccess and ignores
        // anything else.
        val currenciesObservable = currencyManager.streamMarginPairs(false, true)
        // Repeated equal lists are suppressed, so the reducer only sees real changes.
        val currenciesSelObservable = currencyManager.streamCurrencies()
                .distinctUntilChanged()
                .map { toCurrenciesEvent(it) }
        // The flag is inverted: enabled true becomes maintenance false.
        val maintenanceObservable = kuMexManager.streamKuMexEnabled()
                .map { toMaintenanceModeEvent(it) }
        // A config result that reports KuMex disabled is not forwarded; a fetch delayed by five
        // seconds takes its place.
        val kuMexObservable = kuMexManager.streamResults()
                .flatMap { checkKuMexEnabled(this, it) }
        val marketGroupsObservable = currencyManager.fetchMarketGroups(false, false)

        // All six sources are subscribed together, and their events interleave in arrival order.
        return Flowable.mergeArray(customerObservable,
                currenciesObservable,
                currenciesSelObservable,
                maintenanceObservable,
                kuMexObservable,
                marketGroupsObservable)

    }

    override fun getEventTransformer(): FlowableTransformer<Any, Any> {
        // publish subscribes to the upstream events once and shares them among every branch in
        // mergeEvents.
        return FlowableTransformer { events -> publishEvents(this, events) }
    }

    override fun createInitialState(): HomeMarketsState {
        // Only favorites comes from preferences; every other field starts at HomeMarketsState's
        // defaults.
        return HomeMarketsState(
                favorites = ThemeUtils.showFavorites(sharedPreferences))
    }

    override fun getReducer(): BiFunction<HomeMarketsState, Any, HomeMarketsState> {
        return BiFunction { state, event -> reduce(state, event) }
    }

    companion object {

        private fun publishEvents(
                presenter: HomeMarketsPresenter,
                events: Flowable<Any>
        ): Publisher<Any> {
            return events.publish { obs -> mergeEvents(presenter, obs) }
        }

        private fun mergeEvents(
                presenter: HomeMarketsPresenter,
                events: Flowable<Any>
        ): Publisher<Any> {
            val navigationObservable = events.ofType(AllMarketsClicked::class.java)
                    .doOnNext { navigateToMarkets(presenter, it) }
            // Configs passed straight through by checkKuMexEnabled have kuMexEnabled true, so they
            // produce MaintenanceModeChanged(false).
            val futuresMaintenanceObservable = events.ofType(GetSystemConfigSuccess::class.java)
                    .map { toMaintenanceEvent(it) }
            // switchMap drops an in-flight fetch when another tab is selected, so only the newest
            // tab's list lands in state.
            val marketGroupsObservable = events.ofType(MarketTabSelected::class.java)
                    .switchMap { loadMarketGroups(presenter, it) }

            // The raw events are merged back in so the reducer still sees every original event.
            // AllMarketsClicked therefore arrives twice, once raw and once after navigating, and
            // the reducer's else branch leaves state unchanged both times.
            return Flowable.merge(events,
                    navigationObservable,
                    futuresMaintenanceObservable,
                    marketGroupsObservable)
        }

        private fun navigateToMarkets(presenter: HomeMarketsPresenter, event: AllMarketsClicked) {
            presenter.navigationManager.navigateTo(BottomNavigationScreen.Markets)
        }

        private fun toMaintenanceEvent(result: GetSystemConfigSuccess): MaintenanceModeChanged {
            return MaintenanceModeChanged(!result.kuMexEnabled)
        }

        private fun loadMarketGroups(
                presenter: HomeMarketsPresenter,
                event: MarketTabSelected
        ): Publisher<Any> {
            // Tab 0 fetches nothing, and futuresList keeps its last value. Its MarketTabSelected
            // still reaches the reducer through the raw events and sets marketToggledPosition to
            // 0.
            if (event.position == 0) {
                return Flowable.empty()
            }

            // A failed request becomes FuturesListChanged(empty list) rather than an error that
            // would end the merged event stream. LATEST keeps only the newest list if the consumer
            // lags.
            return ApiFactory.create(AutoMarginService::class.java).fetchList()
                    .onErrorReturn { emptyList() }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map { FuturesListChanged(it) }
                    .subscribeOn(presenter.singleScheduler)
        }

        private fun isCustomerPresent(it: Optional<Customer>) = it.isPresent()
        private fun toCustomerEvent(it: Optional<Customer>) = CustomerChanged(it.getOrNull())

        private fun toCurrenciesEvent(it: List<String>) = CurrenciesChanged(it)

        private fun toMaintenanceModeEvent(enabled: Boolean) = MaintenanceModeChanged(!enabled)

        private fun checkKuMexEnabled(
                presenter: HomeMarketsPresenter,
                it: KuMexResult
        ): Flowable<out Any> {
            // Only a disabled config triggers the delayed refetch.
            if (it is GetSystemConfigSuccess && !it.kuMexEnabled) {
                return presenter.kuMexManager.fetchSystemConfigDelayed(5, TimeUnit.SECONDS)
            }
            // Every other result, including an enabled config, is forwarded unchanged.
            return Flowable.just(it)
        }

        /**
         * Each event replaces only its own fields through copy. Unknown event types, such as
         * AllMarketsClicked, return the same state.
         */
        private fun reduce(
                state: HomeMarketsState,
                event: Any
        ): HomeMarketsState {

            return when (event) {
                is GetCurrencyPairsSuccess -> {
                    // Only pair ids are kept.
                    val currencyIds = event.pairs.map { it.id }
                    state.copy(marginPairIds = currencyIds)
                }
                is CurrenciesChanged -> state.copy(currencies = event.currencies)
                is MarketToggleChanged -> state.copy(marketToggled = event.toggled)
                is MaintenanceModeChanged -> state.copy(futuresMaintenanceMode = event.maintenance)
                is FuturesListChanged -> state.copy(futuresList = event.futures)
                is MarketTabSelected -> state.copy(marketToggledPosition = event.position)
                is CustomerChanged -> state.copy(customer = event.customer)
                is GetMarketGroupsSuccess -> state.copy(pairs = event.groups
                        .flatMap { it.pairs }
                        .distinctBy { it.id }
                        .toList(),
                        // Filter colours come from the first group that has any
                        filterColors = event.groups
                                .firstOrNull { !it.filterColors.isNullOrEmpty() }
                                ?.filterColors
                )
                is HomeMarketsChanged -> state.copy(
                        homeMarket = event.homeMarket,
                        headerTexts = event.headerTexts)
                else -> state
            }
        }
    }
}
