/*
 * Backs a screen that creates spot price-change reminder rules for one selected symbol. On
 * construction it collects exchange rates and the user's display currency, and recomputes the
 * quote-to-fiat rate of the selected symbol whenever either of them changes. Selecting a symbol
 * loads a first ticker and then follows websocket ticker updates in a job that the next selection
 * replaces. The frequency, direction and percent that the user picks are kept in fields that
 * createRule reads at call time, so they should be set before a rule is created. The outcome of a
 * create lands in UiState as one-off fields, which clearTicker resets.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.ticketreminder.spot.TradeDirection
import com.obvator.poloniex.main.withdrawal.settings.Event
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The lint suppression covers the Rx subscribe() in onCleared, whose Disposable is not kept.
 */
@SuppressLint("CheckResult")
class SpotPriceChangeRemindViewModel @Inject constructor(
    private val tradeRepository: NewTradeSystemRepository,
    private val webSocketRepository: NewTradeSystemWebSocketRepository,
    preferences: SharedPreferences,
    assetsManager: AssetsManager,
    application: Application,
) : BaseViewModel<SpotPriceChangeRemindViewModel.UiState>(application) {
    /**
     * Stays null until selectSymbol gets a non-null item; while it is null, rate updates are
     * skipped, and createRule and analytics send an empty symbol.
     */
    var selectedSymbol: SymbolInfo? = null
    // 0: only once, 2: once a day, otherwise always
    var frequency: Int = 2
    // 1: over, 2: under, otherwise change
    var direction: Int = 1
    // 7: 1h, 8: 24h, otherwise one day
    var timeRange: Int = 7
    /**
     * Replaced as a whole on each trade status emission and read only by
     * updateQuoteCurrencyToFiatRate.
     */
    private val exchangeRates = ArrayList<ExchangeRate>()
    /**
     * The display currency, never BTC: BTC is mapped to USD both at init and on every later
     * currency change.
     */
    var quoteCurrency = "USD"
    /**
     * Passed as the source page to every analytics event built here.
     */
    var sourcePage = ""
    /**
     * Parent of the current symbol's ticker collectors; selectSymbol cancels it before launching a
     * new one, so the previous symbol's streams stop.
     */
    private var tickerJob: Job? = null
    /**
     * A set, so selecting the same symbol again keeps a single entry; onCleared unsubscribes each
     * entry.
     */
    private val subscribedSymbols = HashSet<String>()


    init {
        SingleLiveEvent<ExchangeRate>()
        SingleLiveEvent<String>()

        quoteCurrency = preferences.getCurrency()
        quoteCurrency = if (quoteCurrency != "BTC") quoteCurrency else "USD"

        // Each emission is a full rate list, so the list is cleared and then refilled before the
        // rate is recomputed; an error is only logged and ends this collection.
        viewModelScope.launch {
            tradeRepository.observeTradeStatus(true).asFlow()
                .catch {
                    Timber.e(it.localizedMessage)
                }.collect {
                    exchangeRates.clear()
                    exchangeRates.addAll(it)
                    updateQuoteCurrencyToFiatRate()
                }
        }

        // Follows later currency changes, so the fiat rate tracks the user's setting without
        // reselecting the symbol.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                quoteCurrency = (if (it != "BTC") it else "USD")
                updateQuoteCurrencyToFiatRate()
            }
        }

    }


    /**
     * A null field means nothing to show. quoteCurrencyToFiatRate holds whatever findUsdtPrice
     * returns for the display currency and the symbol's quote currency.
     */
    data class UiState(
        val netMsg: String?,
        val createRuleResult: Pair<Boolean, String>?,
        val showCreateLimitDialog: Boolean?,
        val ticker: SymbolTicker?,
        val quoteCurrencyToFiatRate: Pair<Boolean, BigDecimal>?,
        val frequencyList: List<String> = emptyList(),
        val reminderFrequency: String = "",
        val canCreateReminder: Boolean = true,
        // Starts handled, so the screen sees no result before the first create.
        val createReminderSuccess: Event<Boolean> = Event(false).also { it.getContentIfNotHandled() },
    )

    /**
     * All signals start as null, and the list, label and create flag keep their declared defaults.
     */
    override fun defaultUiState() = UiState(null, null, null, null, null)

    /** Non-null tickers of the selected symbol; an equal ticker is skipped. */
    val symbolTicker get() = state.mapNotNull { it.ticker }.distinctUntilChanged()

    /** Label of the chosen frequency, as listed in frequencyList. */
    val reminderFrequencyFlow = MutableStateFlow("")

    /** Percent typed in the field; 10 until the field reports another value. */
    private var inputPercent: BigDecimal = BigDecimal.TEN

    // Frequency codes in the order the options are listed: once a day, only once, continuous.
    private val frequencyCodes = listOf(2, 0, 3)

    /**
     * Init blocks and property initializers run in the order written, so this one runs after
     * frequencyCodes and reminderFrequencyFlow exist; with frequency 2 the first label shown is
     * the once-a-day string.
     */
    init {
        showFrequencySelectDialog()
    }

    /** Lists the frequency options and shows the current one. */
    fun showFrequencySelectDialog() {
        val app = getApplication<Application>()
        val list = listOf(
            app.getString(R.string.once_a_day_frequency),
            app.getString(R.string.reminder_only_once_frequency),
            app.getString(R.string.continuous_reminder_frequency),
        )
        mutableState.update { it.copy(frequencyList = list) }
        // Maps the current code to its label by position: code 2 is at index 0, the once-a-day
        // string, while an unknown code gives index -1 and nothing is selected.
        list.getOrNull(frequencyCodes.indexOf(frequency))?.let { updateReminderFrequency(it) }
    }

    fun updateReminderFrequency(label: String) {
        // The label is matched against the listed strings, so a label that is not in frequencyList
        // leaves the code, the flow and the state untouched.
        val index = state.value.frequencyList.indexOf(label)
        if (index < 0) return
        // The same index links a label to its code, e.g. the second label gives code 0, only once.
        frequency = frequencyCodes[index]
        reminderFrequencyFlow.value = label
        mutableState.update { it.copy(reminderFrequency = label) }
    }

    /**
     * Yields null and changes nothing if the list lacks the option for the code.
     */
    fun updateNonRepeat() = frequencyLabel(0)?.let { updateReminderFrequency(it) }

    fun updateRepeat() = frequencyLabel(2)?.let { updateReminderFrequency(it) }

    private fun frequencyLabel(code: Int) = state.value.frequencyList.getOrNull(frequencyCodes.indexOf(code))

    /** Up waits for a rise (code 1), down for a fall (code 2). */
    fun updateDirection(tradeDirection: TradeDirection) {
        direction = if (tradeDirection == TradeDirection.UP) 1 else 2
    }

    /** A rule can only be created for a percent above zero. */
    fun updateInputPercentValue(value: BigDecimal) {
        inputPercent = value
        // The value is stored even when it is zero or negative; only the create flag reflects the
        // check.
        mutableState.update { it.copy(canCreateReminder = value > BigDecimal.ZERO) }
    }

    /**
     * A rule is only created when app notifications are enabled; otherwise the permission dialog
     * opens and nothing is sent. The field holds a percent, so "5" becomes "0.05".
     */
    fun createPriceChangeReminder(context: Context, onAllow: () -> Unit) {
        if (PoloFirebaseMessagingService.areAppNotificationsEnabled(context)) {
            // Division by 100 is always exact, and toPlainString keeps the result out of exponent
            // notation, e.g. 0.5 percent is sent as "0.005".
            createRule(inputPercent.divide(BigDecimal(100)).toPlainString())
        } else {
            // onAllow is handed to the dialog, and no rule is created on this path.
            PushPermissionDialog(context, onAllow).show()
        }
    }

    /** After a rule is created the one-off results are cleared for the next one. */
    fun updateSelectedItem() = clearTicker()

    fun createPriceChangeReminderScreenDynamic(element: String) = trackReminder("PriceChangeReminderScreen", element)

    fun createPriceChangeReminderEnterDynamic(element: String) = trackReminder("PriceChangeReminderEnter", element)

    fun createPriceChangeReminderResultDynamic(isSuccess: Boolean) =
        trackReminder("PriceChangeReminderResult", if (isSuccess) "success" else "failure")

    private fun trackReminder(event: String, element: String) {
        // Base params come from the source page, the fixed market "Spot" and the symbol, or an
        // empty string if none is selected; element is added on top.
        val params = TicketReminderAnalysisHelp.buildBaseParams(sourcePage, "Spot", selectedSymbol?.symbol ?: "")
        params["element"] = element
        DataAnalysis.trackEvent(event, params)
    }


    /**
     * Called from both init collectors and from selectSymbol, so the stored rate follows whichever
     * of rates, currency or symbol changed last.
     */
    fun updateQuoteCurrencyToFiatRate() {
        selectedSymbol?.let { symbolInfo ->
            mutableState.update { state ->
                state.copy(quoteCurrencyToFiatRate = exchangeRates.findUsdtPrice(quoteCurrency, symbolInfo.quoteCurrencyName))
            }
        }
    }

    /**
     * 清空 UiState 保留的一次性数据，例如网络消息、创建规则的结果等
     */
    fun clearTicker() {
        // The ticker, the rate and the frequency fields are kept; only the three one-off fields
        // are reset.
        mutableState.update {
            it.copy(
                netMsg = null,
                createRuleResult = null,
                showCreateLimitDialog = null,
            )
        }
    }


    fun createRule(price: String) {
        // Both the error and the result paths below hide this loading dialog again.
        showLoadingDialog()
        viewModelScope.launch {
            // The stored direction, frequency and time range are sent as they are when the call is
            // made.
            tradeRepository.submitSpotOrder(
                1,
                selectedSymbol?.symbol ?: "",
                price,
                direction,
                2,
                frequency,
                timeRange
            ).asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    // An API error with code "1009" opens the create-limit dialog instead of a
                    // message; other API errors report their errorMsg, and non-API errors their
                    // message, empty if null.
                    if (e is ApiException) {
                        if (e.errorCode == "1009") {
                            mutableState.update {
                                // Every failure sets a fresh Event(false), so the screen gets a
                                // new unhandled failure even after an earlier one.
                                it.copy(showCreateLimitDialog = true, createReminderSuccess = Event(false))
                            }
                        } else {
                            mutableState.update {
                                it.copy(createRuleResult = Pair(false, e.errorMsg ?: ""), createReminderSuccess = Event(false))
                            }
                        }
                    } else {
                        mutableState.update {
                            it.copy(createRuleResult = Pair(false, e.message ?: ""), createReminderSuccess = Event(false))
                        }
                    }
                }.collect { data ->
                    hideLoadingDialog()
                    // Codes become labels with the same fallbacks as the field notes, e.g.
                    // frequency 3 is reported as Always, direction 1 as Over and time range 7 as
                    // 1h.
                    DataAnalysis.trackEvent(
                        "Result_creatTicker",
                        TicketReminderAnalysisHelp.buildAlertParams(
                            sourcePage,
                            "Spot",
                            selectedSymbol?.symbol ?: "",
                            "ChgAlert",
                            when (frequency) {
                                0 -> "OnlyOnce"
                                2 -> "OnceADay"
                                else -> "Always"
                            },
                            when (direction) {
                                1 -> "Over"
                                2 -> "Under"
                                else -> "Chg"
                            },
                            when (timeRange) {
                                7 -> "1h"
                                8 -> "24h"
                                else -> "OneDay"
                            }
                        )
                    )
                    // A fresh Event(true) lets the screen react once to this success.
                    mutableState.update {
                        it.copy(createRuleResult = Pair(true, ""), createReminderSuccess = Event(true))
                    }
                }
        }
    }

    /**
     * A null item clears the selection but leaves the current ticker job running.
     */
    fun selectSymbol(item: SymbolInfo?) {
        selectedSymbol = item
        item?.let {
            val symbol = item.symbol
            // Cancelling first also cancels the websocket collector launched inside the old job.
            tickerJob?.cancel()
            tickerJob = viewModelScope.launch {
                // The first item of the returned list becomes the initial ticker, and an error is
                // written to netMsg.
                tradeRepository.getCoinWithdrawConfig(symbol).asFlow()
                    .catch { e ->
                        mutableState.update { state -> state.copy(netMsg = e.message) }
                    }.collect {
                        if (it.isNotEmpty()) {
                            mutableState.update { state -> state.copy(ticker = it.first()) }
                        }
                        // Launched as a child of the selection job, so this collector is cancelled
                        // with the ViewModel or when another symbol is selected.
                        subscribedSymbols.add(symbol)
                        launch {
                            // Each non-empty list replaces the state ticker with its first item;
                            // empty lists are skipped, and errors are only logged.
                            webSocketRepository.observeTicker(symbol).asFlow().catch {
                                Timber.e(it.message)
                            }.collect { data ->
                                if ((data as List<SymbolTicker>).isNotEmpty()) {
                                    mutableState.update { state -> state.copy(ticker = data.first()) }
                                }
                            }
                        }
                    }
            }
            // Recomputed right away for the new symbol's quote currency, without waiting for the
            // next rate emission.
            updateQuoteCurrencyToFiatRate()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the socket for every symbol subscribed here; the close call runs on subscribe
        // and nothing is ever emitted.
        subscribedSymbols.forEach { symbol ->
            Observable.create(ObservableOnSubscribe<String> { t ->
                webSocketRepository.unsubscribeTicker(symbol)
            }).subscribe()
        }
    }
}
