/*
 * Holds the state of a screen that creates a price-change alert for a futures contract and sends
 * the alert rule to the trade repository. Two collectors started in init keep the exchange-rate
 * list and the quote currency current. Each update goes through refreshUiState, which writes a
 * fiat rate into UiState once a contract is set. selectContract swaps the live ticker subscription
 * for the chosen symbol. The direction, time-frame and frequency codes picked in the UI are read
 * by createRule, both for the request and for the analytics labels.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.ReminderType
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceChangeReminderFragment
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * CheckResult is suppressed because onCleared discards the Disposable that subscribe() returns.
 */
@SuppressLint("CheckResult")
class FuturePriceChangeRemindViewModel @Inject constructor(
    val newTradeSystemRepository: NewTradeSystemRepository,
    val futureWebSocketRepository: FutureWebSocketRepository,
    sharedPreferences: SharedPreferences,
    assetsManager: AssetsManager,
    application: Application,
) : BaseViewModel<FuturePriceChangeRemindViewModel.UiState>(application) {

    /**
     * createRuleResult pairs success with a message. showCreateLimitDialog and createRuleResult
     * are one-shot flags that clearNetMsg resets, while ticker and quoteCurrencyToFiatRate
     * persist.
     */
    data class UiState(
        val netMsg: String?,
        val createRuleResult: Pair<Boolean, String>?,
        val showCreateLimitDialog: Boolean?,
        val ticker: WsContractQuotes?,
        val quoteCurrencyToFiatRate: Pair<Boolean, BigDecimal>?,
    )

    /**
     * Stays null until selectContract is called; while it is null, refreshUiState does nothing and
     * createRule sends an empty symbol.
     */
    var contract: KuMexInfo? = null
    /**
     * Defaults to 2, which the popup and the analytics treat as once a day.
     */
    var frequency = 2
    var direction = 1
    var timeFrame = 7
    /**
     * Mutated in place by the trade-status collector and read by refreshUiState on the same
     * main-dispatched scope.
     */
    val exchangeRates = ArrayList<ExchangeRate>()
    /**
     * BTC is never used as the quote currency: a stored "BTC" becomes "USD", while "EUR" is kept
     * as is.
     */
    var quoteCurrency = sharedPreferences.getCurrency().let {
        if (it == "BTC") {
            "USD"
        } else {
            it
        }
    }
    var source = ""
    var priceChange = ""
    private var tickerJob: Job? = null

    /** Non-null tickers of the selected contract; an equal ticker is skipped. */
    val ticketQuotes get() = state.mapNotNull { it.ticker }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list rather than merging into it, and then the rate
            // is recomputed. An error is only logged and ends this collector.
            newTradeSystemRepository.observeTradeStatus(true)
                .asFlow()
                .catch { Timber.d(it.localizedMessage) }
                .collectLatest { rates ->
                    exchangeRates.clear()
                    exchangeRates.addAll(rates)
                    refreshUiState()
                }
        }

        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                // Applies the same BTC-to-USD substitution as the initial value, so that a later
                // currency change keeps the same rule.
                quoteCurrency = if (it == "BTC"){
                    "USD"
                }else{
                    it
                }
                // Recomputes the fiat rate with the new quote currency against the current
                // contract's qCcy.
                refreshUiState()
            }
        }
    }

    /**
     * All fields start null, which means no message, no result, no ticker and no rate.
     */
    override fun defaultUiState(): UiState {
        return UiState(null, null, null, null, null)
    }

    fun refreshUiState() {
        // Without a contract there is no qCcy to look up, so rates that arrive early are applied
        // only when selectContract calls this method.
        contract?.let { c ->
            mutableState.update { state ->
                state.copy(
                    quoteCurrencyToFiatRate = exchangeRates.findUsdtPrice(quoteCurrency, c.qCcy)
                )
            }
        }
    }

    /**
     * Only the one-shot fields are cleared, so the ticker and the fiat rate survive after the UI
     * has consumed a result.
     */
    fun clearNetMsg() {
        mutableState.update { state ->
            state.copy(
                netMsg = null,
                createRuleResult = null,
                showCreateLimitDialog = null
            )
        }
    }

    /**
     * The loading dialog is shown before the request and hidden on both the error path and the
     * success path.
     */
    fun createRule(price: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.submitSpotOrder(
                2,
                contract?.symbol ?: "",
                price,
                direction,
                2,
                frequency,
                timeFrame
            ).asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    if (e is ApiException) {
                        // Error code "1009" sets showCreateLimitDialog instead of a failure
                        // result. Other API errors carry errorMsg, and an empty string is used
                        // when it is null.
                        if (e.errorCode == "1009") {
                            mutableState.update { state ->
                                state.copy(
                                    showCreateLimitDialog = true
                                )
                            }
                        } else {
                            mutableState.update { s ->
                                s.copy(
                                    createRuleResult = false to (e.errorMsg ?: "")
                                )
                            }
                        }
                    } else {
                        // Errors that are not ApiException use the exception message as the
                        // failure text.
                        mutableState.update { s ->
                            s.copy(
                                createRuleResult = false to (e.message ?: "")
                            )
                        }
                    }
                }
                .collectLatest {
                    hideLoadingDialog()

                    // The analytics labels come from the current fields. For example, frequency 2,
                    // direction 2 and timeFrame 8 give "OnceADay", "Under" and "24h". Frequency 3,
                    // direction 3 and timeFrame 9 fall to "Always", "Chg" and "OneDay".
                    DataAnalysis.trackEvent(
                        "Result_creatTicker",
                        TicketReminderAnalysisHelp.buildAlertParams(
                            source = this@FuturePriceChangeRemindViewModel.source,
                            assetType = "Futures",
                            pair = contract?.symbol ?: "",
                            alertType = "ChgAlert",
                            frequency = when (this@FuturePriceChangeRemindViewModel.frequency) {
                                0 -> {
                                    "OnlyOnce"
                                }
                                2 -> {
                                    "OnceADay"
                                }
                                else -> {
                                    "Always"
                                }
                            },
                            chgType = when (this@FuturePriceChangeRemindViewModel.direction) {
                                1 -> {
                                    "Over"
                                }
                                2 -> {
                                    "Under"
                                }
                                else -> {
                                    "Chg"
                                }
                            },
                            range = when (this@FuturePriceChangeRemindViewModel.timeFrame) {
                                7 -> {
                                    "1h"
                                }
                                8 -> {
                                    "24h"
                                }
                                else -> {
                                    "OneDay"
                                }
                            }
                        )
                    )

                    // Success is recorded only after the event is tracked, as true paired with an
                    // empty message.
                    mutableState.update { s ->
                        s.copy(
                            createRuleResult = true to ""
                        )
                    }
                }
        }
    }

    fun selectContract(contract: KuMexInfo?) {
        // The data source maps subscribe to the ticker channel's unsubscribe, releasing the
        // previous contract's observeTicker.
        this.contract?.let { futureWebSocketRepository.subscribe(it.symbol) }
        // When the argument is null, the old job is cancelled and no new one starts, but the last
        // ticker stays in state.
        this.contract = contract
        // Cancelling before launching keeps at most one ticker collector alive.
        tickerJob?.cancel()
        contract?.run {
            val symbol = this.symbol
            // The first bean of each list is taken, and beans whose t.s differs from this symbol
            // are dropped. Errors are only logged.
            tickerJob = viewModelScope.launch {
                // Each call replaces the previous collector with one for the new symbol, and ticks
                // are written into the shared ticker field.
                futureWebSocketRepository.observeTicker(symbol)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it as List<WsTickerBean> }
                    .asFlow()
                    .mapNotNull { it.firstOrNull() }
                    .filter { it.t.s == symbol }
                    .catch {
                        Timber.d(it.message)
                    }
                    .collectLatest { bean ->
                        mutableState.update { s ->
                            s.copy(
                                ticker = bean.t
                            )
                        }
                    }
            }
            // Recomputes the rate with the new contract's qCcy.
            refreshUiState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled at this point, so the call runs inside an Rx
        // Observable whose create block executes on subscribe().
        contract?.run {
            // Unsubscribe from the ticker stream off the cleared scope
            Observable.create<Unit> {
                futureWebSocketRepository.subscribe(this.symbol)
            }.subscribe()
        }
    }

    fun updatePriceChange(text: String) {
        // Stored as raw text and parsed only in createReminderRule.
        priceChange = text
    }

    /** Direction codes: rise 1, fall 2, else 3. */
    fun selectDirection(checkedId: Int) {
        // These codes go unchanged into submitSpotOrder, and the analytics map 1 to "Over", 2 to
        // "Under" and 3 to "Chg".
        direction = when (checkedId) {
            R.id.rb_fall -> 2
            R.id.rb_rise -> 1
            else -> 3
        }
    }

    /** Time frame codes: 1 hour 7, 24 hours 8, else 9. */
    fun selectTimeType(checkedId: Int) {
        // In the analytics, 9 is labelled "OneDay".
        timeFrame = when (checkedId) {
            R.id.rb_1_hour -> 7
            R.id.rb_24_hour -> 8
            else -> 9
        }
    }

    /**
     * Frequency codes are 2 for once a day, 0 for only once and 3 for continuous, shown in that
     * order; the entry matching the current frequency starts checked. The picked item goes to
     * onSelected as (item, position).
     */
    fun reminderModePopup(activity: Activity, onSelected: (Any?, Any?) -> Any?) {
        // With the default frequency 2, the once-a-day entry is checked.
        val list = arrayListOf(
            ReminderType(frequency == 2, activity.getString(R.string.once_a_day_frequency), 2),
            ReminderType(frequency == 0, activity.getString(R.string.reminder_only_once_frequency), 0),
            ReminderType(frequency == 3, activity.getString(R.string.continuous_reminder_frequency), 3),
        )
        // CheckBoxBottomSheet reports (position, item), and the order is swapped for onSelected.
        // This method does not change frequency; the caller must do that.
        val bottomSheet = CheckBoxBottomSheet<ReminderType>(activity) { position, item ->
            onSelected(item, position)
        }
        bottomSheet.setItems(list)
        bottomSheet.show()
    }

    /**
     * A rule is only created when app notifications are enabled; otherwise the permission dialog
     * opens and nothing is sent. The field holds a percent, so "5" becomes "0.05".
     */
    fun createReminderRule(activity: Activity, onAllow: () -> Unit) {
        if (PoloFirebaseMessagingService.areAppNotificationsEnabled(activity)) {
            // priceChange must parse as a decimal, or the BigDecimal constructor throws
            // NumberFormatException. Dividing by 100 always terminates, so "12.5" becomes "0.125"
            // without rounding.
            createRule(BigDecimal(priceChange).divide(BigDecimal(100)).toPlainString())
        } else {
            // onAllow is passed to the dialog, and no rule is sent from this path.
            PushPermissionDialog(activity, onAllow).show()
        }
    }

    /** Redraws the ticker info each time the fiat rate changes; a null ticker skips the redraw. */
    suspend fun observeQuoteCurrencyToFiatRate(fragment: FuturePriceChangeReminderFragment) {
        // Suspends until the caller's scope is cancelled. An equal rate pair does not redraw, and
        // the ticker shown is the one in state when the rate changes.
        state.mapNotNull { it.quoteCurrencyToFiatRate }.distinctUntilChanged().collectLatest {
            state.value.ticker?.let { ticker -> fragment.showTicketInfo(ticker) }
        }
    }
}
