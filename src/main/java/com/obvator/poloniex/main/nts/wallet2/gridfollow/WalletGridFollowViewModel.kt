/*
 * Builds the wallet page's grid and follow summary: UiState keeps grid and copy-trade ("cp")
 * balances and profits apart, fed by collectors that init starts on AssetsManager, BalanceManager
 * and WalletV2Manager flows. After most input changes, updateTotalAmounts adds the two sides,
 * converts the sums with a rate chosen by the selected currency, and writes formatted, maskable
 * strings back into state. refresh asks AssetsManager to refresh, clears stopRefresh, then
 * requestBalance starts three fetches that end the loading flags. UiState also derives balance,
 * tab and profit views and holds Result fields for bot requests, which start as NOT_REQUESTED
 * failures.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * All collectors run in viewModelScope and write through mutableState.update, so each input only
 * replaces its own fields and the totals are recomputed from whatever the other inputs last wrote.
 */
class WalletGridFollowViewModel(
    application: Application,
    val assetsManager: AssetsManager,
    private val balanceManager: BalanceManager,
    val walletManager: WalletV2Manager
) : BaseViewModel<WalletGridFollowViewModel.UiState>(application) {
    /**
     * Raw amounts start null, while the two BigDecimal amounts start at ZERO because they are
     * non-null. loadingData starts true and becomes false only in the combine block or when a
     * balance fetch ends. stopRefresh starts true and is set false only by refresh.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            currency = null,
            selectedCurrency = null,
            tabList = listOf(),
            gridTotalBalance = null,
            cpTotalBalance = null,
            gridTotalProfit = null,
            gridHistoryProfit = null,
            cpTotalProfit = null,
            cpHistoryProfit = null,
            totalBalance = null,
            totalProfit = null,
            totalProfitAmount = BigDecimal.ZERO,
            historyProfit = null,
            historyProfitAmount = BigDecimal.ZERO,
            stopRefresh = true,
            showAmount = true,
            loadingData = true
        )
    }

    init {
        // The tab keys are set before any collector starts, so tabList is filled before any
        // coroutine here writes state.
        mutableState.update { uiState -> uiState.copy(tabList = arrayListOf("WALLET_GRID", "WALLET_FOLLOW")) }
        viewModelScope.launch {
            // showAmount is stored before updateTotalAmounts runs, because that method and
            // formatSignedAmount read it back from mutableState.value to decide masking.
            walletManager.amountVisibilityState.collectLatest { showAmount ->
                mutableState.update { uiState -> uiState.copy(showAmount = showAmount) }
                updateTotalAmounts()
            }
        }

        viewModelScope.launch {
            // The display currency is only stored; it does not trigger a recompute, since the
            // totals depend on the selected currency instead.
            assetsManager.currencyFlow.collect { currency ->
                mutableState.update { uiState -> uiState.copy(currency = currency) }
            }
        }

        viewModelScope.launch {
            // The state field is updated for the UI, but updateTotalAmounts reads
            // assetsManager.selectedCurrencyFlow.value directly, not this field.
            assetsManager.selectedCurrencyFlow.collect { selectCurrency ->
                mutableState.update { uiState -> uiState.copy(selectedCurrency = selectCurrency) }
                updateTotalAmounts()
            }
        }

        viewModelScope.launch {
            // marginResults is a reactive publisher turned into a flow; each emission replaces
            // cpTotalBalance until the combine block overwrites it.
            balanceManager.marginResults
                .asFlow()
                .collectLatest { balance ->
                    mutableState.update { uiState -> uiState.copy(cpTotalBalance = balance) }
                    updateTotalAmounts()
                }
        }

        viewModelScope.launch {
            balanceManager.pairResults
                .asFlow()
                .collectLatest { profit ->
                    mutableState.update { uiState -> uiState.copy(cpTotalProfit = profit) }
                    updateTotalAmounts()
                }
        }

        viewModelScope.launch {
            balanceManager.transferResults
                .asFlow()
                .collectLatest { history ->
                    mutableState.update { uiState -> uiState.copy(cpHistoryProfit = history) }
                    updateTotalAmounts()
                }
        }

        viewModelScope.launch {
            // Runs only after all three flows have emitted at least once. It also overwrites the
            // three cp fields from pair, so whichever of this block or the balanceManager
            // collectors writes last wins. It then calls updateTotalAmounts to refresh the
            // formatted totals.
            combine(
                assetsManager.exchangeRateFlow,
                assetsManager.gridBalanceFlow,
                assetsManager.tickerFlow
            ) { pair, gridResult, statistics ->
                val spotBalance = (gridResult as? GridBalanceFetchingResult.Success)?.balances
                Timber.d("pair->$pair")
                // Missing parts count as zero and the statistics strings are parsed with
                // BigDecimal(String). Example: investment 100 and assetsTotal "50" give
                // gridTotalBalance 150; with no Success result and null statistics it is 0.
                val gridTotalBalance = (spotBalance?.weldaNiaBalance?.totalInvestmentAmount ?: BigDecimal.ZERO)
                    .add(BigDecimal(statistics?.assetsTotal ?: "0"))
                val gridTotalProfit = (spotBalance?.weldaNiaBalance?.totalProfit ?: BigDecimal.ZERO)
                    .add(BigDecimal(statistics?.holdingAllIncome ?: "0"))
                val gridHistoryProfit = (spotBalance?.accumulatedProfit ?: BigDecimal.ZERO)
                    .add(BigDecimal(statistics?.historyAllIncome ?: "0"))
                // Each combined emission ends loading and sets stopRefresh true, even while the
                // separate fetches from requestBalance may still be running.
                mutableState.update { uiState ->
                    uiState.copy(
                        gridTotalBalance = gridTotalBalance,
                        cpTotalBalance = pair?.get(0),
                        gridTotalProfit = gridTotalProfit,
                        gridHistoryProfit = gridHistoryProfit,
                        cpTotalProfit = pair?.get(1),
                        cpHistoryProfit = pair?.get(2),
                        stopRefresh = true,
                        loadingData = false
                    )
                }
                updateTotalAmounts()
            }.collectLatest { }
        }
    }

    fun updateTotalAmounts() {
        // The sums below use this snapshot; the update blocks copy from the latest uiState but
        // take every computed value from the snapshot.
        val state = mutableState.value

        // 获取当前选中的币种名称
        val currencyName = assetsManager.selectedCurrencyFlow.value

        // 计算总金额, 避免空值
        val combinedTotalBalance = when {
            // Example: grid 150 and cp null give 150; both null give 0; grid 150 and cp 20 give
            // 170.
            state.gridTotalBalance == null && state.cpTotalBalance == null -> BigDecimal.ZERO
            state.gridTotalBalance == null -> state.cpTotalBalance
            state.cpTotalBalance == null -> state.gridTotalBalance
            else -> state.cpTotalBalance + state.gridTotalBalance
        }

        // 计算总的最新收益, 避免空值
        val combinedTotalProfit = when {
            // Unlike the balance sum, each profit sum is never null, because a null grid value
            // falls back to cp and then to ZERO.
            state.gridTotalProfit == null -> state.cpTotalProfit ?: BigDecimal.ZERO
            state.cpTotalProfit == null -> state.gridTotalProfit
            else -> state.gridTotalProfit + state.cpTotalProfit
        }

        // 计算总的历史收益, 避免空值
        val combinedHistoryProfit = when {
            state.gridHistoryProfit == null -> state.cpHistoryProfit ?: BigDecimal.ZERO
            state.cpHistoryProfit == null -> state.gridHistoryProfit
            else -> state.gridHistoryProfit + state.cpHistoryProfit
        }

        // USDT and BTC convert with an inverse price looked up in symbolTickersFlow; every other
        // currency converts with a fiat rate from exchangeRatesFlow. The two format calls differ
        // in their numeric arguments, and the amounts are masked there when showAmount is false.
        if (currencyName == "USDT" || currencyName == "BTC") {
            val inversePrice = PriceUtils.getInversePrice(
                currencyName,
                assetsManager.symbolTickersFlow.value
            )
            // totalProfitAmount and historyProfitAmount keep the unconverted sums, so their sign
            // stays readable whatever currency is shown.
            mutableState.update { uiState ->
                uiState.copy(
                    //总余额（USDT/BTC）
                    totalBalance = MoneyFormatter.format(
                        getApplication(),
                        combinedTotalBalance?.multiply(inversePrice),
                        "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8,
                        false,
                        !state.showAmount
                    ),
                    //最新收益汇总（U/B）
                    totalProfit = formatSignedAmount(
                        combinedTotalProfit,
                        MoneyFormatter.formatWithCurrency(
                            combinedTotalProfit.multiply(inversePrice), currencyName
                        )
                    ),
                    totalProfitAmount = combinedTotalProfit,
                    //历史收益汇总（U/B）
                    historyProfit = formatSignedAmount(
                        combinedHistoryProfit,
                        MoneyFormatter.formatWithCurrency(
                            combinedHistoryProfit.multiply(inversePrice), currencyName
                        )
                    ),
                    historyProfitAmount = combinedHistoryProfit
                )
            }
        } else {
            // In this branch the profit strings come from FormatUtils.formatSignedCurrency on a
            // Double and are not passed through formatSignedAmount's masking.
            val fiatRate =
                PriceUtils.getFiatUsdRate(currencyName, assetsManager.exchangeRatesFlow.value)
            mutableState.update { uiState ->
                uiState.copy(
                    totalBalance = MoneyFormatter.format(
                        getApplication(),
                        combinedTotalBalance?.multiply(fiatRate),
                        "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        2,
                        false,
                        !state.showAmount
                    ),
                    // 转换总收益
                    totalProfit = FormatUtils.formatSignedCurrency(
                        (combinedTotalProfit.multiply(fiatRate) ?: BigDecimal.ZERO).toDouble(),
                        currencyName,
                        true
                    ),
                    totalProfitAmount = combinedTotalProfit,
                    historyProfit = FormatUtils.formatSignedCurrency(
                        (combinedHistoryProfit.multiply(fiatRate) ?: BigDecimal.ZERO).toDouble(),
                        currencyName,
                        true
                    ),
                    historyProfitAmount = combinedHistoryProfit
                )
            }
        }
    }

    /**
     * Example: value 5 takes the "+" prefix, value -3 the "-" prefix, and zero takes none. The
     * prefix follows the sign of value, not the contents of desc, and masking follows the current
     * showAmount.
     */
    fun formatSignedAmount(value: BigDecimal, desc: String): String {
        val showAmount = mutableState.value.showAmount
        return when {
            value.isPositive -> desc.prefixIfPresent("+").maskUnless(showAmount)

            value.isZero -> desc.maskUnless(showAmount)
            else -> desc.prefixIfPresent("-").maskUnless(showAmount)
        }
    }

    /**
     * 请求余额数据
     * */
    fun requestBalance() {
        // The three fetches run at once and each one ends the loading flags on its first result
        // that is not InProgress, success or failure alike. The first fetch to finish therefore
        // clears the flags while the others may still be running.
        viewModelScope.launch {
            assetsManager.fetchGridBalance()
                .collectLatest { result ->
                    when (result) {
                        is GridBalanceFetchingResult.InProgress -> {}
                        else -> mutableState.update { uiState ->
                            uiState.copy(
                                stopRefresh = true,
                                loadingData = false
                            )
                        }
                    }
                }
        }
        viewModelScope.launch {
            assetsManager.fetchFuturesGridBalance()
                .collectLatest { result ->
                    when (result) {
                        is FutureGridBalanceFetchingResult.InProgress -> {}
                        else -> mutableState.update { uiState ->
                            uiState.copy(
                                stopRefresh = true,
                                loadingData = false
                            )
                        }
                    }
                }
        }
        viewModelScope.launch {
            assetsManager.fetchCopyTradeBalance()
                .collectLatest { result ->
                    when (result) {
                        is RalvoVoBalanceFetchingResult.InProgress -> {}
                        else -> mutableState.update { uiState ->
                            uiState.copy(
                                stopRefresh = true,
                                loadingData = false
                            )
                        }
                    }
                }
        }
    }

    /**
     * 刷新页面数据
     * */
    fun refresh() {
        // The order matters: stopRefresh is set false before the fetches start, so a fetch that
        // finishes sets it back to true rather than being overwritten.
        assetsManager.refresh()
        mutableState.update { uiState -> uiState.copy(stopRefresh = false) }
        requestBalance()
    }

    data class UiState(
        val currency: String?,
        val selectedCurrency: String?,

        val tabList: List<String>?,

        val gridTotalBalance: BigDecimal?,
        val cpTotalBalance: BigDecimal?,

        val gridTotalProfit: BigDecimal?,
        val gridHistoryProfit: BigDecimal?,

        val cpTotalProfit: BigDecimal?,
        val cpHistoryProfit: BigDecimal?,

        val totalBalance: String?,
        val totalProfit: String?,
        val totalProfitAmount: BigDecimal,
        val historyProfit: String?,
        val historyProfitAmount: BigDecimal,

        val stopRefresh: Boolean,
        val showAmount: Boolean,
        val loadingData: Boolean,

        // Results of the page's bot requests; each stays a failure until its request succeeds.
        val tradingRobotBotOrderCheck: Result<Int> = NOT_REQUESTED,
        val gridBotSetTabTypeRequest: Result<Int> = NOT_REQUESTED,
        val systemTime: Result<Long> = NOT_REQUESTED,
        val cancelOrder: Result<Unit> = NOT_REQUESTED,
        val sellAllOrder: Result<Unit> = NOT_REQUESTED,
        val createTradeBot: Result<Unit> = NOT_REQUESTED,
        val gridAssets: Result<Unit> = NOT_REQUESTED
    ) {
        /**
         * A direct alias of loadingData.
         */
        val loading: Boolean get() = loadingData

        // The grid and copy-trade balances that are known, and their sum in USDT.
        val balances: Result<Balances>
            get() = listOfNotNull(gridTotalBalance, cpTotalBalance).let {
                // Null balances are dropped before summing, and the result is always a success.
                // Example: grid 150 and cp null give Balances([150], 150); both null give
                // Balances([], 0).
                Result.success(Balances(it, it.fold(BigDecimal.ZERO, BigDecimal::add)))
            }

        /**
         * A null tabList yields no tabs; each key becomes one FollowTab in its list order.
         */
        val followTabs: FollowTabs get() = FollowTabs(tabList.orEmpty().map { FollowTab(it) })

        /**
         * Null formatted strings become empty strings, and this result is always a success.
         */
        val profit: Result<Profit> get() = Result.success(Profit(totalProfit.orEmpty(), historyProfit.orEmpty()))
    }

    /**
     * Checks the selected tab against the tab list: a position with no tab in it (the list changed
     * under the pager) succeeds, so the page returns to the first tab; a standing tab fails.
     */
    fun requestTradingRobotBotOrderCheck(position: Int) {
        // Example: with tabList [WALLET_GRID, WALLET_FOLLOW], position 1 gives a failure naming
        // WALLET_FOLLOW, while position 5, a negative position or a null list gives
        // success(position).
        mutableState.update { uiState ->
            val tab = uiState.tabList?.getOrNull(position)
            uiState.copy(
                tradingRobotBotOrderCheck = if (tab == null) Result.success(position)
                else Result.failure(IllegalStateException("tab $tab stands"))
            )
        }
    }

    data class Balances(val balances: List<BigDecimal>, val totalAmount: BigDecimal)

    data class FollowTabs(val tabs: List<FollowTab>)

    data class FollowTab(val tabKey: String)

    data class Profit(val totalProfitValue: String, val historyProfitValue: String)

    companion object {
        /**
         * One shared failure serves as the default for every request field; being Result<Nothing>,
         * it fits Result<Int>, Result<Long> and Result<Unit> through covariance.
         */
        private val NOT_REQUESTED: Result<Nothing> = Result.failure(IllegalStateException("not requested"))
    }
}
