/*
 * Builds the state of a wallet detail screen for one currency, given by currencyCode, from many Rx
 * sources. createEventStream merges balance, conversion, symbol, ticker, customer, config,
 * currency, preference and active-time sources into one stream of events. createTransformer shares
 * that stream and adds fetches started by each IdleEvent, plus navigation on MarketGoToTradeEvent.
 * createReducer folds every event into a copy of WalletSpotDetailsOverviewState. Two
 * BehaviorProcessors carry ticker results from side subscriptions back into the merged stream, and
 * the subscribed flag links startTickerStream to stopTickerStream.
 */
package com.obvator.poloniex.main.nts.wallet.spot.details.overview

import android.content.SharedPreferences
import com.velrivex.mvi.MviPresenter
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.data.local.preference.PreferenceStore
import com.velrivex.poloniex.domain.config.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceEvents
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversion.ConversionEvents
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.conversion.ConversionRateSnapshot
import com.velrivex.poloniex.domain.market.CurrencyManager
import com.velrivex.poloniex.domain.market.MarketEvents
import com.velrivex.poloniex.domain.market.nts.NtsCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.websocket.NtsWsRepository
import com.velrivex.poloniex.domain.model.ActiveTime
import com.velrivex.poloniex.domain.model.AssetCurrencyBean
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.Ticker24
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.repository.NtsRepository
import com.obvator.poloniex.main.nts.trade.TradeEventBus
import com.obvator.poloniex.main.nts.trade.TradePairSelectedEvent
import com.obvator.poloniex.main.nts.wallet.spot.WalletSpotEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.ActiveTimeEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.CandleSticksEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.CurrencyEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.CustomerChangedEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.DepositWithdrawalsEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.IdleEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.MarketGoToTradeEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.RemoteConfigChanged
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.SpotBalanceChangedEvent
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.Ticker24Event
import com.obvator.poloniex.main.nts.wallet.spot.details.overview.WalletSpotDetailsOverviewEvent.TickerWsEvent
import com.obvator.poloniex.util.FeatureGate
import com.obvator.poloniex.util.getDisplayCurrency
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import timber.log.Timber

