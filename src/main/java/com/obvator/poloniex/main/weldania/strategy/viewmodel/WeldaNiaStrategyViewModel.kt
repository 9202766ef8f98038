/*
 * Holds the state and actions behind a grid-strategy screen. The UI writes inputs such as prices,
 * grid count and amounts into mutable properties, then calls the load, refresh and set methods.
 * These launch coroutines in viewModelScope that turn repository and manager streams into flows
 * and copy each result into the single UiState. Failures are either dropped or turned into
 * ToastError effects, while one-shot results such as the per-order amount and a successful
 * creation go out through effectChannel. Call order matters: refreshGridBalances does nothing
 * until loadSession has set haveLogin to true, most fetches return early until setSymbolInfo has
 * stored a pair, and updateBorrowSupport reads the ntsCurrencies list that streamNtsCurrency
 * fills.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.GridAiParameter
import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.reactive.asFlow
import com.obvator.poloniex.main.weldania.strategy.viewmodel.loadUserProfile as collectUserProfile
import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.CoroutineScope

class WeldaNiaStrategyViewModel @Inject constructor(
    application: Application,
    internal val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val sessionManager: SessionManager,
    val customerManager: CustomerManager,
    val ntsCurrencyManager: NTSCurrencyManager,
) : BaseViewModel<WeldaNiaStrategyViewModel.UiState>(application) {

    // ---------- state ----------

    /**
     * Snapshot of strategy UI state, exposed via a single [kotlinx.coroutines.flow.StateFlow].
     *
     * @property haveLogin whether the user is authenticated (drives balance fetching)
     * @property aiParameter AI-suggested grid parameters
     * @property spotFeeRateInfo spot fee-rate details
     * @property minInvestAmountMap minimum investment amounts
     * @property gridCurrencyBalance quote/base currency balance info for the grid
     * @property symbolInfo currently selected trading pair metadata, or null if unset
     * @property quoteCurrencySupportMargin whether the quote currency supports borrowing when
     *                                      margin mode is enabled
     * @property baseCurrencySupportMargin whether the base currency supports borrowing when
     *                                      margin mode is enabled
     */
    data class UiState(
        val haveLogin: Boolean?,
        val aiParameter: GridAiParameter?,
        val spotFeeRateInfo: SpotFeeRateInfo?,
        val minInvestAmountMap: Map<*, *>?,
        val gridCurrencyBalance: GridCurrencyBalance?,
        val symbolInfo: SymbolInfo?,
        val quoteCurrencySupportMargin: Boolean?,
        val baseCurrencySupportMargin: Boolean?,
    )

    /**
     * Every field starts as null, meaning not yet loaded. A null haveLogin blocks
     * refreshGridBalances exactly as false does.
     */
    override fun defaultUiState(): UiState = UiState(
        haveLogin = null,
        aiParameter = null,
        spotFeeRateInfo = null,
        minInvestAmountMap = null,
        gridCurrencyBalance = null,
        symbolInfo = null,
        quoteCurrencySupportMargin = null,
        baseCurrencySupportMargin = null,
    )

    // ---------- user state ----------

    /** Whether spot grid uses AI-suggested parameters. */
    var useAiParams: Boolean = true

    /** Whether margin trading is enabled on the current pair. */
    var marginEnabled: Boolean = false

    /**
     * Both inputs are passed to the repository as raw strings, exactly as typed, with no parsing
     * here.
     */
    var amountInput: String = "0"
    var priceInput: String = "0"

    /**
     * Passed unchanged to the min-invest and per-order requests.
     */
    var amountPrecision: Int = 2

    /** Which grid currency balances to fetch: [BALANCE_QUOTE], [BALANCE_BASE], or both for any other value. */
    var balanceMode: Int = BALANCE_QUOTE
        /**
         * Only setBalanceMode writes this, so every mode change also triggers the follow-up
         * refreshes.
         */
        private set

    /**
     * At their zero defaults these bounds, and gridCount at 0, make refreshMinInvestAmount return
     * before any request is made.
     */
    var minPrice: BigDecimal = BigDecimal.ZERO
    var maxPrice: BigDecimal = BigDecimal.ZERO
    var gridCount: Int = 0
    var symbolInfo: SymbolInfo? = null
        /**
         * Written only through setSymbolInfo, which also pushes the pair into UiState and starts
         * the dependent fetches.
         */
        private set
    /**
     * Plain list whose contents are replaced wholesale by the currency collectors and read by
     * updateBorrowSupport.
     */
    val ntsCurrencies = ArrayList<NtsCurrency>()

    // ---------- effects ----------

    // One-shot side effects delivered through a rendezvous Channel.
    internal val effectChannel = Channel<StrategyEffect>()
    /**
     * receiveAsFlow hands each effect to just one collector. Because the channel is rendezvous,
     * send suspends the producing coroutine until the UI receives the effect.
     */
    val effects: Flow<StrategyEffect> = effectChannel.receiveAsFlow()

    // ---------- refresh ----------

    /** Re-fetches grid currency balances according to the current [balanceMode]. */
    fun refreshGridBalances() {
        // haveLogin is only ever set by fetchSession, so loadSession must already have emitted a
        // signed-in session.
        if (mutableState.value.haveLogin != true) return
        when (balanceMode) {
            BALANCE_QUOTE -> fetchGridCurrencyBalance(isQuote = true)
            BALANCE_BASE -> fetchGridCurrencyBalance(isQuote = false)
            else -> {
                // With any mode other than quote or base, both requests run. Both write the same
                // gridCurrencyBalance field, so whichever result arrives last is the one kept.
                fetchGridCurrencyBalance(isQuote = true)
                fetchGridCurrencyBalance(isQuote = false)
            }
        }
    }

    /**
     * Resolves the icon URL using the current dark-theme preference stored in sharedPreferences. A
     * null result becomes an empty string.
     */
    fun getMarketSymbol(coinCode: String): String =
        publicMarketsManager.getIconUrl(coinCode, sharedPreferences.isDarkThemeEnabled()).orEmpty()

    // ---------- fetch ----------

    fun fetchGridCurrencyBalance(isQuote: Boolean) {
        if (isQuote) {
            // Pair names and the price input are read before launching, so edits made while the
            // request is in flight do not change it. The quote request puts the quote name first
            // and sends priceInput.
            val quoteName = symbolInfo?.quoteCurrencyName.orEmpty()
            val baseName = symbolInfo?.baseCurrencyName.orEmpty()
            val price = priceInput
            viewModelScope.launch {
                newTradeSystemRepository.getPaymentHistory(quoteName, baseName, price)
                    .asFlow()
                    .catch {
                        toastError(it)
                    }
                    .collectLatest { balance ->
                        mutableState.update { it.copy(gridCurrencyBalance = balance) }
                    }
            }
        } else {
            // The base request reverses the name order and sends amountInput instead of the price.
            val baseName = symbolInfo?.baseCurrencyName.orEmpty()
            val quoteName = symbolInfo?.quoteCurrencyName.orEmpty()
            val quantity = amountInput
            viewModelScope.launch {
                newTradeSystemRepository.getPaymentHistory(baseName, quoteName, quantity)
                    .asFlow()
                    .catch {
                        toastError(it)
                    }
                    .collectLatest { balance ->
                        mutableState.update { it.copy(gridCurrencyBalance = balance) }
                    }
            }
        }
    }

    // ---------- logic ----------

    /**
     * Updates whether quote / base currencies support borrowing (margin).
     *
     * Both are reported as unsupported when margin mode is disabled for the current pair.
     */
    fun updateBorrowSupport() {
        // With margin disabled, both flags are forced to false whether or not a pair is set.
        if (!marginEnabled) {
            mutableState.update { it.copy(quoteCurrencySupportMargin = false, baseCurrencySupportMargin = false) }
            return
        }
        // With margin enabled but no pair set, the state is left untouched.
        val symbol = symbolInfo ?: return
        mutableState.update { state ->
            val quoteSupport = ntsCurrencies.firstOrNull {
                it.currencyName == symbol.quoteCurrencyName
            }?.supportBorrow ?: false
            val baseSupport = ntsCurrencies.firstOrNull {
                it.currencyName == symbol.baseCurrencyName
            }?.supportBorrow ?: false
            state.copy(quoteCurrencySupportMargin = quoteSupport, baseCurrencySupportMargin = baseSupport)
        }
    }

    fun setSymbolInfo(info: SymbolInfo?) {
        symbolInfo = info
        // A null pair clears the property but keeps the previous pair in UiState and starts no
        // fetch.
        if (info == null) return
        mutableState.update { it.copy(symbolInfo = info) }
        updateBorrowSupport()
        // The flag chooses between the two requests: AI parameters are loaded when it is set, and
        // fee-rate info otherwise.
        if (useAiParams) {
            fetchAiStrategyParams()
        } else {
            fetchSpotFeeRateInfo()
        }
    }

    private suspend fun fetchMinInvestAmount() {
        val symbol = symbolInfo?.symbol ?: return
        // balanceMode is part of this request, which is why setBalanceMode calls
        // refreshMinInvestAmount. Failures are swallowed, so the previous map stays in state.
        newTradeSystemRepository.queryOrderLogs(
            symbol, amountPrecision, balanceMode, gridCount, minPrice.toPlainString(), maxPrice.toPlainString()
        ).asFlow()
            .catch { }
            .collectLatest { result ->
                mutableState.update { it.copy(minInvestAmountMap = result) }
            }
    }

    private fun fetchAiStrategyParams() {
        viewModelScope.launch {
            // If no pair is set, the coroutine finishes without doing anything.
            symbolInfo?.let { info ->
                newTradeSystemRepository.fetchMarketDepth(info.symbol)
                    .asFlow()
                    .catch { }
                    .collectLatest { aiParameter ->
                        mutableState.update { it.copy(aiParameter = aiParameter) }
                    }
            }
        }
    }

    /**
     * Worked case: gridCount 10, minPrice 100, maxPrice 200 and grid limits 50 to 500 pass every
     * guard and start a fetch. gridCount 1 or 151 passes the guards but fails the range check, so
     * nothing is fetched.
     */
    fun refreshMinInvestAmount() {
        // Guard: no grids.
        if (gridCount <= 0) return
        // Guard: price bounds are zero.
        if (minPrice <= BigDecimal.ZERO || maxPrice <= BigDecimal.ZERO) return
        // Guard: min price below grid minimum price.
        if (minPrice.toDouble() < (symbolInfo?.grid?.gridMinPrice.decimalOrDefault("0").toDouble())) return
        // Guard: max price above grid maximum price.
        if (maxPrice.toDouble() > (symbolInfo?.grid?.gridMaxPrice.decimalOrDefault("0").toDouble())) return
        // Guard: max price is not strictly greater than min price.
        if (maxPrice.toDouble() <= minPrice.toDouble()) return

        // Only counts from MIN_GRIDS_COUNT through MAX_GRIDS_COUNT, both inclusive, trigger a fetch.
        if (gridCount in MIN_GRIDS_COUNT..MAX_GRIDS_COUNT) {
            viewModelScope.launch { fetchMinInvestAmount() }
        }
    }

    /**
     * The launched coroutine is cancelled together with viewModelScope when the ViewModel is
     * cleared.
     */
    fun loadUserProfile() {
        viewModelScope.launch {
            fetchUserProfile()
        }
    }

    fun loadPerOrderAmount() {
        viewModelScope.launch {
            fetchPerOrderAmount()
        }
    }

    /**
     * Each call starts another collector that lives as long as viewModelScope.
     */
    fun loadSession() {
        viewModelScope.launch {
            fetchSession()
        }
    }

    private fun fetchSpotFeeRateInfo() {
        viewModelScope.launch {
            newTradeSystemRepository.getApiPermissions()
                .asFlow()
                .catch { }
                .collectLatest {
                    // Stores the result as spotFeeRateInfo. Errors are dropped, so the field can
                    // stay null.
                    mutableState.update { uiState ->
                        uiState.copy(spotFeeRateInfo = it)
                    }
                }
        }
    }

    private suspend fun fetchSession() {
        sessionManager.observeSession().asFlow().catch { }.collectLatest {
            // Each session emission overwrites haveLogin, so it follows sign-in and sign-out for
            // as long as the collector runs.
            val login = it.isFullySignedIn
            mutableState.update { uiState -> uiState.copy(haveLogin = login) }
        }
    }

    private suspend fun fetchPerOrderAmount() {
        // Without a pair, no request is made and no dialog effect is sent.
        val symbol = symbolInfo?.symbol ?: return
        newTradeSystemRepository.placeStopOrder(
            symbol, amountPrecision, gridCount, minPrice.toPlainString(), maxPrice.toPlainString(), priceInput, amountInput
        ).asFlow()
            .catch {
                toastError(it)
            }
            .collectLatest { effectChannel.send(StrategyEffect.CreateGridDialog(it.perOrderAmount)) }
    }

    fun streamNtsCurrency() {
        viewModelScope.launch {
            collectNtsCurrency()
        }
    }

    fun setBalanceMode(mode: Int) {
        // The mode is stored first because both refreshes below read balanceMode.
        balanceMode = mode
        refreshMinInvestAmount()
        refreshGridBalances()
    }

    private suspend fun toastError(error: Throwable) {
        // ApiException supplies errorMsg and other throwables supply message. A null value becomes
        // an empty string.
        val message = if (error is ApiException) error.errorMsg.orEmpty() else error.message.orEmpty()
        effectChannel.send(StrategyEffect.ToastError(message = message))
    }

    private suspend fun collectNtsCurrency() {
        NTSCurrencyManager.observeCurrencies(ntsCurrencyManager).asFlow()
            .catch { }
            .collectLatest {
                // Clearing and then adding replaces the whole contents, so the list always mirrors
                // the latest emission.
                ntsCurrencies.clear()
                ntsCurrencies.addAll(it)
            }
    }

    private suspend fun fetchUserProfile() {
        // Calls the package-level loadUserProfile through its import alias rather than the member
        // of the same name, so this does not recurse.
        collectUserProfile()
    }

    fun createStrategy(confirmItem: GridOrderConfirmItem) {
        viewModelScope.launch {
            // The optional trigger, take-profit and stop-loss prices are passed as null when
            // absent.
            newTradeSystemRepository.placeOcoOrder(
                confirmItem.symbolInfo.symbol,
                confirmItem.mode,
                confirmItem.gridNum,
                confirmItem.minPrice.toPlainString(),
                confirmItem.maxPrice.toPlainString(),
                confirmItem.baseInvestmentAmount.toPlainString(),
                confirmItem.quoteInvestmentAmount.toPlainString(),
                confirmItem.triggerPrice?.toPlainString(),
                confirmItem.takeProfitPrice?.toPlainString(),
                confirmItem.stopLossPrice?.toPlainString(),
                confirmItem.sellBaseOnTerminated,
            ).asFlow()
                .catch {
                    // The loading dialog is hidden on both the failure and the success path before
                    // the effect is sent.
                    hideLoadingDialog()
                    toastError(it)
                }
                .collectLatest {
                    hideLoadingDialog()
                    effectChannel.send(StrategyEffect.CreateGridSuccess)
                }
        }
    }

    companion object {
        /**
         * Inclusive bounds for the grid counts that refreshMinInvestAmount will send.
         */
        private const val MIN_GRIDS_COUNT = 2
        private const val MAX_GRIDS_COUNT = 150

        /** Show quote currency balance only. */
        const val BALANCE_QUOTE = 1

        /** Show base currency balance only. */
        private const val BALANCE_BASE = 2
    }
}

/**
 * Does the same work as collectNtsCurrency, but on a scope supplied by the caller and with the
 * stream routed through SdkHelpers.toMainThreadFlow. Errors are ignored.
 */
internal fun WeldaNiaStrategyViewModel.streamNtsCurrency(
    scope: CoroutineScope
) = scope.launch {
    SdkHelpers.toMainThreadFlow(NTSCurrencyManager.observeCurrencies(ntsCurrencyManager), "observeOn(...)")
        .catch { }
        .collectLatest { newData ->
            ntsCurrencies.clear()
            ntsCurrencies.addAll(newData)
        }
}
