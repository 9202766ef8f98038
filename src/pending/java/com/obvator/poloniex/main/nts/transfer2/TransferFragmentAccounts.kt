package com.obvator.poloniex.main.nts.transfer2

import android.view.View
import com.obvator.poloniex.main.transferbalances2.BalanceType

internal fun TransferFragment.applyAccounts(accounts: Pair<BalanceType, BalanceType>) {
    updateBalanceLabels(accounts.first, accounts.second)
    val isFromExchangeAccount = accounts.first == BalanceType.Exchange
    // Borrow controls appear only when moving out of Exchange and the currency supports borrowing.
    // The details also need auto-borrow on, and otherwise all three are hidden.
    if (isFromExchangeAccount && viewModel.state.value.currencySupportBorrow) {
        binding.switchView.visibility = View.VISIBLE
        binding.headerText.visibility = View.VISIBLE
        binding.detailsGroup.visibility = if (viewModel.autoBorrowEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    } else {
        binding.switchView.visibility = View.GONE
        binding.headerText.visibility = View.GONE
        binding.detailsGroup.visibility = View.GONE
    }
}
