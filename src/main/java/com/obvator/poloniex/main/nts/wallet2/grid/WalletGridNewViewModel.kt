/*
 * Builds the wallet grid screen's summary cards by combining grid balance data and account
 * statistics with the selected display currency. Four coroutines in init each collect a flow,
 * store what it delivers in gridItems, statistics or the showAmount flag of the state, and then
 * call refresh. refresh picks one conversion rate, converts up to two sets of totals and passes
 * each set to createItem, which formats the three amounts and masks them when amounts are hidden.
 * On every refresh the resulting list replaces itemList in the shared mutableState.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.GridItemBalance
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletGridNewViewModel(
    application: Application,
    val assetsManager: AssetsManager,
    val walletManager: WalletV2Manager
) : BaseViewModel<WalletGridNewViewModel.UiState>(application) {


    data class UiState(
        val itemList: List<WalletGridItem>,
        val showAmount: Boolean
    )

    /**
     * Holds the latest balances from the grid balance flow. Any result other than Success resets
     * it to empty, which drops the type 1 card on the next refresh.
     */
    var gridItems: List<GridItemBalance> = listOf()
    /**
     * Holds the latest statistics from tickerFlow. While it is null, the type 2 card is left out.
     */
    var statistics: AccountStatistics? = null

    init {
        viewModelScope.launch {
            // The flag is written into state before refresh runs, because both refresh and
            // formatChange read showAmount back from mutableState.
            walletManager.amountVisibilityState.collectLatest { showAmount ->
                mutableState.update {
                    (it as UiState).copy(showAmount = showAmount)
                }
                refresh()
            }
        }
        viewModelScope.launch {
            assetsManager.gridBalanceFlow.collectLatest {
                gridItems = (it as? GridBalanceFetchingResult.Success)?.balances?.list ?: listOf()
                refresh()
            }
        }
        viewModelScope.launch {
            assetsManager.tickerFlow.collectLatest {
                statistics = it
                refresh()
            }
        }
        viewModelScope.launch {
            // The emitted value is ignored here, because refresh reads the currency directly from
            // selectedCurrencyFlow.value.
            assetsManager.selectedCurrencyFlow.collect {
                refresh()
            }
        }
    }

    /**
     * State starts with no items and amounts shown until the visibility flow emits.
     */
    override fun defaultUiState(): UiState = UiState(listOf(), true)

    private fun refresh() {
        val selectCurrency = assetsManager.selectedCurrencyFlow.value
        val balanceItems = gridItems
        val showAmount = (mutableState.value as UiState).showAmount

        val itemList = mutableListOf<WalletGridItem>()
        // USDT and BTC take their rate from the symbol tickers, and any other currency takes a
        // fiat rate from the exchange rates. The same rate multiplies every amount on both cards.
        val rate = if (selectCurrency == "USDT" || selectCurrency == "BTC") {
            PriceUtils.getInversePrice(selectCurrency, assetsManager.symbolTickersFlow.value)
        } else {
            PriceUtils.getFiatUsdRate(selectCurrency, assetsManager.exchangeRatesFlow.value)
        }

        if (balanceItems.isNotEmpty()) {
            // When the list is not empty, it must hold an item of type 1, because first throws
            // otherwise. Only the first such item is used.
            val spotItem = balanceItems.first {
                it.type == 1
            }

            // For example, a rate of 0.5 and a totalInvestmentAmount of 200 give 100 in the
            // selected currency. These values are already converted, despite the Usdt suffix.
            val totalInvestUsdt = spotItem.totalInvestmentAmount.multiply(rate)
            val totalProfitUsdt = spotItem.totalProfit.multiply(rate)
            val todayProfitUsdt = spotItem.todayProfit.multiply(rate)

            val item = createItem(1, selectCurrency, showAmount, totalInvestUsdt, totalProfitUsdt, todayProfitUsdt)

            itemList.add(item)
        }
        statistics?.let {
            val totalInvestUsdt = BigDecimal(it.investTotal).multiply(rate)
            val totalProfitUsdt = BigDecimal(it.holdingAllIncome).multiply(rate)
            val todayProfitUsdt = BigDecimal(it.dayIncome).multiply(rate)
            val investItem = createItem(2, selectCurrency, showAmount, totalInvestUsdt, totalProfitUsdt, todayProfitUsdt)

            itemList.add(investItem)
        }

        // Only itemList is replaced, so the showAmount written by the visibility collector is
        // kept.
        mutableState.update {
            (it as UiState).copy(
                itemList = itemList
            )
        }
    }

    private fun createItem(
        type: Int,
        selectCurrency: String,
        showAmount: Boolean,
        totalInvestUsdt: BigDecimal,
        totalProfitUsdt: BigDecimal,
        todayProfitUsdt: BigDecimal
    ): WalletGridItem {
        val totalInvestDisplay: String
        val totalProfitDisplay: String
        val todayProfitDisplay: String
        // USDT and BTC are formatted with MoneyFormatter, and formatChange adds the sign. Other
        // currencies go through FormatUtils, with false for the investment and true for both
        // profits.
        if (selectCurrency == "USDT" || selectCurrency == "BTC") {
            totalInvestDisplay = MoneyFormatter.formatWithCurrency(totalInvestUsdt, selectCurrency).maskUnless(showAmount)
            totalProfitDisplay = totalProfitUsdt.formatChange(
                MoneyFormatter.formatWithCurrency(totalProfitUsdt, selectCurrency)
            ).maskUnless(showAmount)
            todayProfitDisplay = todayProfitUsdt.formatChange(
                MoneyFormatter.formatWithCurrency(todayProfitUsdt, selectCurrency)
            ).maskUnless(showAmount)
        } else {
            totalInvestDisplay = FormatUtils.formatSignedCurrency(
                totalInvestUsdt.toDouble(),
                selectCurrency,
                false
            ).maskUnless(showAmount)
            totalProfitDisplay = FormatUtils.formatSignedCurrency(
                totalProfitUsdt.toDouble(),
                selectCurrency,
                true
            ).maskUnless(showAmount)
            todayProfitDisplay = FormatUtils.formatSignedCurrency(
                todayProfitUsdt.toDouble(),
                selectCurrency,
                true
            ).maskUnless(showAmount)
        }
        // Each item keeps both the display strings and the converted numeric values.
        return WalletGridItem(
            type,
            totalInvestDisplay,
            totalInvestUsdt,
            totalProfitDisplay,
            totalProfitUsdt,
            todayProfitDisplay,
            todayProfitUsdt
        )
    }

    // Prefixes the already formatted amount with its sign
    private fun BigDecimal.formatChange(formatted: String): String = let {
        // This reads the same state flag that createItem applies to the result, so the value is
        // masked on both levels.
        val showAmount = (mutableState.value as UiState).showAmount
        // A positive change gets a plus prefix, zero gets none, and a negative change gets a minus
        // prefix, all applied through prefixIfPresent.
        when {
            it.isPositive -> {
                formatted.prefixIfPresent("+").maskUnless(showAmount)
            }
            it.isZero -> {
                formatted.maskUnless(showAmount)
            }
            else -> {
                formatted.prefixIfPresent("-").maskUnless(showAmount)
            }
        }
    }
}
