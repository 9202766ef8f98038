/*
 * Backs a screen that moves one currency's balance from one account type to another, with optional
 * borrowing on the exchange account. Loaders such as getBalance, getExchange and streamCustomer
 * each launch a collector in viewModelScope that writes into the shared UiState or into plain
 * fields. updateAmounts combines the selected accounts, the loaded per-account balances, the
 * entered amount and the exchange rate into the displayed money values, and the text flows
 * re-derive from every state change. The icon, currency and borrow-rate loaders match entries only
 * once getBalance has set currencyCode, and transferBalances reports its outcome through the
 * loading, error and success flows.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.utils.defaultPair
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import com.obvator.poloniex.R
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow as rx2AsFlow
import timber.log.Timber

class TransferViewModel constructor(
    application: Application,
    val balanceRepository: BalanceRepository,
    private val ntsRepository: NewTradeSystemRepository,
    remoteConfigManager: RemoteConfigManager,
    private val customerManager: CustomerManager,
    private val futureRepository: FutureRepository,
    val crossMarginManager: CrossMarginManager,
    val sharedPrefs: SharedPreferences,
    private val ntsCurrencyManager: NTSCurrencyManager,
    private val publicMarketsManager: PublicMarketsManager,
    val futureManager: FutureManager,
    private val transferEventManager: TransferEventManager,
) : BaseViewModel<TransferViewModel.UiState>(application) {

    /**
     * Starts from the stored preference, and the setter pushes each new value into
     * autoBorrowChecked so observers follow changes made here.
     */
    var autoBorrowEnabled: Boolean =
        sharedPrefs.getBoolean("transfer_auto_borrow_switch", false)
        set(value) {
            field = value
            autoBorrowChecked.value = value
        }

    /**
     * Properties initialise in declaration order, so this reads the already loaded backing field;
     * the setter is not invoked for that first value.
     */
    val autoBorrowChecked = MutableStateFlow(autoBorrowEnabled)

    // Amount and percent chip the page fills in when one is set here.
    val fillAmount = MutableSharedFlow<BigDecimal?>()
    val selectedPercent = MutableSharedFlow<String>()

    /**
     * True only while transferBalances runs. Errors and successes are one-shot emissions, so a
     * subscriber that is not collecting at that moment misses them.
     */
    val transferLoading = MutableStateFlow(false)
    val transferError = MutableSharedFlow<String?>()
    val transferSuccess = MutableSharedFlow<String>()

    // Auto-borrow is offered only from the exchange account in a currency that can be borrowed.
    val autoBorrowVisible: Flow<Boolean> =
        state.map { it.accounts?.first is BalanceType.Exchange && it.currencySupportBorrow }.distinctUntilChanged()
    /**
     * Each gives an empty string while its Money is null, for example before balances load, or for
     * maxText and currentDebtText when auto-borrow is off.
     */
    val availableText: Flow<String> = state.map { formatMoney(it.availableAmount) }.distinctUntilChanged()
    val maxText: Flow<String> = state.map { formatMoney(it.maxAmount) }.distinctUntilChanged()
    val currentDebtText: Flow<String> = state.map { formatMoney(it.borrowAmount) }.distinctUntilChanged()

    /**
     * Formats the amount with the app's crypto formatter and appends the currency code after a
     * space.
     */
    private fun formatMoney(money: Money?): String =
        if (money == null) "" else MoneyFormatter.formatCrypto(getApplication<Application>(), money.amount) + " " + money.currency

    /**
     * Sends the transfer; auto-borrow applies only when it is on and the currency supports
     * borrowing. Loading is shown until the request ends, then a success message or the error's
     * text is emitted.
     */
    suspend fun transferBalances(currency: String, amount: String, from: String, to: String) {
        // Lowered only after the flow completes, whether it ended in success, a Failure or a
        // caught exception.
        transferLoading.value = true
        // With the switch on but a currency that cannot be borrowed, the transfer goes out without
        // auto-borrow.
        val forced = autoBorrowEnabled && state.value.currencySupportBorrow
        balanceRepository.transferBalance(currency, amount, from, to, forced).asFlow()
            .catch { e -> transferError.emit(if (e is ApiException) e.errorMsg else e.message) }
            .collect { result ->
                // The answer comes as a Results; a refusal is a Failure.
                if (result is Results.Failure) {
                    // Uses the API's own message for an ApiException, otherwise the throwable's
                    // message, which may be null.
                    transferError.emit((result.error as? ApiException)?.errorMsg ?: result.error.message)
                    // Ends handling of this result only, so the futures event and the success text
                    // are skipped.
                    return@collect
                }
                // Transfers into futures are announced to the futures page.
                if (to == BalanceType.Futures.getAccountCode()) sendEvent(amount)
                transferSuccess.emit(getApplication<Application>().getString(R.string.transfer_completed))
            }
        transferLoading.value = false
    }

    /**
     * Written by streamCustomer and stays false until a customer arrives.
     */
    var crossMarginEnabled: Boolean = false

    /**
     * The entered amount. updateAmounts reads it for the borrow part and the fiat value, so it
     * must be set before updateAmounts runs to show up.
     */
    var amount: BigDecimal? = null

    var identityVerified: Boolean = false

    /**
     * Written by getExchange. While it is null, updateAmounts shows a fiat value of zero.
     */
    var exchangeRate: BigDecimal? = null

    fun getFromAccount() = state.value.accounts?.first

    fun getToAccount() = state.value.accounts?.second

    /**
     * With auto-borrow on from the exchange account the limit is the borrowable maximum, otherwise
     * the plain balance. Either falls back to zero until updateAmounts has filled it.
     */
    val availableAmount: BigDecimal
        get() {
            return if (getFromAccount() is BalanceType.Exchange && autoBorrowEnabled) {
                state.value.maxAmount?.amount ?: BigDecimal.ZERO
            } else {
                state.value.availableAmount?.amount ?: BigDecimal.ZERO
            }
        }

    /**
     * updateAmounts looks up the balance entry by the source account's code, so a change of
     * accounts recomputes every amount.
     */
    fun setAccounts(from: BalanceType, to: BalanceType) {
        updateState {
            it.copy(
                accounts = from to to
            )
        }
        updateAmounts()
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    data class UiState(
        val hasOpenContract: Boolean = false,
        val customer: Customer? = null,
        val remoteConfig: Any? = null,
        val ipDisabled: Boolean = false,
        val currencyCode: String? = null,
        val accounts: Pair<BalanceType, BalanceType>? = null,
        val availableAmount: Money? = null,
        val maxAmount: Money? = null,
        val borrowAmount: Money? = null,
        val spotBorrowRate: String? = null,
        val assets: Map<String, BalanceV2>? = null,
        val currencySupportBorrow: Boolean = false,
        val fullName: String? = null,
        val tickerIcon: TickerIcon? = null,
        val fiat: Money? = null,
    )

    /**
     * All three inputs must be present; otherwise every amount is cleared to null, which blanks
     * the text flows.
     */
    fun updateAmounts() {
        val fromAccount = getFromAccount()
        val selectedTicker = state.value.currencyCode
        val assets = state.value.assets
        if (fromAccount == null || assets == null || selectedTicker == null) {
            updateState {
                it.copy(
                    maxAmount = null,
                    borrowAmount = null,
                    availableAmount = null,
                )
            }
            return
        }
        /**
         * Null when the loaded map has no entry for this account, and then every amount below
         * becomes zero in the selected currency.
         */
        val balanceV2 = assets[fromAccount.getAccountCode()]
        if (fromAccount is BalanceType.Exchange && autoBorrowEnabled) {
            // maxAvailable is truncated to 8 decimals, so "3.999999999" becomes 3.99999999. A
            // balance in another currency counts as zero.
            val amountMoney = if (balanceV2 != null && selectedTicker == balanceV2.currency) {
                balanceV2.maxAvailable?.let {
                    Money(BigDecimal(it).setScale(8, RoundingMode.DOWN), selectedTicker)
                } ?: Money(BigDecimal.ZERO, selectedTicker)
            } else {
                Money(BigDecimal.ZERO, selectedTicker)
            }
            updateState { it.copy(maxAmount = amountMoney) }
            // With amount 10 and balance "7.123456789", the balance is cut to 7.12345678 and
            // 2.87654322 is borrowed. Amount 5 gives 0, and so does a null amount or balance.
            val zero = BigDecimal.ZERO
            // Part of the requested amount that exceeds the current balance, never below zero
            val borrowAmount = amount?.let { am ->
                balanceV2?.balance?.let { balance ->
                    (am - BigDecimal(balance).setScale(8, RoundingMode.DOWN)).max(zero)
                }
            } ?: zero
            val currencyBorrow = if (balanceV2 != null && selectedTicker == balanceV2.currency) {
                Money(borrowAmount, selectedTicker)
            } else {
                Money(BigDecimal.ZERO, selectedTicker)
            }
            updateState { it.copy(borrowAmount = currencyBorrow) }
        } else {
            // Without auto-borrow both values are null, which also empties maxText and
            // currentDebtText.
            updateState { it.copy(maxAmount = null, borrowAmount = null) }
        }
        /**
         * Unlike the maximum above, the available balance is used without truncation.
         */
        val availableMoney = if (balanceV2 != null && selectedTicker == balanceV2.currency) {
            Money(BigDecimal(balanceV2.balance!!), selectedTicker)
        } else {
            Money(BigDecimal.ZERO, selectedTicker)
        }
        /**
         * Amount 2 at rate 0.9 gives 1.8 in the currency stored in preferences. A null amount
         * gives zero.
         */
        val fiatMoney = if (exchangeRate != null) {
            Money(
                (amount?.multiply(exchangeRate) ?: BigDecimal.ZERO),
                sharedPrefs.getCurrency()
            )
        } else {
            Money(BigDecimal.ZERO, sharedPrefs.getCurrency())
        }
        updateState { it.copy(availableAmount = availableMoney, fiat = fiatMoney) }
    }

    fun getBalance(currency: String) {
        // The amounts are of the currency whose balances are loaded.
        mutableState.update { it.copy(currencyCode = currency) }
        // updateAmounts runs after either outcome, so the displayed amounts follow every balance
        // emission.
        viewModelScope.launch {
            balanceRepository.getAccountBalance(currency)
                .asFlow()
                .collectLatest { balance ->
                    when (balance) {
                        is Results.Failure -> {
                            // An empty map rather than null lets updateAmounts go on and show
                            // zeros instead of clearing the amounts.
                            mutableState.update { it.copy(assets = emptyMap()) }
                        }
                        is Results.Success<*> -> {
                            // The payload is cast unchecked to the account-code-to-balance map
                            // that updateAmounts indexes.
                            mutableState.update { it.copy(assets = balance.data as Map<String, BalanceV2>) }
                        }
                    }
                    updateAmounts()
                }
        }
    }

    /**
     * Multiplies the USDT_USD rate by the rate of the first pair whose part after the underscore
     * is the preferred code, or by 1 for USD. For example, USDT_USD 1.0 and a EUR pair at 0.9 give
     * 0.9. If either rate is missing or empty, exchangeRate takes defaultPair's second value.
     */
    fun getExchange() {
        viewModelScope.launch {
            ntsRepository.observeTradeStatus(true).asFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    val code = sharedPrefs.getCurrency()
                    var exchange = defaultPair
                    val rateFirst = it.firstOrNull { rate -> rate.pair == "USDT_USD" }?.rate
                    if (!rateFirst.isNullOrEmpty()) {
                        val rateSecond = if (code != "USD") {
                            it.firstOrNull { rate -> rate.pair.split("_")[1] == code }?.rate
                        } else {
                            "1"
                        }
                        if (!rateSecond.isNullOrEmpty()) {
                            exchange = Pair(true, BigDecimal(rateFirst).multiply(BigDecimal(rateSecond)))
                        }
                    }
                    exchangeRate = exchange.second
                }
        }
    }

    /**
     * The icon is matched against currencyCode at the moment each list arrives. With no match, the
     * previous icon stays.
     */
    fun getIcon() {
        viewModelScope.launch {
            publicMarketsManager.getTickersIcons()
                .asFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    if (it is TickersIconsResult.Success) {
                        val tickerIcon =
                            it.tickersIcons.firstOrNull { tickerIcon -> tickerIcon.code == state.value.currencyCode }
                        if (tickerIcon != null) {
                            updateState { it.copy(tickerIcon = tickerIcon) }
                        }
                    }
                }
        }
    }

    /**
     * Identity 0 clears the flag and 1 or 2 set it. Any other value leaves identityVerified
     * unchanged, and errors are only logged.
     */
    fun getMyIdentity() {
        viewModelScope.launch {
            futureRepository.getMyIdentity()
                .rx2AsFlow()
                .catch { Timber.e(it) }
                .collectLatest {
                    when (it.identity) {
                        0 -> identityVerified = false
                        1 -> identityVerified = true
                        2 -> identityVerified = true
                    }
                }
        }
    }

    /**
     * If the selected currency is listed, UiStateUpdater rebuilds the state from that entry.
     * Otherwise borrowing is marked unsupported, which hides auto-borrow and keeps
     * transferBalances from forcing it.
     */
    fun getNtsCurrencies() {
        viewModelScope.launch {
            NTSCurrencyManager.observeCurrencies(ntsCurrencyManager)
                .asFlow()
                .catch { Timber.i(it) }
                .collectLatest { currencies ->
                    val nts = currencies.firstOrNull { it.currencyName == state.value.currencyCode }
                    if (nts != null) {
                        updateState { UiStateUpdater(nts, 1)(it) as UiState }
                    } else {
                        updateState { it.copy(currencySupportBorrow = false) }
                    }
                }
        }
    }

    /**
     * Looks up the rate keyed by the selected currency. Without an entry, the previous rate is
     * kept.
     */
    fun getSpotBorrowRate() {
        viewModelScope.launch {
            ntsRepository.getEarnRewards()
                .rx2AsFlow()
                .catch { Timber.i(it) }
                .collectLatest {
                    val borrowRate = it[state.value.currencyCode]
                    if (borrowRate != null) {
                        updateState { it.copy(spotBorrowRate = borrowRate) }
                    }
                }
        }
    }

    /**
     * Sends in its own coroutine, so the transfer's collect does not wait for the channel to take
     * the amount.
     */
    fun sendEvent(amount: String) {
        viewModelScope.launch {
            transferEventManager.eventChannel.send(amount)
        }
    }

    fun streamCustomer() {
        viewModelScope.launch {
            // The manager passes on present customers only.
            val customerFlowable = customerManager.observeCustomer()
            // distinctUntilChanged skips a customer equal to the previous one, so unchanged
            // repeats cause no state update.
            customerFlowable.asFlow()
                .distinctUntilChanged()
                .collectLatest { optionalCustomer ->
                    val customer: Customer? = optionalCustomer
                    // True only when the flag equals "1". A missing customer, status or flag gives
                    // false.
                    crossMarginEnabled =
                        customer?.businessesStatus?.enableSpotCrossMargin.equals("1")
                    // The state is replaced by what UiStateUpdater returns for this customer, cast
                    // back to UiState.
                    updateState { UiStateUpdater(optionalCustomer, 3)(it) as UiState }
                }
        }
    }
}
