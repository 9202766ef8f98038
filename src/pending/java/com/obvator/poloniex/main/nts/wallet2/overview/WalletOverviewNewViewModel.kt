package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Description: 钱包界面新版的 viewmodel
 */
class WalletOverviewNewViewModel  {

    private fun checkWithdrawHtxBizState() {
        viewModelScope.launch {
            tradeSystemRepository.getUserBizState("WITHDRAW").
            asFlow()
                .catch { it ->
                    //校验失败，给出提示
                    val en = when (it) {
                        is ApiException -> it.errorCode
                        else -> null
                    }
                    // Only these two ApiException error codes send KycRequired; any other failure,
                    // including a non-API exception, sends Error with the throwable's message
                    // instead.
                    if (en == "11310" || en == "11306") {
                        spotChannel.send(WithdrawHtxBizEvent.KycRequired)
                    } else {
                        spotChannel.send(WithdrawHtxBizEvent.Error(it.message))
                    }
                }
                .collect {
                    if (!it.open) {
                        spotChannel.send(WithdrawHtxBizEvent.Denied)
                    } else {
                        spotChannel.send(WithdrawHtxBizEvent.Allowed)
                    }
                }
        }
    }

    private fun transformAmounts(
        spot: SpotAccountOverview?,
        earn: SpotEarnAsset?,
        futures: KuMexBalance?,
        strategyBalanceAndCopyTrade: Pair<GridBalance?, AccountStatistics?>,
        pL: List<BigDecimal>?
    ) {
        // Only the first element of pL is used; a null or empty list adds zero.
        val pli = pL?.getOrNull(0) ?: BigDecimal.ZERO
        // Assets that report is0Balance are left out, and a null spot or asset list gives zero.
        spotBalance = spot?.assets?.
            filterNot { it.is0Balance() }
            ?.fold(BigDecimal.ZERO) { acc, asset -> acc.add(asset.balanceAmount) } ?: BigDecimal.ZERO
        Timber.d("spot--->${spotBalance.toPlainString()}")

        // Each earn asset is valued as amount times last price, e.g. 2 × 30 = 60; an asset with no
        // price adds zero.
        earnBalance = earn?.assets?.
            fold(BigDecimal.valueOf(0)) { acc, earnAsset ->
                acc.add(earnAsset.totalAmount.multiply(earnAsset.lastPrice ?: BigDecimal.ZERO))
            } ?: BigDecimal.ZERO
        Timber.d("earn--->${earnBalance.toPlainString()}")
        futuresBalance = futures?.totalBalance() ?: BigDecimal.ZERO

        val strategy = strategyBalanceAndCopyTrade.first
        val copyTrade = strategyBalanceAndCopyTrade.second
        // assetsTotal arrives as a string and is parsed here; null counts as "0", and non-numeric
        // text makes BigDecimal throw NumberFormatException.
        copyTradeBalance = (strategy?.weldaNiaBalance?.totalInvestmentAmount ?: BigDecimal.ZERO)
            .add(copyTrade?.assetsTotal.let {
                BigDecimal(it ?: "0")
            })
            .add(pli)

        totalBalance = spotBalance.add(earnBalance).add(futuresBalance).add(copyTradeBalance)

        updateAmountDisplay()

        Timber.d("totalUAmount--->${totalBalance.toPlainString()}")
        // A zero total can still come from non-zero parts that cancel out, so isInit is set only
        // when all four balances are zero.
        if (totalBalance.isZero()) {
            val tradingzero = spotBalance.isZero()
            val futureszero = futuresBalance.isZero()
            val earnzero = earnBalance.isZero()
            val copyTradezero = copyTradeBalance.isZero()
            val inIt = tradingzero && futureszero && earnzero && copyTradezero
            mutableState.update {
                it.copy(isInit = inIt, isUnInit = inIt.not())
            }
        } else {
            // The total is non-zero here, so each divide is defined. Shares keep four decimals,
            // e.g. spot 25 of total 100 gives 0.2500. Trading rounds HALF_DOWN and the others
            // round DOWN, so the four shares need not add up to exactly 1.
            mutableState.update {
                it.copy(
                    isInit = false,
                    isUnInit = true,
                    tradingPercentage = FormatUtils.formatPercent(
                        spotBalance
                            .divide(totalBalance, 4, RoundingMode.HALF_DOWN)
                            ?.toDouble(),
                        false
                    ),
                    futuresPercentage = FormatUtils.formatPercent(
                        futuresBalance
                            .divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    ),
                    strategyPercentage = FormatUtils.formatPercent(
                        earnBalance
                            .divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    ),
                    copyTradePercentage = FormatUtils.formatPercent(
                        copyTradeBalance.divide(totalBalance, 4, RoundingMode.DOWN)
                            ?.toDouble(),
                        false
                    )
                )
            }
        }

    }

}
