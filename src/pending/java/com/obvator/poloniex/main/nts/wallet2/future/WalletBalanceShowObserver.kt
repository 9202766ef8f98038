/*
 * Tracks the wallet balance visibility flag in state and reruns updateBalanceShow on the Default
 * dispatcher after each change.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun WalletFutureNewViewModel.observeBalanceShow() {
    walletManager.balanceShowFlow.collectLatest { visible ->
        mutableState.update { it.copy(walletBalanceShow = visible) }
        // collectLatest cancels this call when a newer flag arrives.
        withContext(Dispatchers.Default) {
            updateBalanceShow()
        }
    }
}
