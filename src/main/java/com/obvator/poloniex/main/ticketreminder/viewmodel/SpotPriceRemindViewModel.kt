/*
 * Holds the state of a screen that creates a spot price reminder rule and publishes it as one
 * UiState. Setup fills the frequency options, picks the fiat currency and follows exchange-rate
 * and currency streams; each of these updates calls refreshUiState, which recomputes the
 * quote-to-fiat rate for the selected symbol. selectSymbol replaces the ticker stream.
 * createTicketReminder works in two calls and then hands off to createRule, which submits the rule
 * and maps its outcome onto UiState flags that clearTicker and clearCreateStatus reset.
 * exchangeRates, fiatCurrency, selectedSymbol and frequency are plain fields that these coroutines
 * and the screen read and write.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import com.obvator.poloniex.R
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

@SuppressLint("CheckResult")
class SpotPriceRemindViewModel @Inject constructor(
    application: Application,
    private val tradeRepository: NewTradeSystemRepository,
    private val webSocketRepository: NewTradeSystemWebSocketRepository,
    sharedPreferences: SharedPreferences,
    assetsManager: AssetsManager
) : BaseViewModel<SpotPriceRemindViewModel.UiState>(application) {

    /**
     * netMsg, createRuleResult and showCreateLimitDialog are one-shot signals reset by
     * clearTicker, and createSuccess and createFail are reset by clearCreateStatus.
     */
    data class UiState(
        val netMsg: String?,//网络错误消息
        val createRuleResult: Pair<Boolean,String>?,//创建规则结果
        val showCreateLimitDialog: Boolean?,//提示数量超出限制
        val ticker: SymbolTicker?,
        val quoteCurrencyToFiatRate: Pair<Boolean, BigDecimal>?,
        val createSuccess: Boolean = false,
        val createFail: Boolean = false,
        val createStep: Boolean = false,
        val reminderOptionList: List<ReminderOption>? = null,
        val selectedReminderOption: ReminderOption? = null,
    )

    /** One frequency choice: its label and the frequency code sent with the rule. */
    data class ReminderOption(val option_zh: String, val frequency: Int)

    /** Selecting an option also sets the frequency the rule is created with. */
    var selectedReminderOption: ReminderOption?
        get() = state.value.selectedReminderOption
        set(option) {
            // frequency is set before the state changes; a null option clears the selection but
            // leaves the last frequency in place.
            option?.let { frequency = it.frequency }
            mutableState.update { it.copy(selectedReminderOption = option) }
        }

    /**
     * Read by refreshUiState and createRule; assigning it directly neither restarts the ticker
     * stream nor refreshes the rate, which selectSymbol does.
     */
    var selectedSymbol: SymbolInfo? = null

    /**
     * The nested socket collection is a child of this job, so cancelling it also stops the socket
     * updates.
     */
    private var tickerJob: Job? = null

    // 0: only once, 1: always, 2: once a day
    var frequency = 2
    /**
     * Passed to the analytics event sent after a rule is created.
     */
    var analysisSource: String = ""

    /**
     * Replaced in full on each exchange-rate emission and searched by findUsdtPrice in
     * refreshUiState.
     */
    val exchangeRates = arrayListOf<ExchangeRate>()

    var fiatCurrency: String = "USD"

    /**
     * No option is selected here, so frequency keeps its default of 2 until the screen picks one.
     */
    init {

        // Once a day comes first, as the default option.
        mutableState.update {
            // The list order is the display order, and each option carries the frequency code
            // written into the frequency field.
            it.copy(reminderOptionList = listOf(
                ReminderOption(application.getString(R.string.once_a_day_frequency), 2),
                ReminderOption(application.getString(R.string.reminder_only_once_frequency), 0),
                ReminderOption(application.getString(R.string.continuous_reminder_frequency), 1),
            ))
        }

        // The preference is read once at construction; later currencyFlow values replace it, and
        // both paths map "BTC" to "USD".
        fiatCurrency = sharedPreferences.getCurrency()
        if (fiatCurrency == "BTC")
            fiatCurrency = "USD"

        viewModelScope.launch {
            // On an error, catch logs it and the flow ends, so the rates stay at their last value
            // from then on.
            tradeRepository
                .observeTradeStatus(true)
                .asFlow()
                .catch { e ->
                    Timber.d(e.localizedMessage)
                }
                .collectLatest {
                    // Clearing before adding keeps the list equal to the latest emission instead
                    // of growing.
                    exchangeRates.clear()
                    exchangeRates.addAll(it)
                    refreshUiState()
                }
        }

        viewModelScope.launch {
            assetsManager.currencyFlow
                .collect {
                    fiatCurrency = if (it == "BTC") "USD" else it
                    refreshUiState()
                }
        }
    }

    /**
     * The five nulls fill netMsg through quoteCurrencyToFiatRate; the remaining fields take their
     * defaults.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            null,
            null,
            null,
            null,
            null
        )
    }

    @SuppressLint("CheckResult")
    fun refreshUiState() {
        // The copy into a local val lets the mutable property be smart-cast to non-null.
        val symbolInfo = selectedSymbol
        // Without a selected symbol the state is left untouched, so an earlier rate stays visible.
        if (symbolInfo != null)
            mutableState.update {
                it.copy(
                    quoteCurrencyToFiatRate = exchangeRates.findUsdtPrice(
                        fiatCurrency,
                        symbolInfo.quoteCurrencyName
                    )
                )
            }
    }

    fun clearTicker() {
        mutableState.update {
            it.copy(netMsg = null,
            createRuleResult = null,
            showCreateLimitDialog = null)
        }
    }


    fun selectSymbol(symbolInfo: SymbolInfo?) {
        selectedSymbol = symbolInfo
        // The previous job is cancelled first, so only one symbol's ticker writes to the state;
        // passing null stops updates but keeps the last ticker.
        tickerJob?.cancel()

        if (symbolInfo != null) {
            val symbol = symbolInfo.symbol
            tickerJob = viewModelScope.launch {
                tradeRepository
                    .getCoinWithdrawConfig(symbol)
                    .asFlow()
                    .catch { e->
                        mutableState.update { it.copy(netMsg = e.message) }
                    }
                    .collectLatest { tickers ->
                        if (tickers.isNotEmpty())
                            // An empty result leaves the previous ticker in place.
                            mutableState.update { it.copy(ticker = tickers.first()) }
                        // The socket collection is launched in this selection's job, so it outlives this
                        // collectLatest block and runs until another symbol is selected or the
                        // ViewModel is cleared. The REST result seeds the ticker first, then socket
                        // updates overwrite it.
                        launch {
                            webSocketRepository
                                .observeTicker(symbol)
                                .asFlow()
                                .catch { e -> Timber.d(e.message) }
                                .collectLatest { list ->
                                    if ((list as List<SymbolTicker>).isNotEmpty())
                                        mutableState.update { it.copy(ticker = list.first()) }

                                }
                        }
                    }
            }
            // This runs right after launching, before any ticker arrives, using whatever rates are
            // loaded now.
            refreshUiState()
        }
    }

    /**
     * Coroutines in viewModelScope, the ticker job among them, are cancelled when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()

        selectedSymbol?.let { symbol ->
            Observable.create<Boolean> { emitter ->
                emitter.onComplete()
            }
                .subscribe()
        }
    }

    /**
     * frequency is read when the rule is submitted, so a selection made before this call decides
     * the rule.
     */
    fun createRule(direction: Int, price: String) {
        showLoadingDialog()
        viewModelScope.launch {
            val nValue = price
            // With no selected symbol an empty symbol string is submitted.
            val symbol = selectedSymbol?.symbol ?: ""
            tradeRepository.submitSpotOrder(1, symbol, nValue, direction, 1,
                frequency)
                .asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    if (e is ApiException) {
                        // Error code "1009" is shown through showCreateLimitDialog rather than as
                        // a failure message, and createFail is not set on this branch.
                        if(e.errorCode == "1009"){
                            mutableState.update { it.copy(showCreateLimitDialog = true, createStep = false) }
                        }else{
                            mutableState.update { it.copy(createRuleResult = Pair(false,e.errorMsg?:""), createStep = false, createFail = true) }
                        }
                    }else{
                        // Errors that are not ApiException report their message, or an empty
                        // string when it is null.
                        mutableState.update { it.copy(createRuleResult = Pair(false,e.message?:""), createStep = false, createFail = true) }
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    // The frequency code becomes the event label, for example 2 gives "OnceADay",
                    // and any code outside 0 to 2 is reported as "Always".
                    DataAnalysis.trackEvent("Result_creatTicker",
                        TicketReminderAnalysisHelp.buildAlertParams(analysisSource, "Spot", selectedSymbol?.symbol
                            ?: "",
                            "PriceAlert", when (frequency){
                                0-> "OnlyOnce"
                                1-> "Always"
                                2-> "OnceADay"
                                else -> "Always"
                            }, null, null))
                    // A success is reported as Pair(true, "") together with createSuccess.
                    mutableState.update { it.copy(createRuleResult = Pair(true,""), createStep = false, createSuccess = true) }

                }
        }
    }

    /**
     * Resets the outcome flags after the screen has shown them, so a later rebuild does not show
     * the same result again.
     */
    fun clearCreateStatus() {
        mutableState.update { it.copy(createSuccess = false, createFail = false) }
    }

    /**
     * Two steps: the first call only raises createStep, so the screen shows its progress state; the
     * screen then calls again, and that call creates the rule for the price (direction 1 above the
     * latest close, else 2) and reports success or failure. Without a ticker or a number nothing
     * is created and the failure is reported.
     */
    fun createTicketReminder(price: String) {
        if (!state.value.createStep) {
            mutableState.update { it.copy(createStep = true) }
            return
        }
        // The close is parsed from the latest ticker, which may come from the REST call or the
        // socket.
        val close = state.value.ticker?.close?.toDoubleOrNull()
        val target = price.toDoubleOrNull()
        // On this path createFail is set but createRuleResult stays null, so no message comes with
        // the failure.
        if (close == null || target == null) {
            mutableState.update { it.copy(createStep = false, createFail = true) }
            return
        }
        // For a close of "100.5", a price of "101" gives direction 1 and a price of "100.5" gives
        // 2, because an equal price is not strictly above the close.
        createRule(if (target > close) 1 else 2, price)
    }
}
