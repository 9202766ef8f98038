/*
 * Builds the next UI state for one of three view models from two decimals, with mode choosing the
 * state type and the fields that receive them. Mode 0 writes the convert screen's received amount
 * and fee. Modes 1 and 2 store the values as a pair, in the futures grid's price pair or current
 * price. Other modes set the mark price and the latest price as a Double.
 */
package com.obvator.poloniex.main.nts.convert

import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel
import java.math.BigDecimal
import kotlin.Pair

class ConvertBalanceUpdater(
    val balance: BigDecimal?,
    val fee: BigDecimal?,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? =
        when (mode) {
            0 -> with(data as ConvertTrxVM.UiState) {
                // Mode 0 needs both values, and !! throws if either is null. For example, balance
                // 10.5 and fee 0.5 give a received amount of 10.0.
                val it = balance!!
                val fee = this@ConvertBalanceUpdater.fee!!
                copy(
                    receivedAmount = it.subtract(fee),
                    fee = fee
                )
            }
            1 -> with(data as FuturesGridViewModel.UiState) {
                this.copy(
                    pricePair = Pair(
                        balance,
                        fee
                    )
                )
            }
            2 -> with(data as FuturesGridViewModel.UiState) {
                this.copy(
                    currentPrice = Pair(
                        balance,
                        fee
                    )
                )
            }
            else -> with(data as StrategyInvestViewModel.UiState) {
                this.copy(
                    markPrice = balance,
                    latestPrice = fee?.toDouble()
                )
            }
        }

}
