/*
 * Backs the spot wallet page by merging the asset manager's currency, rate, ticker and balance
 * flows, the wallet's amount visibility and the customer record into one immutable UiState held in
 * mutableState. Collectors started from the two init blocks run for the view model's lifetime.
 * They call updateCurrencyValues, which converts the total and margin figures into the selected
 * currency, and updateSpotItems, which rebuilds the filtered coin list. refresh asks the asset
 * manager to reload, clears stopRefresh and calls loadData; the next list rebuild sets stopRefresh
 * back to true. Preferences persist the margin wallet mode and seed the auto-earn switch, and
 * one-off messages leave through rendezvous channels.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BlockchainStaking
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.OpenMarginError
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import timber.log.Timber
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch

/**
 * Constructor parameters not declared val are copied into the same-named properties by the first
 * init block; sharedPreferences, publicMarketsManager and sessionManager are properties directly.
 */
class WalletSpotNewViewModel(
    application: Application,
    val sharedPreferences: SharedPreferences,
    assetsManager: AssetsManager,
    crossMarginManager: CrossMarginManager,
    ntsCurrencyManager: NTSCurrencyManager,
    customerManager: CustomerManager,
    newTradeSystemRepository: NewTradeSystemRepository,
    permissionManager: PermissionManager,
    val publicMarketsManager: PublicMarketsManager,
    val sessionManager: SessionManager,
    spotEarnManager: SpotEarnManager,
    walletManager: WalletV2Manager
) : BaseViewModel<WalletSpotNewViewModel.UiState>(
    application
) {

    /**
     * These managers have no initializer and are assigned in the first init block, before
     * launchDataCollectors starts coroutines that read them.
     */
    val walletManager: WalletV2Manager
    val assetsManager: AssetsManager
    val crossMarginManager: CrossMarginManager
    private val customerManager: CustomerManager
    val ntsCurrencyManager: com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
    val permissionManager: com.velrivex.poloniex.domain.permission.PermissionManager
    /**
     * The spot total that updateCurrencyValues multiplies by the selected currency's rate; while
     * it is null the product is null and that null is what reaches the formatter.
     */
    internal var totalBalance: BigDecimal? = null
    val newTradeSystemRepository: NewTradeSystemRepository
    val spotEarnManager: SpotEarnManager
    /**
     * Channel() is a rendezvous channel, so a send suspends until a collector of eventFlow takes
     * the element.
     */
    val eventChannel: Channel<Any> = Channel()
    /**
     * receiveAsFlow hands each element to exactly one collector, so two collectors split the
     * events rather than both seeing them.
     */
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()
    /**
     * The same flow object as eventFlow, exposed under a second name.
     */
    val event: Flow<Any> get() = eventFlow

    /** Carries the auto-earn switch state the server confirmed; true opens the switch dialog. */
    val actionChannel: Channel<Boolean> = Channel()
    /**
     * Like eventFlow, each value goes to one collector only.
     */
    val actionFlow: Flow<Boolean> = actionChannel.receiveAsFlow()

    /**
     * Runs after the property initializers above and before the second init block;
     * launchDataCollectors comes last because its coroutines read the fields assigned here.
     */
    init {
        this.walletManager = walletManager
        this.assetsManager = assetsManager
        this.crossMarginManager = crossMarginManager
        this.customerManager = customerManager
        this.newTradeSystemRepository = newTradeSystemRepository
        this.spotEarnManager = spotEarnManager
        this.ntsCurrencyManager = ntsCurrencyManager
        this.permissionManager = permissionManager

        launchDataCollectors()
    }

    /**
     * Each call launches six more coroutines, so calling it again after init doubles every
     * recalculation.
     */
    fun launchDataCollectors() {
        viewModelScope.launch {
            // A change of selected currency both recomputes the totals and rebuilds the list;
            // collectSelectedCurrency reacts to the same flow in a separate coroutine.
            assetsManager.selectedCurrencyFlow.collect {
                updateCurrencyValues()
                updateSpotItems(null)
            }
        }
        viewModelScope.launch {
            // Rates and tickers only change the converted totals here; list rows pick up the new
            // rate on their next rebuild.
            assetsManager.exchangeRatesFlow.collect {
                updateCurrencyValues()
            }
        }
        viewModelScope.launch {
            assetsManager.symbolTickersFlow.collect {
                updateCurrencyValues()
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged keeps unrelated state updates, including the one
            // updateSpotItems itself makes, from rebuilding the list; only a new filter text gets
            // through.
            state.map { it.editTextFilter }.distinctUntilChanged().collect {
                updateSpotItems(null)
            }
        }
        viewModelScope.launch {
            // Toggling hide0Balances switches the list between the non-zero rows alone and both
            // stored lists.
            state.map { it.hide0Balances }.distinctUntilChanged().collect {
                updateSpotItems(null)
            }
        }
        viewModelScope.launch {
            // The spot account that refresh fetches: its total, debt and margin figures
            assetsManager.spotBalanceFlow.filterNotNull().collect { handleSpotBalance(it) }
        }
    }

    // Each source is observed in its own coroutine for the lifetime of the view model.
    init {
        viewModelScope.launch { collectSpotCurrency() }
        viewModelScope.launch { collectSelectedCurrency() }
        viewModelScope.launch { collectShowAmount() }
        viewModelScope.launch { collectShowAmountOnce() }
        viewModelScope.launch { observeCustomer() }
    }

    /**
     * Copies each currencyFlow value into UiState.currency and logs it; nothing is recalculated
     * here.
     */
    private suspend fun collectSpotCurrency() {
        assetsManager.currencyFlow
                .collect { spotCurrency ->
                    Timber.d("spot currency = $spotCurrency")
                    mutableState.update { it.copy(currency = spotCurrency) }
                }
    }

    /**
     * Stores the selected code in state, recomputes totals, then calls updateSpotItems(true),
     * which only sets updateList and leaves the rows alone; the rebuild comes from the collector
     * in launchDataCollectors, and the two coroutines may run in either order.
     */
    private suspend fun collectSelectedCurrency() {
        assetsManager.selectedCurrencyFlow
                .collect { selectedCurrency ->
                    mutableState.update {
                        // update may run its lambda more than once when the state changes
                        // concurrently, so this log line can repeat.
                        Timber.d("selectCurrency = $selectedCurrency")
                        it.copy(selectedCurrency = selectedCurrency)
                    }
                    updateCurrencyValues()
                    updateSpotItems(true)
                }
    }

    /**
     * Mirrors the wallet's visibility setting into showAmount, which drives showSensitiveInfo and
     * hideTvBalance.
     */
    private suspend fun collectShowAmount() {
        walletManager.amountVisibilityState
                .collect { showAmount ->
                    mutableState.update { it.copy(showAmount = showAmount) }
                }
    }

    private suspend fun collectShowAmountOnce() {
        walletManager.amountVisibilityState
                .collect { showAmount ->
                    mutableState.update { it.copy(showAmount = showAmount) }
                }
    }

    private suspend fun observeCustomer() {
        // Publisher errors are only logged, and that ends this flow, so later customer updates are
        // not applied.
        customerManager.observeCustomer()
                .distinctUntilChanged()
                .asFlow()
                .catch { e -> Timber.e(e.message) }
                .collectLatest { customer ->
                    mutableState.update {
                        // A missing businessesStatus or any value other than "1" leaves cross
                        // margin off; kycLevel becomes null when kycInfo is missing.
                        it.copy(
                                enableSpotCrossMargin = customer.businessesStatus?.enableSpotCrossMargin == "1",
                                kycLevel = customer.kycInfo?.kycLevel,
                        )
                    }
                }
    }

    /**
     * Builds one list row for a coin from its asset and the lookup lists passed in; the dark-theme
     * preference is read again for every row.
     */
    internal fun createSpotItemBean(
        asset: SpotCurrencyAsset,
        code: String,
        name: String,
        balanceValue: String,
        showAmount: Boolean,
        balance: String,
        highlighted: Boolean,
        stakingEnabled: Boolean,
        staking: BlockchainStaking?,
        ntsCurrencies: List<NtsCurrency>,
        earnProducts: List<SpotEarnProduct>,
        marginMode: Boolean
    ): SpotItemBean {
        // Matched by exact currency name; a code with no NtsCurrency entry counts as not
        // supporting collateral, so showMargin stays false for it even in margin mode.
        val currency = ntsCurrencies.firstOrNull { it.currencyName == code }
        val supportCollateral = currency?.supportCollateral ?: false
        // hasEarnProduct counts any matching entry, but the best rate is searched only in the
        // first matching entry's productList.
        val hasEarnProduct = earnProducts.any { it.currencyName == code }
        val earnRate: String?
        val earnProductTag: String?
        val earnProductId: String?
        if (hasEarnProduct) {
            // Pick the earn product item with the highest rate for this currency
            val bestItem: SpotEarnProductItem? = earnProducts
                .firstOrNull { it.currencyName == code }
                ?.productList
                ?.maxByOrNull { BigDecimal(it.rate) }
            // Rates are compared as BigDecimal, so "12" beats "9.5", where a string comparison
            // would not; a rate that is not a number throws NumberFormatException. With an empty
            // productList bestItem is null, so all three earn fields stay null while showEarn is
            // still true.
            earnRate = bestItem?.rate
            earnProductTag = bestItem?.productTag
            earnProductId = bestItem?.productId
        } else {
            earnRate = null
            earnProductTag = null
            earnProductId = null
        }
        // A coin of the account's own list is not frozen; a delisted one takes no deposits.
        return SpotItemBean(
            tickerIcon = null,
            hexColor = null,
            isDarkTheme = sharedPreferences.isDarkThemeEnabled(),
            code = code,
            name = name,
            isFrozen = false,
            showAmount = showAmount,
            canDeposit = !highlighted,
            stakingAprPercentages = staking,
            hasBorrowed = asset.hasDebt,
            showMargin = marginMode && supportCollateral,
            showEarn = hasEarnProduct,
            asset = asset,
            delisted = highlighted,
            earnRate = earnRate,
            earnProductTag = earnProductTag,
            earnProductId = earnProductId
        )
    }

    /**
     * Reads the selected code and the rates from the flows' current values, not from the emission
     * that triggered the call. USDT and BTC are priced from symbol tickers through
     * getInversePrice, and every other code from exchange rates through getFiatUsdRate.
     */
    internal fun updateCurrencyValues() {
        val selectedCurrency: String = assetsManager.selectedCurrencyFlow.value
        // The test is case-sensitive: "EUR" takes this branch, "USDT" or "BTC" the else branch.
        if (selectedCurrency != "USDT" && selectedCurrency != "BTC") {
            val rate = com.velrivex.poloniex.domain.utils.PriceUtils.getFiatUsdRate(
                selectedCurrency, assetsManager.exchangeRatesFlow.value
            )
            mutableState.update {
                it.copy(
                    spotAssets = MoneyFormatter.formatCrypto(
                        getApplication<Application>(), totalBalance?.multiply(rate), 2, 2, true, false
                    )
                )
            }
            // In this branch the margin rows use the selected currency, the same as the total.
            val overview = state.value.spotAccountOverview
            // Margin rows stay untouched until an overview is in state. It is read after the total
            // is updated, as a fresh snapshot, and each margin string is parsed with BigDecimal,
            // so a non-numeric value throws.
            if (overview != null) {
                mutableState.update {
                    it.copy(
                        tvAllStr = FormatUtils.formatSignedCurrency(
                            BigDecimal(overview.totalMargin).multiply(rate).toDouble(), selectedCurrency, false
                        ),
                        tvAvailableStr = FormatUtils.formatSignedCurrency(
                            BigDecimal(overview.freeMargin).multiply(rate).toDouble(), selectedCurrency, false
                        ),
                        tvKeepStr = FormatUtils.formatSignedCurrency(
                            BigDecimal(overview.maintenanceMargin).multiply(rate).toDouble(),
                            selectedCurrency,
                            false
                        ),
                        tvDebtStr = FormatUtils.formatSignedCurrency(
                            BigDecimal(overview.totalBorrowed).multiply(rate).toDouble(), selectedCurrency, false
                        ),
                        tvLeverageStr = "${overview.leverage}x",
                        usdtRate = rate
                    )
                }
            }
        } else {
            // Same rows as the fiat branch, but formatWithCurrency gets the BigDecimal product
            // directly.
            val rate = com.velrivex.poloniex.domain.utils.PriceUtils.getInversePrice(
                selectedCurrency, assetsManager.symbolTickersFlow.value
            )
            mutableState.update {
                it.copy(
                    spotAssets = MoneyFormatter.formatCrypto(
                        getApplication<Application>(), totalBalance?.multiply(rate), 2, 8, true, false
                    )
                )
            }
            val overview = state.value.spotAccountOverview
            if (overview != null) {
                // usdtRate keeps the rate used for these rows, and leverage is shown with an x
                // suffix, so 5 becomes "5x".
                mutableState.update {
                    it.copy(
                        tvAllStr = MoneyFormatter.formatWithCurrency(
                            BigDecimal(overview.totalMargin).multiply(rate), selectedCurrency
                        ),
                        tvAvailableStr = MoneyFormatter.formatWithCurrency(
                            BigDecimal(overview.freeMargin).multiply(rate), selectedCurrency
                        ),
                        tvKeepStr = MoneyFormatter.formatWithCurrency(
                            BigDecimal(overview.maintenanceMargin).multiply(rate), selectedCurrency
                        ),
                        tvDebtStr = MoneyFormatter.formatWithCurrency(
                            BigDecimal(overview.totalBorrowed).multiply(rate), selectedCurrency
                        ),
                        tvLeverageStr = "${overview.leverage}x",
                        usdtRate = rate
                    )
                }
            }
        }
    }

    /**
     * Both switches start from their stored preference values, false when unset. loadingData
     * starts true, and only updateSpotItems with a non-true flag clears it; showAmount starts true
     * until the visibility flow says otherwise.
     */
    override fun defaultUiState(): UiState {
        val enableEarnAutoSwitch = sharedPreferences.getBoolean("auto_earn_state_switch", false)
        return UiState(
            spotAssets = null,
            currency = null,
            selectedCurrency = null,
            stopRefresh = false,
            showAmount = true,
            marginLendingAgreed = false,
            switchMarginWalletMode = sharedPreferences.getBoolean("margin_wallet_mode_switch", false),
            openMarginError = OpenMarginError.NONE,
            hasDebt = false,
            radio = null,
            tvAllStr = null,
            tvAvailableStr = null,
            tvKeepStr = null,
            tvDebtStr = null,
            tvLeverageStr = null,
            enableEarnAutoSwitch = enableEarnAutoSwitch,
            spotAccountOverview = null,
            usdtRate = BigDecimal.ZERO,
            spotFilteredItems = null,
            hide0Balances = false,
            itemAssertsList = emptyList(),
            itemEmptyBalanceList = emptyList(),
            editTextFilter = "",
            loadingData = true,
            updateList = null,
            showLiquidatingView = null,
            kycLevel = null
        )
    }

    /**
     * Each step launches its own coroutine, so the switch read and the recalculation are not
     * ordered against each other.
     */
    fun loadData() {
        checkEarnAutoSubscribeSwitch()
        combineData()
    }

    private fun checkEarnAutoSubscribeSwitch() {
        viewModelScope.launch {
            // The switch is only re-read from preferences; nothing shown here writes this key.
            val enabled = sharedPreferences.getBoolean("auto_earn_state_switch", false)
            mutableState.update {
                it.copy(enableEarnAutoSwitch = enabled)
            }
        }
    }

    /**
     * updateCurrencyValues runs first, so the totals are current when updateSpotItems(null)
     * publishes the list and sets stopRefresh.
     */
    private fun combineData() {
        viewModelScope.launch {
            updateCurrencyValues()
            updateSpotItems(null)
        }
    }

    /** Asks for the trade-redemption permission; the answer is not reported back. */
    fun openRedemption(open: Boolean) {
        // Errors are swallowed by the empty catch and every emitted value is discarded.
        viewModelScope.launch {
            permissionManager.checkTradeRedemptionPermission(open).asFlow()
                .catch { }
                .collect { }
        }
    }

    /**
     * Sends a Pair of code and message, either of which may be null; the launched coroutine waits
     * on the rendezvous channel until some collector of event receives it.
     */
    fun sendToastError(code: Int?, msg: String?) {
        viewModelScope.launch {
            eventChannel.send(Pair(code, msg))
        }
    }

    /**
     * Rebuilds the visible list from the two stored lists. With updateList true it only records
     * the flag; with null or false it publishes the filtered rows, clears loadingData and sets
     * stopRefresh.
     */
    fun updateSpotItems(updateList: Boolean?) {
        val selectedCurrency = assetsManager.selectedCurrencyFlow
        val selectedCurrencyValue: String = selectedCurrency.value
        // The same rate choice as updateCurrencyValues, written with the test reversed.
        val usdtRate: BigDecimal = if (selectedCurrencyValue == "USDT" || selectedCurrencyValue == "BTC") {
            com.velrivex.poloniex.domain.utils.PriceUtils.getInversePrice(
                selectedCurrency.value, assetsManager.symbolTickersFlow.value
            )
        } else {
            com.velrivex.poloniex.domain.utils.PriceUtils.getFiatUsdRate(
                selectedCurrency.value, assetsManager.exchangeRatesFlow.value
            )
        }
        val originList: List<SpotItemBean>
        // apply mutates each bean in place and returns it, so the beans stored in state receive
        // the new rate and currency even when updateList is true and the built list is dropped.
        if (state.value.hide0Balances) {
            originList = state.value.itemAssertsList.map {
                it.apply {
                    this.rate = usdtRate
                    this.selectCurrency = selectedCurrency.value
                }
            }
        } else {
            // Non-zero rows come first, then the empty ones, and filtering keeps that order.
            originList = (state.value.itemAssertsList + state.value.itemEmptyBalanceList).map {
                it.apply {
                    this.rate = usdtRate
                    this.selectCurrency = selectedCurrency.value
                }
            }
        }

        // The match is a case-sensitive substring of code or name: "BT" keeps "BTC", "bt" does
        // not, and an empty filter keeps every row.
        val filterList: List<SpotItemBean> = originList.filter {
            state.value.editTextFilter.isEmpty() || it.code.contains(state.value.editTextFilter) || it.name.contains(
                state.value.editTextFilter
            )
        }

        if (updateList == true) {
            mutableState.update {
                it.copy(
                    updateList = updateList
                )
            }
        } else {
            // Setting stopRefresh true ends the refresh that refresh started by setting it false.
            mutableState.update {
                it.copy(
                    spotFilteredItems = filterList,
                    loadingData = false,
                    stopRefresh = true,
                    updateList = updateList
                )
            }
        }

    }

    /**
     * State changes first, then the value is stored under the key defaultUiState reads, so the
     * mode carries over to a new view model; apply writes asynchronously.
     */
    fun setMarginWalletMode(isOn: Boolean) {
        mutableState.update {
            it.copy(switchMarginWalletMode = isOn)
        }
        sharedPreferences.edit().putBoolean(
            "margin_wallet_mode_switch", isOn
        ).apply()
    }

    /** Refreshes the page once when its view starts. */
    suspend fun refreshActor() = refresh()

    /** Filters the list by [text]; the filter collector rebuilds it. */
    fun searchNewData(text: String) {
        mutableState.update { it.copy(editTextFilter = text) }
    }

    /**
     * Only a reload is requested; its results come back through the manager's flows and the
     * collectors. stopRefresh is cleared before loadData so that the later rebuild can set it
     * again.
     */
    fun refresh() {
        assetsManager.refresh()
        mutableState.update {
            it.copy(stopRefresh = false)
        }
        loadData()
    }

    /**
     * Immutable snapshot published through mutableState; every change in this class goes through
     * copy inside update. Fields with defaults are not set by defaultUiState and keep those
     * defaults until copied.
     */
    data class UiState(
        val spotAssets: String?,
        val currency: String?,
        val selectedCurrency: String?,
        val stopRefresh: Boolean,
        val showAmount: Boolean,
        val marginLendingAgreed: Boolean,
        val switchMarginWalletMode: Boolean,
        val openMarginError: OpenMarginError,
        val hasDebt: Boolean,
        val radio: Int?,
        val tvAllStr: String?,
        val tvAvailableStr: String?,
        val tvKeepStr: String?,
        val tvDebtStr: String?,
        val tvLeverageStr: String?,
        val enableEarnAutoSwitch: Boolean,
        val spotAccountOverview: SpotAccountOverview?,
        val usdtRate: BigDecimal,
        val spotFilteredItems: List<SpotItemBean>?,
        val hide0Balances: Boolean,
        val itemAssertsList: List<SpotItemBean>,
        val itemEmptyBalanceList: List<SpotItemBean>,
        val hide0BalancesChecked: Boolean = false,
        val editTextFilter: String,
        val loadingData: Boolean,
        val updateList: Boolean?,
        val showLiquidatingView: Boolean?,
        val kycLevel: String?,
        val enableSpotCrossMargin: Boolean = false,
        val estimatedTotalValueInBTC: String? = null,
        val showSmallBalanceSwitch: Boolean = true,
        val assetsStatus: String? = null,
        val marginStatus: String? = null,
        val earnStatus: String? = null,
        val identifyVerificationStatus: String? = null,
        val isIdentify: Boolean = false,
        val sortOrder: String? = null,
        val balanceFilter: String? = null,
        val currencyFilter: String? = null,
        val showCurrencyHint: Boolean = true,
    ) {
        // The page reads these fields under the names below.
        val loadingStateNew: WalletSpotState.LoadingState
            get() = if (loadingData) WalletSpotState.LoadingState.Loading else WalletSpotState.LoadingState.Loaded
        val estimatedTotalValue: String? get() = spotAssets
        // Empty until the first rebuild publishes spotFilteredItems.
        val items: List<SpotItemBean> get() = spotFilteredItems.orEmpty()
        val hideSmallBalances: Boolean get() = hide0Balances
        val showSensitiveInfo: Boolean get() = showAmount
        // Always the inverse of showAmount, while showSensitiveInfo equals it.
        val hideTvBalance: Boolean get() = !showAmount
        val showLoadingView: Boolean get() = loadingData
        val searchText: String get() = editTextFilter
    }

    sealed class Event {
        data class OnError(val type: String) : Event()
    }

}
