/*
 * Refreshes the balance labels for a from/to pair of balance types, then shows the auto-borrow
 * switch and label only when funds leave Exchange and the currency supports borrowing.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.view.View
import com.obvator.poloniex.main.transferbalances2.BalanceType

internal fun TransferFragment.applyAccounts(accounts: Pair<BalanceType, BalanceType>) {
    updateBalanceLabels(accounts.first, accounts.second)
    val isFromExchangeAccount = accounts.first == BalanceType.Exchange
    if (isFromExchangeAccount && viewModel.state.value.currencySupportBorrow) {
        binding.switchAutoBorrow.visibility = View.VISIBLE
        binding.tvAutoBorrow.visibility = View.VISIBLE
        // The borrow group also needs autoBorrowEnabled, so it can stay hidden while the switch
        // shows.
        binding.groupBorrow.visibility = if (viewModel.autoBorrowEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    } else {
        binding.switchAutoBorrow.visibility = View.GONE
        binding.tvAutoBorrow.visibility = View.GONE
        binding.groupBorrow.visibility = View.GONE
    }
}
