/*
 * Builds the state for an earn wallet screen: earn asset items, total assets, total and last-day
 * profit, and recommended products. init starts collectors for the currency, the selected currency
 * and amount visibility. refresh() combines the earn balance fetch with visibility and selected
 * currency, sums the asset value and caches the raw totals in private fields. convertAmounts turns
 * those cached totals into formatted strings in the selected currency, so a currency change
 * re-renders them without a refetch. getRecommendEarnProduct fills the recommended product list
 * separately.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * UI state lives in mutableState from BaseViewModel, and every writer here changes it through
 * update { copy(...) }.
 */
class WalletEarnNewViewModel(
    application: Application,
    val assetsManager: AssetsManager,
    val walletManager: WalletV2Manager,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    val newTradeSystemRepository: NewTradeSystemRepository
) : BaseViewModel<WalletEarnNewViewModel.UiState>(application) {

    /**
     * receiveAsFlow hands each sent value to a single collector rather than broadcasting it to all
     * of them.
     */
    private val triggerChannel = Channel<Pair<Int, String?>>()
    val triggerFlow = triggerChannel.receiveAsFlow()
    /**
     * These are the raw totals before currency conversion. They start at zero, are set on Main in
     * refresh(), and are read by convertAmounts.
     */
    private var totalAssets = BigDecimal.ZERO
    private var totalProfitUsdt = BigDecimal.ZERO
    private var lastDayProfitUsdt = BigDecimal.ZERO
    /**
     * Holds the current refresh pipeline so the next refresh() can cancel it.
     */
    private var refreshJob: Job? = null

    init {

        viewModelScope.launch {
            assetsManager.currencyFlow.collect { currency ->
                mutableState.update {
                    Timber.d("currency = $currency")
                    it.copy(currency = currency)
                }
            }
        }

        viewModelScope.launch {
            assetsManager.selectedCurrencyFlow.collect { selectedCurrency ->
                mutableState.update {
                    Timber.d("selectCurrency = $selectedCurrency")
                    it.copy(selectedCurrency = selectedCurrency)
                }
                // Re-formats the cached totals at the new rate. Before the first successful
                // refresh they are still zero, so formatted zeros are shown.
                convertAmounts(this@WalletEarnNewViewModel)
            }
        }
        // collectLatest cancels the previous handler if a new visibility value arrives first.
        viewModelScope.launch {
            walletManager.amountVisibilityState
                .collectLatest { state ->
                    mutableState.update { it.copy(showAmount = state) }
                }
        }

    }

    /**
     * loadingData starts true and stopRefresh starts true, so an initial load shows as loading
     * without a pull-to-refresh indicator.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            currency = null,
            selectedCurrency = null,
            showAmount = true,
            totalAssets = null,
            earnItemList = null,
            lastDayProfit = null,
            totalProfit = null,
            lastDayProfitUSDT = BigDecimal.ZERO,
            totalProfitUSDT = BigDecimal.ZERO,
            productsRecommend = emptyList(),
            loadingData = true,
            stopRefresh = true,
        )
    }

    data class UiState(
        val currency: String?,
        val selectedCurrency: String?,
        val showAmount: Boolean,

        val totalAssets: String?, // 总资产
        val earnItemList: List<EarnItemBean>?, // earn 资产列表
        val lastDayProfit: String?, // 昨日收益
        val totalProfit: String?, // 总收益
        val lastDayProfitUSDT: BigDecimal, // 昨日收益
        val totalProfitUSDT: BigDecimal, // 总收益
        val productsRecommend: List<WalletEarnProduct>, // 精选产品数据
        val loadingData: Boolean,
        val stopRefresh: Boolean
    )

    /**
     * Sets stopRefresh to false for the duration of the load, and each outcome of the combined
     * pipeline sets it back to true.
     */
    fun refresh() {
        assetsManager.refresh()
        mutableState.update {
            it.copy(stopRefresh = false)
        }
        /**
         * Cancelling first means repeated calls replace the pipeline instead of stacking several
         * collectors that write the same state.
         */
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // combine re-runs the block whenever any of the three flows emits, so toggling
            // visibility or changing currency rebuilds the item list from the latest balance
            // result.
            combine(
                assetsManager.fetchEarnBalance(),
                walletManager.amountVisibilityState,
                assetsManager.selectedCurrencyFlow
            ) { result, show, selectedCurrency ->
                if (result is Result.Success) {
                    // The summing and mapping run off the main thread. Only the field writes and
                    // the convertAmounts call are moved back to Main.
                    val earnItemList = withContext(Dispatchers.Default) {
                        val spotEarnAsset = result.value
                        Timber.d("getSpotEarnAssetList 成功")
                        // The total is the sum of quantity times lastPrice, with null treated as
                        // zero. For example, 2 × 3 plus an item with a null quantity gives 6.
                        var totalAssetBalance = BigDecimal.valueOf(0L)
                        spotEarnAsset.assets.forEach { item ->
                            val balance = (item.quantity ?: BigDecimal.ZERO).multiply(
                                item.lastPrice ?: BigDecimal.ZERO
                            )
                            totalAssetBalance = totalAssetBalance.add(balance)
                        }
                        // The cached fields are written on Main because the selected-currency
                        // collector in init reads them through convertAmounts on viewModelScope.
                        withContext(Dispatchers.Main) {
                            totalAssets = totalAssetBalance
                            totalProfitUsdt = spotEarnAsset.totalProfit?.usdtAmount ?: BigDecimal.ZERO
                            lastDayProfitUsdt = spotEarnAsset.lastDayProfit?.usdtAmount ?: BigDecimal.ZERO
                            convertAmounts(this@WalletEarnNewViewModel)
                        }
                        // Uses the same rate choice as convertAmounts: USDT and BTC take an
                        // inverse ticker price, while anything else, including null, takes a fiat
                        // rate from the exchange rates.
                        val convertRate = if (selectedCurrency == "USDT" || selectedCurrency == "BTC") {
                            PriceUtils.getInversePrice(selectedCurrency, assetsManager.symbolTickersFlow.value)
                        } else {
                            PriceUtils.getFiatUsdRate(selectedCurrency, assetsManager.exchangeRatesFlow.value)
                        }
                        // The first item is always expanded. Others read the stored
                        // "expand-<currency name>" flag, which defaults to false. A redeemTime is
                        // formatted as yyyy-MM-dd in the default locale, and a missing one stays
                        // null.
                        spotEarnAsset.assets.mapIndexed { index, item ->
                            EarnItemBean(
                                show,
                                selectedCurrency,
                                convertRate,
                                PriceUtils.getUsdPrice(
                                    item.subscribeCurrencyName ?: "",
                                    assetsManager.symbolTickersFlow.value
                                ),
                                // 第一项默认展开
                                if (index == 0) true else sharedPreferences.getBoolean(
                                    "expand-" + item.subscribeCurrencyName,
                                    false
                                ),
                                item,
                                publicMarketsManager.getIconUrl(
                                    item.subscribeCurrencyName ?: "",
                                    sharedPreferences.isDarkThemeEnabled()
                                ),
                                item.redeemTime?.let { time ->
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(Date(time.toLong()))
                                }
                            )
                        }
                    }
                    // The list and USDT profit figures are published only on success, and setting
                    // stopRefresh ends the indicator raised at the start of refresh().
                    mutableState.update {
                        it.copy(
                            earnItemList = earnItemList,
                            lastDayProfitUSDT = lastDayProfitUsdt,
                            totalProfitUSDT = totalProfitUsdt,
                            loadingData = false, stopRefresh = true
                        )
                    }
                } else if (result is Result.Failure) {
                    // On failure the previous list and totals stay as they were, and only the
                    // loading flags are cleared. Any other result type leaves the state untouched.
                    mutableState.update {
                        it.copy(loadingData = false, stopRefresh = true)
                    }
                }
            }.collectLatest { }
        }
    }

    /**
     * Converts the Rx source to a Flowable that keeps only the latest item, subscribes it on the
     * io scheduler, and bridges it to a Flow. An error is caught and ends collection without
     * changing state.
     */
    fun getRecommendEarnProduct() {
        viewModelScope.launch {
            newTradeSystemRepository.getAvailableBalances()
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .asFlow()
                .catch { }
                .collectLatest { list ->
                    list.map { earnRecommend ->
                        earnRecommend.iconUrl = publicMarketsManager.getIconUrl(
                            earnRecommend.subscribeCurrencyName, sharedPreferences.isDarkThemeEnabled()
                        )
                    }
                    // Each product's iconUrl is set in place for the current theme before the list
                    // is published.
                    mutableState.update {
                            state ->
                        state.copy(productsRecommend = list)
                    }
                }
        }
    }

    companion object {
        /**
         * Lives in the companion but receives the model, so it can read the private cached totals
         * and update mutableState.
         */
        private fun convertAmounts(model: WalletEarnNewViewModel) {
            val assetsManager = model.assetsManager
            // It reads the selected currency's current value rather than the one passed to
            // refresh(), so both callers format with the same currency.
            val selectedCurrency = assetsManager.selectedCurrencyFlow.value
            // In the crypto branch the raw total is multiplied by the inverse price. For example,
            // 100 at rate 0.5 becomes 50, which is formatted with the arguments 2 and 8, and the
            // profits go through formatWithCurrency.
            if (selectedCurrency == "USDT" || selectedCurrency == "BTC") {
                val rate = PriceUtils.getInversePrice(selectedCurrency, assetsManager.symbolTickersFlow.value)
                model.mutableState.update {
                    it.copy(
                        totalAssets = MoneyFormatter.formatCrypto(model.getApplication<Application>(), model.totalAssets.multiply(rate), 2, 8, true, false),
                        totalProfit = MoneyFormatter.formatWithCurrency(model.totalProfitUsdt.multiply(rate), selectedCurrency),
                        lastDayProfit = MoneyFormatter.formatWithCurrency(model.lastDayProfitUsdt.multiply(rate), selectedCurrency)
                    )
                }
            } else {
                // In the fiat branch, totalAssets uses the arguments 2 and 2, and the profits are
                // converted to Double and formatted with a sign through formatSignedCurrency.
                val rate = PriceUtils.getFiatUsdRate(selectedCurrency, assetsManager.exchangeRatesFlow.value)
                model.mutableState.update {
                    it.copy(
                        totalAssets = MoneyFormatter.formatCrypto(model.getApplication<Application>(), model.totalAssets.multiply(rate), 2, 2, true, false),
                        totalProfit = FormatUtils.formatSignedCurrency(model.totalProfitUsdt.multiply(rate).toDouble(), selectedCurrency, true),
                        lastDayProfit = FormatUtils.formatSignedCurrency(model.lastDayProfitUsdt.multiply(rate).toDouble(), selectedCurrency, true)
                    )
                }
            }
        }
    }
}
