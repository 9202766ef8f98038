/*
 * Backs a futures price-reminder screen: it streams the chosen contract's ticker into UiState,
 * tracks exchange rates and the display currency to derive a quote-to-fiat rate, and submits
 * reminder rules. setContract must run before any rule is created, since both the ticker stream
 * and the rate calculation read the stored contract. Results and errors arrive as one-shot UiState
 * fields that the screen consumes and then resets through clearTicker. The price-reminder entry
 * points first check the value against the latest close and the notification permission, and only
 * then call createRule.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceReminderFragment
import com.velrivex.design.view.PoloToast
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
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

@SuppressLint("CheckResult")
class FuturePriceRemindViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureWebSocketRepository: FutureWebSocketRepository,
    sharedPreferences: SharedPreferences,
    assetsManager: AssetsManager,
) : BaseViewModel<FuturePriceRemindViewModel.UiState>(application) {

    /**
     * Only setContract changes this; rule creation and rate lookups fall back or skip when it is
     * null.
     */
    var contract: KuMexInfo? = null
        private set

    /**
     * Holds the ticker collection for the current contract so that a contract change can cancel it
     * before starting a new one.
     */
    private var tickerJob: Job? = null

    // 2 = once a day, 0 = only once, anything else = always
    var reminderFrequency: Int = 2

    /**
     * Replaced wholesale on each trade-status emission and read by updateQuoteRates.
     */
    private val exchangeRates = arrayListOf<ExchangeRate>()
    var quoteCurrency = "USD"
    /**
     * Passed unchanged into the analytics event sent after a rule is created.
     */
    var analyticsSource = ""

    init {
        val currencyTmp = sharedPreferences.getCurrency()
        // A stored currency of BTC is shown as USD; any other value is used as is.
        quoteCurrency = if (currencyTmp == "BTC") "USD" else currencyTmp

        // Clearing before adding keeps the list equal to the latest emission only, and the rate is
        // recomputed right away. Errors are logged and end the stream.
        viewModelScope.launch {
            newTradeSystemRepository.observeTradeStatus(true)
                .asFlow()
                .catch { Timber.d(it.localizedMessage) }
                .collectLatest {
                    exchangeRates.clear()
                    exchangeRates.addAll(it)
                    updateQuoteRates()
                }
        }

        // Follows later currency changes with the same BTC-to-USD mapping as the stored value.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                quoteCurrency = if (it == "BTC") "USD" else it
                updateQuoteRates()
            }
        }
    }

    /**
     * Shows the loading dialog, submits the rule and reports the outcome through UiState. Both the
     * failure path and the success path hide the dialog.
     */
    fun createRule(
        direction: Int,
        price: String
    ) {

        showLoadingDialog()
        viewModelScope.launch {
            // With no contract set, the symbol sent is an empty string.
            newTradeSystemRepository.submitSpotOrder(
                2,
                contract?.symbol ?: "",
                price,
                direction,
                1,
                reminderFrequency
            )
                .asFlow()
                .catch { e ->
                    hideLoadingDialog()
                    // API errors with code 1009 open the limit dialog. Other API errors report
                    // their errorMsg, and non-API errors report their message; either text falls
                    // back to empty.
                    if (e is ApiException) {
                        // 1009: reminder count limit reached
                        if (e.errorCode == "1009") {
                            mutableState.update {
                                it.copy(showCreateLimitDialog = true)
                            }
                        } else mutableState.update {
                            it.copy(createRuleResult = false to (e.errorMsg ?: ""))
                        }
                    } else mutableState.update {
                        it.copy(createRuleResult = false to (e.message ?: ""))
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    // Only fires on success, labelling the frequency the same way as the
                    // reminderFrequency field.
                    DataAnalysis.trackEvent(
                        "Result_creatTicker", TicketReminderAnalysisHelp.buildAlertParams(
                            analyticsSource,
                            "Futures",
                            contract?.symbol ?: "",
                            "PriceAlert",
                            when (reminderFrequency) {
                                2 -> "OnceADay"
                                0 -> "OnlyOnce"
                                else -> "Always"
                            },
                            null,
                            null
                        )
                    )
                    // true with an empty message marks success; failures carry false with the
                    // error text.
                    mutableState.update {
                        it.copy(createRuleResult = true to "")
                    }
                }
        }
    }

    override fun defaultUiState(): UiState = UiState(
        netMsg = null,
        createRuleResult = null,
        showCreateLimitDialog = null,
        ticker = null,
        quoteCurrencyToFiatRate = null,
        currentPrice = null,
        trailingPriceHint = "",
        isShowTrailingPriceHint = false,
        type = FuturePriceReminderFragment.DEFAULT_STATE,
    )

    /**
     * Does nothing until a contract is set, which is why setContract calls it again after storing
     * one.
     */
    private fun updateQuoteRates() {
        contract?.let { co ->
            mutableState.update { it.copy(quoteCurrencyToFiatRate = exchangeRates.findUsdtPrice(quoteCurrency, co.qCcy)) }
        }
    }

    /**
     * Resets only the one-shot result fields; ticker, price and rate stay so the screen keeps its
     * data.
     */
    fun clearTicker() {
        mutableState.update {
            it.copy(
                netMsg = null,
                createRuleResult = null,
                showCreateLimitDialog = null
            )
        }
    }

    fun setContract(contract: KuMexInfo?) {
        // The data source maps subscribe to the ticker channel's unsubscribe, releasing the
        // previous contract's observeTicker.
        this.contract?.let { futureWebSocketRepository.subscribe(it.symbol) }
        this.contract = contract
        // Cancelling first stops updates from the old contract after the switch. Passing null
        // simply stops the ticker.
        tickerJob?.cancel()
        if (contract != null) {
            val symbol = contract.symbol
            tickerJob = viewModelScope.launch {
                // Only the first bean of each list is kept, and it is dropped unless its symbol
                // matches. Stray messages for another contract therefore cannot overwrite the
                // state.
                futureWebSocketRepository.observeTicker(symbol)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it as List<WsTickerBean> }
                    .asFlow()
                    .mapNotNull { it.firstOrNull() }
                    .filter { it.t.s == symbol }
                    .catch { Timber.d(it.message) }
                    .collectLatest { bean ->

                        mutableState.update {
                            // toPlainString keeps the price out of exponent notation for display.
                            it.copy(ticker = bean.t, currentPrice = bean.t.c?.toPlainString())
                        }
                    }
            }

            // Recomputes the rate against the new contract's qCcy with the rates already held.
            updateQuoteRates()
        }
    }

    /**
     * Calls subscribe for the current contract's symbol when the view model is cleared, releasing
     * its ticker in the same way as setContract does on a switch.
     */
    override fun onCleared() {
        super.onCleared()
        contract?.let {
            Observable.create<Unit> { _ ->
                futureWebSocketRepository.subscribe(it.symbol)
            }.subscribe()
        }
    }

    /**
     * netMsg, createRuleResult and showCreateLimitDialog are one-shot signals; a null value means
     * there is nothing to show.
     */
    data class UiState(
        val netMsg: String?,
        val createRuleResult: Pair<Boolean, String>?,
        val showCreateLimitDialog: Boolean?,
        val ticker: WsContractQuotes?,
        val quoteCurrencyToFiatRate: Pair<Boolean, BigDecimal>?,
        val currentPrice: String?,
        val trailingPriceHint: String,
        val isShowTrailingPriceHint: Boolean,
        val type: Int,
    )

    /** Selects the fixed-price reminder; the trailing hint is hidden. */
    fun setFixedPrice() {
        /**
         * Switching modes also hides the trailing hint so it does not carry over.
         */
        mutableState.update { it.copy(type = FIXED_PRICE, isShowTrailingPriceHint = false) }
    }

    /**
     * A price outside latest close × 0.001 .. × 1000 only shows the range tip. With notifications
     * off no rule is created and the permission dialog opens instead. The direction is 1 when the
     * price is above the latest close, else 2. Without a ticker nothing happens.
     */
    fun setFixedPriceReminder(context: Context, price: String, onAllow: () -> Unit) {
        // A price that does not parse as a number also returns silently.
        val close = state.value.ticker?.c ?: return
        val target = price.toDoubleOrNull() ?: return
        val last = close.toDouble()
        when {
            // For a close of 50, accepted prices run from 0.05 to 50000. A target of 60 then
            // creates a rule with direction 1, and 40 creates one with direction 2.
            target > last * 1000 || target < last * 0.001 ->
                PoloToast.show(context, context.getString(R.string.reminder_price_range_tip))
            // The permission check comes after the range check, so an out-of-range price only
            // shows the tip, whatever the notification setting.
            PoloFirebaseMessagingService.areAppNotificationsEnabled(context) ->
                createRule(if (target > last) 1 else 2, price)
            else -> PushPermissionDialog(context, onAllow).show()
        }
    }

    /** The trailing reminder is created through the same price rule as the fixed one. */
    fun setTrailingReminder(context: Context, price: String, onAllow: () -> Unit) = setFixedPriceReminder(context, price, onAllow)

    /**
     * Compared against UiState.type; the default state uses the fragment's DEFAULT_STATE instead.
     */
    companion object {
        const val FIXED_PRICE = 1
    }
}
