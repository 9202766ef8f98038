/*
 * Turns a spot balance fetch result into view state. On success it totals the non-zero balances
 * into totalBalance, stores the overview and liquidation flag, refreshes currency values, rebuilds
 * the asset rows, and then sets margin flags from hasDebt. The "margin_wallet_mode_switch"
 * preference is written when there is debt, and it is read back on later debt-free loads and on
 * errors. An error stops the refresh and restores that flag, and an in-progress result changes
 * nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.MarginRiskLevel
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun WalletSpotNewViewModel.handleSpotBalance(balanceResult: NtsSpotBalancesFetchingResult) {
    when (balanceResult) {
        is NtsSpotBalancesFetchingResult.Success -> {
            val spotBalances = balanceResult.balances
            // Zero balances are dropped before summing, and an empty asset list folds to
            // BigDecimal.ZERO.
            totalBalance = spotBalances.assets.filter { !it.is0Balance() }.map { it.balanceAmount }.fold(BigDecimal.ZERO) { acc: BigDecimal, amount: BigDecimal ->
                acc.add(amount)
            } ?: BigDecimal.ZERO
            Timber.d("spot--->${totalBalance?.toPlainString()}")
            mutableState.update {
                it.copy(
                    spotAccountOverview = spotBalances,
                    showLiquidatingView = spotBalances.riskLevel == MarginRiskLevel.LIQUIDATING
                )
            }
            updateCurrencyValues()
            // A row for each coin of the account: those it holds or owes, then those at zero
            val rows = spotBalances.assets.sorted().map {
                // Rows read showAmount and switchMarginWalletMode from the state as it is now, so
                // the mode set by the debt branch below does not reach rows built in this call.
                createSpotItemBean(it, it.currency, it.currency, it.balance, state.value.showAmount, it.balance, false, false, null,
                    emptyList(), emptyList(), state.value.switchMarginWalletMode)
            }
            mutableState.update { st -> st.copy(itemAssertsList = rows.filter { !it.asset.is0Balance() }, itemEmptyBalanceList = rows.filter { it.asset.is0Balance() }) }
            updateSpotItems(null)
            if (spotBalances.hasDebt) {
                // Margin ratio as a percentage, capped at 999
                val progressAmount = if (999.0 < BigDecimal(spotBalances.marginRatio).multiply(BigDecimal(100)).toDouble()) {
                    BigDecimal(999)
                } else {
                    BigDecimal(spotBalances.marginRatio).multiply(BigDecimal(100))
                }
                mutableState.update {
                    it.copy(marginLendingAgreed = true, hasDebt = true, radio = progressAmount.toInt(), switchMarginWalletMode = true)
                }
                sharedPreferences.edit().putBoolean("margin_wallet_mode_switch", true).apply()
            } else {
                mutableState.update {
                    it.copy(
                        marginLendingAgreed = sharedPreferences.getBoolean("margin_wallet_mode_switch", false),
                        hasDebt = false
                    )
                }
            }
        }

        is NtsSpotBalancesFetchingResult.Error -> {
            mutableState.update {
                it.copy(
                    stopRefresh = true,
                    marginLendingAgreed = sharedPreferences.getBoolean(
                        "margin_wallet_mode_switch",
                        false
                    )
                )
            }
            Timber.d(" getSpotBalance error =${balanceResult.message}")
        }

        NtsSpotBalancesFetchingResult.InProgress -> Unit
    }
}
