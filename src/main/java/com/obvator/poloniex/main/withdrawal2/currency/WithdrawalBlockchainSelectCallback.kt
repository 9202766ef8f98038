/*
 * Handles a selection result in one of two modes picked by caseIndex: 0 shows the chosen
 * blockchain on a duration history fragment and reloads its time-spent history, and any other
 * index passes a withdrawal response's request id to a WithdrawalInputHandler. Both the target and
 * the argument are cast, so a mismatched pair throws ClassCastException.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainBean

class WithdrawalBlockchainSelectCallback(val target: Any, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val it = p1 as WithdrawDurationBlockchainBean
                val res = target as WithdrawalHistoryDurationFragment
                res.binding.minimumLayout.text = it.chain.blockchainDisplayName
                val viewModel = res.viewModel
                // With no current currency, the reload gets an empty currency string but still
                // gets the chosen blockchain.
                viewModel.loadTimeSpentHistory(
                    viewModel.state.value.currentNewCurrency?.currency ?: "",
                    it.chain.blockchain
                )
            }
            else -> {
                val it = p1 as WithdrawalResponse
                val handler = target as WithdrawalInputHandler
                handler(it.withdrawalRequestId)
            }
        }
    }
}
