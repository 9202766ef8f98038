/*
 * Acts as a one-argument function whose behaviour is picked by mode, so one class serves several
 * state updates and calculations. Modes 0 and 4 to 7 copy a view-model UiState with operand placed
 * into one field. Modes 1 to 3 subtract a Long receiver from operand, and any other mode builds a
 * QR encoding from a string receiver.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.android.shared.qrcode.QrEncoder
import com.obvator.poloniex.main.strategy.create.StrategyCreateViewModel
import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel

class SpotEarnSubscribeSwitchFunction(
    private val operand: Int,
    private val mode: Int
) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? {
        return when (mode) {
            0 -> {
                val state = receiver as SpotEarnSubscribeVM.UiState
                state.copy(tierRateStep = operand)
            }
            1 -> {
                // Int minus Long gives a Long: with operand 10 and receiver 3L the result is 7L. A
                // receiver that is not a Long makes the cast throw.
                val remainStep = receiver as Long
                operand - remainStep
            }
            2 -> {
                val remainStep2 = receiver as Long
                operand - remainStep2
            }
            3 -> {
                val remainStep3 = receiver as Long
                operand - remainStep3
            }
            4 -> {
                val state5 = receiver as StrategyCreateViewModel.UiState
                state5.copy(runType = operand)
            }
            5 -> {
                val state6 = receiver as StrategyCreateViewModel.UiState
                state6.copy(trendType = operand)
            }
            6 -> {
                val state7 = receiver as StrategyCreateViewModel.UiState
                state7.copy(leverage = operand)
            }
            7 -> {
                val state8 = receiver as StrategyInvestViewModel.UiState
                state8.copy(leverage = operand)
            }
            else -> {
                val content = receiver as String
                QrEncoder.encode(operand, content + "/app-download")
            }
        }
    }
}
