package com.obvator.poloniex.main.nts.transfer2

// The flag's value is ignored; any emission refreshes the labels from the current accounts.
internal fun TransferFragment.refreshBalanceLabels(flag: Boolean) {
    with(viewModel) {
        // Accounts are read from the view model's getters at call time, not taken from an emitted
        // state.
        updateBalanceLabels(getFromAccount(), getToAccount())
    }
}