class WalletSpotDetailsOverviewPresenter(
  private val currencyCode: String,
  private val balanceManager: BalanceManager,
  private val sharedPrefs: SharedPreferences,
  private val conversionRateManager: ConversionRateManager,
  private val ntsCurrencyManager: NtsCurrencyManager,
  private val currencyManager: CurrencyManager,
  private val remoteConfigManager: RemoteConfigManager,
  private val customerManager: CustomerManager,
  private val repository: NtsRepository,
  private val wsRepository: NtsWsRepository,
  private val navigationManager: NavigationManager,
  private val preferenceStore: PreferenceStore)
  : MviPresenter<MviView<WalletSpotDetailsOverviewState>, WalletSpotDetailsOverviewState>() {

  /**
   * Fed by loadTickers with the tickers24 result. A BehaviorProcessor replays its latest value, so
   * a result pushed before the merged stream subscribes is still delivered.
   */
  private val candleStickProcessor: BehaviorProcessor<CandleSticksEvent> = BehaviorProcessor.create()

  /**
   * Fed by startTickerStream with each websocket ticker update, and read back in
   * createEventStream.
   */
  private val tickerProcessor: BehaviorProcessor<TickerWsEvent> = BehaviorProcessor.create()

  /**
   * Only startTickerStream sets this flag. stopTickerStream reads it to decide whether to
   * unsubscribe.
   */
  private var subscribed = false

  /**
   * Kotlin runs property initializers and init blocks in declaration order. The processors and the
   * flag above are therefore already set when bindIntents runs during construction, and moving
   * this block above them would leave them null at that point.
   */
  init {
    bindIntents()
  }

  /**
   * Starts a one-off subscription outside the presenter's stream and pushes the result into
   * candleStickProcessor as a side effect of map. onErrorReturn prints the error and completes, so
   * a failed load emits nothing and throws nothing.
   */
  private fun loadTickers(symbols: String) {
    repository.tickers24(symbols)
      .map { candleStickProcessor.onNext(CandleSticksEvent(it)) }
      .toFlowable(BackpressureStrategy.LATEST)
      .subscribeOn(Schedulers.io())
      .onErrorReturn { it.printStackTrace() }
      .subscribe()
  }

  /**
   * The lock makes the check-and-set of subscribed atomic, so only the first call on this instance
   * opens the websocket stream, even when symbol infos arrive more than once.
   */
  @Synchronized
  private fun startTickerStream() {
    if (subscribed) {
      return
    }
    subscribed = true
    // distinctUntilChanged drops an update that equals the previous one before it reaches
    // tickerProcessor.
    wsRepository.streamTickerUpdates()
      .distinctUntilChanged()
      .map { tickerProcessor.onNext(TickerWsEvent(it)) }
      .subscribeOn(Schedulers.io())
      .subscribe({ }, { it.printStackTrace() })
  }

  /**
   * The display currency is read from sharedPrefs once, when the state is created.
   */
  override fun createInitialState(): WalletSpotDetailsOverviewState {
    return WalletSpotDetailsOverviewState(
      currencyCode = currencyCode,
      displayCurrency = getDisplayCurrency(sharedPrefs)
    )
  }

  /**
   * Within mergeArray, one source that errors ends the whole merged stream. The symbol-info,
   * currencies and active-time sources therefore print the error and switch to Flowable.empty, so
   * only that source stops.
   */
  override fun createEventStream(): Flowable<Any> {
    return Flowable.mergeArray(
        balanceManager.streamSpotBalanceProcessor
          .distinctUntilChanged()
          .onBackpressureLatest()
          .map { it.toBalanceChangedEvent() },
        conversionRateManager.rate("USDT", getDisplayCurrency(sharedPrefs)),
        repository.fetchSymbolInfos(forceRefresh = true)
          .map { it.toMarketGroupEvent() }
          .doOnError { Timber.i("get symbolInfoList error $it") }
          .doOnNext {
            // Load tickers for the pairs quoted in this currency and start the live ticker stream
            val symbols = it.currencyPairs.filter { cp -> cp.quoteCurrency == currencyCode }.joinToString(",") { cp -> cp.name }
            // For example, two pairs named A and B quoted in currencyCode give symbols "A,B". With
            // no matching pair, symbols is empty, and neither tickers nor the websocket stream are
            // started.
            if (symbols.isNotEmpty()) {
              loadTickers(symbols)
              startTickerStream()
            }
          }
          .doOnError { it.printStackTrace() }
          .onErrorResumeNext(Flowable.empty<MarketEvents.CurrencyPairsEvent>()),
        repository.currencies()
          .map { it.toCurrencyListEvent() }
          .doOnError { it.printStackTrace() }
          .toFlowable(BackpressureStrategy.LATEST)
          .onErrorResumeNext(Flowable.empty<Ticker24Event>()),
        ntsCurrencyManager.streamCurrencyPairs(),
        customerManager.streamCustomer()
          .filter { it.isPresent() }
          .distinctUntilChanged()
          .map { it.toCustomerChangedEvent() },
        remoteConfigManager.streamRemoteConfig()
          .map { it.toRemoteConfigEvent() },
        currencyManager.streamCurrencies()
          .map { CurrencyEvent(it) },
        preferenceStore.streamBoolean("show_or_hide_amount")
          .map { it.toAmountVisibilityEvent() },
        if (FeatureGate.isEnabled(currencyCode)) {
          // Active time is loaded only when FeatureGate enables it for this currency.
          repository.getActiveTime()
            .map { it.toActiveTimeEvent() }
            .doOnError { it.printStackTrace() }
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorResumeNext(Flowable.empty<ActiveTimeEvent>())
        } else {
          // An empty Flowable completes at once, so mergeArray goes on with the other sources.
          Flowable.empty()
        },
        candleStickProcessor.onBackpressureLatest().distinctUntilChanged(),
        tickerProcessor.onBackpressureLatest().distinctUntilChanged()
    )
  }

  /**
   * Only logs the error, and the state is left unchanged.
   */
  override fun onError(t: Throwable) {
    Timber.i("view model error:$t")

  }

  /**
   * Each branch returns a copy of the state, and an event with no branch, including the Unit that
   * navigateToTrade emits, falls to else and leaves the state as it is. The loading flags work in
   * pairs: conversionLoading is set by ConversionStartedEvent and cleared by the rate or error
   * event, and the same holds for marketRefresh and balanceUpdated.
   */
  override fun createReducer(): BiFunction<WalletSpotDetailsOverviewState, Any, WalletSpotDetailsOverviewState> {
    return BiFunction { state, event ->
      when (event) {
        is WalletSpotDetailsOverviewEvent.EmptyEvent -> state.copy(isEmpty = true)
        is CurrencyEvent -> {
          // When the currency list lacks currencyCode, the previous currency is kept.
          state.copy(
              currency = event.currencies.firstOrNull { it.code == currencyCode } ?: state.currency,
              currencies = event.currencies
          )
        }
        is DepositWithdrawalsEvent -> state.copy(depositWithdrawals = event.depositWithdrawals)
        is CustomerChangedEvent -> state.copy(customer = event.customer)
        is RemoteConfigChanged -> state.copy(remoteConfig = event.remoteConfig)
        is SpotBalanceChangedEvent -> state.copy(spot = event.balance)
        is Ticker24Event -> state.copy(tickers = event.tickerList.toList())
        is WalletSpotDetailsOverviewEvent.TickerWsEvent -> {
          // A Ticker24Event replaces the whole tickers list, while a websocket update goes through
          // state.updateTickers.
          state.updateTickers(event.tickerList)
        }
        is ConversionEvents.ConversionStartedEvent -> state.copy(conversionLoading = true)
        is ConversionEvents.ConversionRateEvent -> state.copy(tether = event.snapshot, conversionLoading = false)
        is ConversionEvents.ConversionErrorEvent -> state.copy(conversionLoading = false, error = WalletSpotDetailsOverviewState.Error(event.error))
        is MarketEvents.MarketNavigationEvent -> state.copy(navigation = true)
        is MarketEvents.MarketGroupsLoaded -> state.copy(marketGroups = event.groups, navigation = false)
        is MarketEvents.MarketRefreshedEvent -> state.copy(marketRefresh = true)
        is MarketEvents.CurrencyPairsEvent -> state.copy(currencyPairs = event.currencyPairs, marketRefresh = false)
        is MarketEvents.Error -> state.copy(marketRefresh = false, error = WalletSpotDetailsOverviewState.Error(event.throwable))
        is CandleSticksEvent -> {
          // Stores the list that loadTickers pushed through candleStickProcessor.
          state.copy(candles = event.candleStickList)
        }
        is BalanceEvents.BalanceUpdatedEvent -> state.copy(balanceUpdated = true)
        is BalanceEvents.BalanceStatusEvent -> state.copy(balanceUpdated = false, balanceStatus = event.status)
        is BalanceEvents.BalanceErrorEvent -> state.copy(balanceUpdated = false, error = WalletSpotDetailsOverviewState.Error(event.error))

        is WalletSpotEvent.AmountVisibilityChanged -> state.copy(showBalance = event.visible)
        is ActiveTimeEvent -> {
          // Reached from both the createEventStream source and fetchActiveTime, because both emit
          // ActiveTimeEvent.
          state.copy(
              activeTime = event.activeTime
          )
        }
        else -> state
      }
    }
  }

  /**
   * publish subscribes to the upstream event stream once and shares it with every branch in
   * mergeEventStreams, so the filtered branches don't resubscribe the sources in
   * createEventStream.
   */
  override fun createTransformer(): FlowableTransformer<Any, Any> {
    return FlowableTransformer { eventStream ->
      return@FlowableTransformer eventStream.publish {
        mergeEventStreams(it)
      }
    }
  }

  /**
   * The first argument passes each original event through to the reducer. Every IdleEvent starts
   * the branches below, and switchMap cancels a fetch that is still running when the next
   * IdleEvent arrives. The conversion branch instead maps to a snapshot and hands it to
   * conversionTransformer.
   */
  private fun mergeEventStreams(eventStream: Flowable<Any>): Flowable<Any> {
    return Flowable.mergeArray(
        eventStream,
        eventStream.ofType(IdleEvent::class.java)
          .switchMap { fetchAssetList() },
        eventStream.ofType(IdleEvent::class.java)
          .switchMap { fetchSpotAccount() },
        eventStream.ofType(IdleEvent::class.java)
          .map { buildConversionRate() }
          .compose(conversionRateManager.conversionTransformer()),
        eventStream.ofType(IdleEvent::class.java)
          .switchMap { fetchSymbolInfos() },
        eventStream.ofType(IdleEvent::class.java)
          .switchMap { fetchActiveTime() },
        eventStream.ofType(MarketGoToTradeEvent::class.java)
          .map { navigateToTrade(it) }
    )
  }

  /**
   * Unlike the active-time source in createEventStream, no onErrorResumeNext follows here, so an
   * error is printed and then passed downstream.
   */
  private fun fetchActiveTime(): Flowable<out Any> {
    return if (FeatureGate.isEnabled(currencyCode)) {
      repository.getActiveTime()
        .map { it.toActiveTimeResult() }
        .doOnError { it.printStackTrace() }
        .toFlowable(BackpressureStrategy.LATEST)
    } else {
      Flowable.empty()
    }
  }

  /**
   * Passes forceRefresh = false, where createEventStream passes true.
   */
  private fun fetchSymbolInfos(): Flowable<out Any> {
    return repository.fetchSymbolInfos(forceRefresh = false)
      .map { it.toCurrencyPairEvent() }
  }

  /**
   * Requests the account of type "SPOT" from balanceManager, and its emissions go straight into
   * the merged stream.
   */
  private fun fetchSpotAccount(): Publisher<out Any> {
    return balanceManager.getSpotAccount("SPOT")
  }

  /**
   * Emits the same Ticker24Event type as the currencies source in createEventStream, so the
   * reducer replaces the tickers list either way.
   */
  private fun fetchAssetList(): Publisher<out Any> {
    return repository.currencies()
      .toFlowable(BackpressureStrategy.LATEST)
      .map { it.toBalanceListEvent() }
      .doOnError { it.printStackTrace() }
  }

  /**
   * Reads the display currency on every IdleEvent, so a changed preference is used on the next
   * fetch, while createEventStream's rate converts from "USDT".
   */
  private fun buildConversionRate(): ConversionRateSnapshot.Snapshot {
    return ConversionRateSnapshot.Snapshot(currencyCode, getDisplayCurrency(sharedPrefs))
  }

  /**
   * Takes the first asset whose currency equals currencyCode. With none, the event carries null
   * and the reducer sets spot to null.
   */
  private fun List<AssetCurrencyBean>.toBalanceChangedEvent(): SpotBalanceChangedEvent {
    val balance = firstOrNull { it.currency == currencyCode }
    return SpotBalanceChangedEvent(balance)
  }

  /**
   * get() is reached only with present values, because createEventStream filters on isPresent
   * first.
   */
  private fun Optional<Customer>.toCustomerChangedEvent(): CustomerChangedEvent {
    return CustomerChangedEvent(get())
  }

  private fun RemoteConfig.toRemoteConfigEvent(): RemoteConfigChanged {
    return RemoteConfigChanged(this)
  }

  private fun List<Ticker24>.toBalanceListEvent(): Ticker24Event {
    return Ticker24Event(this)
  }

  private fun List<Ticker24>.toCurrencyListEvent(): Ticker24Event {
    return Ticker24Event(this)
  }

  /**
   * Both wrappers below map each SymbolInfo to a currency pair and emit a CurrencyPairsEvent,
   * which the reducer stores while clearing marketRefresh.
   */
  private fun List<SymbolInfo>.toMarketGroupEvent(): MarketEvents.CurrencyPairsEvent {
    return MarketEvents.CurrencyPairsEvent(map { it.toCurrencyPair() })
  }

  private fun List<SymbolInfo>.toCurrencyPairEvent(): MarketEvents.CurrencyPairsEvent {
    return MarketEvents.CurrencyPairsEvent(map { it.toCurrencyPair() })
  }

  private fun Boolean.toAmountVisibilityEvent(): WalletSpotEvent.AmountVisibilityChanged {
    return WalletSpotEvent.AmountVisibilityChanged(this)
  }

  private fun ActiveTime.toActiveTimeEvent(): ActiveTimeEvent {
    return ActiveTimeEvent(this)
  }

  private fun ActiveTime.toActiveTimeResult(): ActiveTimeEvent {
    return ActiveTimeEvent(this)
  }
  /**
   * Switches the bottom navigation to Trade first, then posts the selected pair name to
   * TradeEventBus. It returns Unit, which passes through the merge and is ignored by the reducer.
   */
  private fun navigateToTrade(event: MarketGoToTradeEvent) {
    navigationManager.navigate(BottomNavigationScreen.Trade)
    TradeEventBus.post(TradePairSelectedEvent(event.name, true))
  }

  /**
   * Calls unsubscribe only after startTickerStream has run. subscribed stays true afterwards, so a
   * later startTickerStream returns without opening the stream again.
   */
  fun stopTickerStream() {
    if(subscribed) {
      wsRepository.unsubscribe()
    }
  }
}
