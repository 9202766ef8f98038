/*
 * Holds the state of the futures wallet page and turns a futures balance into detail rows, a
 * formatted total and navigation routes. On start it collects the trade config to fill in the APR.
 * It also collects the selected currency and rebuilds the rows and the total each time that
 * currency changes. Both rebuilds read the public kuMexBalance and estimatedValue fields at call
 * time, so those must be assigned before getBalance or refresh for their values to appear. Click
 * handlers send route strings into a buffered channel that the page reads as the navigation flow.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.math.BigDecimal

class WalletFutureNewViewModel(
    application: Application,
    val futureManager: FutureManager,
    val customerManager: CustomerManager,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val newCurrencyManager: NewCurrencyManager,
    val assetsManager: AssetsManager,
    val walletManager: WalletV2Manager,
    val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel<WalletFutureNewViewModel.UiState>(application) {

    /**
     * Added as the estimated-value row even while null, so the row is always present.
     */
    var estimatedValue: BigDecimal? = null
    /**
     * While null, only the estimated-value row is built and the total is formatted from a null
     * amount.
     */
    var kuMexBalance: KuMexBalance? = null

    init {
        viewModelScope.launch {
            // A failed config is only logged and ends this collection, so apr keeps its default of
            // null; each config that arrives replaces apr.
            newTradeSystemRepository.getTradeConfig().asFlow().catch { e: Throwable ->
                Timber.d("getGlobalInfo = $e")
            }.collect { bean ->
                mutableState.update { it.copy(apr = bean.apr) }
            }
        }
        viewModelScope.launch {
            // Every emission rebuilds both the rows and the total on the main dispatcher, so
            // picking a currency refreshes the page without a separate call.
            assetsManager.selectedCurrencyFlow.collect {
                withContext(Dispatchers.Main) {
                    updateBalanceViews()
                }
            }
        }
    }

    private fun updateBalanceViews() {
        updateDetailItems()
        updateTotalValue()
    }

    override fun defaultUiState(): UiState {
        // Positional defaults: no contract info, IP not disabled, refresh stopped, empty rows,
        // amounts shown, loading true and apr null.
        return UiState(null, false, null, true, null, null, null, listOf(), null, null, true, true, null)
    }

    fun getBalance() {
        viewModelScope.launch {
            updateDetailItems()
        }
        viewModelScope.launch {
            updateTotalValue()
        }
    }

    fun updateDetailItems() {
        val items = mutableListOf<WalletFutureDetailItem>()
        // Read once, so every row in this pass uses the same hidden or shown flag.
        val showAmount = mutableState.value.showAmount
        // Item types: 1 total balance, 2 available margin, 3 unrealised PNL, 4 estimated value
        kuMexBalance?.totalBalance()?.let {
            items += WalletFutureDetailItem(1, it, showAmount)
        }
        kuMexBalance?.availMgn?.let {
            items += WalletFutureDetailItem(2, it, showAmount)
        }
        // Only the first entry of details feeds the unrealised PNL row.
        kuMexBalance?.details?.firstOrNull()?.unRealisedPNL()?.let {
            items += WalletFutureDetailItem(3, it, showAmount)
        }
        // Appended last and unconditionally, so after the first update the row list is never empty
        // and isEmpty reads false.
        items += WalletFutureDetailItem(
            4,
            estimatedValue,
            showAmount
        )
        mutableState.update { it.copy(assertItemList = items) }
    }

    fun updateTotalValue() {
        val selectedCurrency = assetsManager.selectedCurrencyFlow.value
        val showAmount = mutableState.value.showAmount
        // USDT and BTC take an inverse price from the symbol tickers and pass 2 and 8 to the
        // formatter, while any other currency takes a fiat USD rate from the exchange rates and
        // passes 2 and 2.
        if (selectedCurrency == "USDT" || selectedCurrency == "BTC") {
            val stableCoins = PriceUtils.stableCoins
            val price = PriceUtils.getInversePrice(selectedCurrency, assetsManager.symbolTickersFlow.value)
            mutableState.update {
                it.copy(walletBalanceShow = MoneyFormatter.format(
                    getApplication<Application>(),
                    kuMexBalance?.totalBalance()?.multiply(price),
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    2, 8, false,
                    !showAmount))
            }
        } else {
            val stableCoins = PriceUtils.stableCoins
            val price = PriceUtils.getFiatUsdRate(
                selectedCurrency,
                assetsManager.exchangeRatesFlow.value)
            mutableState.update {
                it.copy(walletBalanceShow = MoneyFormatter.format(
                    getApplication<Application>(),
                    kuMexBalance?.totalBalance()?.multiply(price),
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    2, 2, false,
                    !showAmount))
            }
        }
    }

    /**
     * Setting stopRefresh to false here makes isRefreshing read true until something sets it back.
     */
    fun clearError() {
        mutableState.update {
            it.copy(
                ipDisable = false,
                stopRefresh = false,
                toastError = null)
        }
    }

    /** The page's name for [getBalance]. */
    fun fetchBalance() = getBalance()

    // In-app links the page opens; the page hands each one to its navigation manager.
    private val navigationChannel = Channel<String>(Channel.BUFFERED)
    /**
     * The buffer keeps routes sent before the page starts collecting, and each route goes to a
     * single collector; trySend ignores the result when the buffer is full.
     */
    val navigation: Flow<String> = navigationChannel.receiveAsFlow()

    fun onTransferClicked() { navigationChannel.trySend("transfers?to=future") }

    fun onHistoryClicked() { navigationChannel.trySend("activity/futures") }

    fun onTradeClicked() { navigationChannel.trySend("futures/trade") }

    fun onLoginClicked() { navigationChannel.trySend("login") }

    fun onDepositClicked() { navigationChannel.trySend("wallet/deposit") }

    // Nothing opens while the state has no extension link.
    fun onBannerClicked() {
        state.value.extensionLink?.let { navigationChannel.trySend(it) }
    }

    fun setWalletType(walletType: String) {
        // The page is not updated directly here; the selected-currency collector in init rebuilds
        // it when the new value is emitted.
        assetsManager.setSelectedCurrency(walletType)
    }

    fun refresh() {
        assetsManager.refresh()
        // Turns the refresh indicator on through isRefreshing until the coroutine below sets
        // stopRefresh back to true.
        mutableState.update { it.copy(stopRefresh = false) }
        getBalance()
        // Launched after the balance updates on the same scope, so it runs once they have finished.
        viewModelScope.launch {
            mutableState.update { it.copy(stopRefresh = true) }
        }
    }

    /**
     * The first thirteen fields have no defaults and are filled by position in defaultUiState, so
     * adding a field means updating that call.
     */
    data class UiState(
        val haveContract: Boolean?,
        val ipDisable: Boolean,
        val iconUrl: String?,
        val stopRefresh: Boolean,
        val newCurrency: NewCurrency?,
        val currency: String?,
        val selectedCurrency: String?,
        val assertItemList: List<WalletFutureDetailItem>,
        val walletBalanceShow: String?,
        val toastError: String?,
        val showAmount: Boolean,
        val loadingData: Boolean,
        val apr: BigDecimal?,
        val isLogin: Boolean = true,
        val extensionLink: String? = null,
        val isSearchEnabled: Boolean = false,
    ) {
        // The page reads these fields under the names below.
        val walletType: String? get() = selectedCurrency
        val totalBalance: String? get() = walletBalanceShow
        val isLoading: Boolean get() = loadingData
        val assets: List<WalletFutureDetailItem> get() = assertItemList
        val isEmpty: Boolean get() = assertItemList.isEmpty()
        val currencyUnit: String? get() = currency
        val isBalanceHidden: Boolean get() = !showAmount
        val toastMessage: String? get() = toastError
        /**
         * Inverted, so a true stopRefresh hides the refresh indicator.
         */
        val isRefreshing: Boolean get() = !stopRefresh
        /**
         * A null haveContract counts as having no position.
         */
        val hasPosition: Boolean get() = haveContract == true
    }
}
