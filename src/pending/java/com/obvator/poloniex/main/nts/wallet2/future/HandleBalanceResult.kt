/*
 * Applies a balance fetch result by storing a KuMexBalance, calling updateDetailItems and
 * updateTotalValue, then setting the USDT price bean for the current theme in UI state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.model.FutureCurrencyBalanceDetail
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

internal suspend fun WalletFutureNewViewModel.handleBalanceResult(result: NtsContractBalancesFetchingResult) {
    // Only Success and Error are handled; any other result, such as InProgress, changes nothing.
    when (result) {
        is NtsContractBalancesFetchingResult.Success -> {
            // Set before the two update calls, so they run with the new balances in place.
            kuMexBalance = result.balances
            updateDetailItems()
            updateTotalValue()
            mutableState.update {
                it.copy(
                    btcUsdtPriceBean = publicMarketsManager.getPriceBean("USDT", sharedPreferences.isDarkThemeEnabled()),
                    initLoadingData = true,
                    error = null,
                    message = null
                )
            }

        }
        is NtsContractBalancesFetchingResult.Error -> {
            // On failure a single all-zero detail and a zero total replace any earlier balances,
            // so the same update path runs with zeros.
            val errorBalanceData = kotlin.collections.mutableListOf<FutureCurrencyBalanceDetail>()
            errorBalanceData.add(
                FutureCurrencyBalanceDetail(
                    accountEquity = BigDecimal.ZERO,
                    availableMargin = BigDecimal.ZERO,
                    marginBalance = BigDecimal.ZERO,
                    estimatedValue = BigDecimal.ZERO
                )
            )
            kuMexBalance = KuMexBalance(totalBalance = BigDecimal.ZERO, assetsDetails = errorBalanceData)
            updateDetailItems()
            updateTotalValue()
            // As in Success, error and message are cleared and initLoadingData is set, so a failed
            // fetch leaves no error in state.
            mutableState.update {
                it.copy(
                    btcUsdtPriceBean = publicMarketsManager.getPriceBean("USDT", sharedPreferences.isDarkThemeEnabled()),
                    initLoadingData = true,
                    error = null,
                    message = null
                )
            }
        }
    }
}
