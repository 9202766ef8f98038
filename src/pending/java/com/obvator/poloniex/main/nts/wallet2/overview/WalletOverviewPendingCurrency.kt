package com.obvator.poloniex.main.nts.wallet2.overview

internal fun WalletOverviewFragment.applyPendingCurrency(currency: String?) {
    // A null currency is stored as an empty string.
    pendingCurrency = currency ?: ""
    // With no items, only pendingCurrency changes.
    if (items.isNotEmpty()) {
        val added = items.firstOrNull { pendingCurrency == it.name }
        if (added == null) {
            // Currency is not among the listed options: show it in the last slot.
            items.last().name = pendingCurrency
            // The asset manager is updated only when the overwritten last slot is selected.
            if (items.last().isSelect) {
                val vm = viewModel
                vm.assetsManager.updateCurrency(pendingCurrency)
            }
        }
    }
}
