package com.obvator.poloniex.main.nts.wallet2.gridfollow

internal fun WalletGridFollowFragment.onFilterValueChanged(value: String?) {
    filterValue = value ?: ""
    // With no items yet, only filterValue is stored; onCurrencySelected builds the first entry
    // from it.
    if (items.isNotEmpty()) {
        // The first entry holds the filter currency; update it when the new value is not listed yet
        if (filterValue != items.firstOrNull { filterValue == it.name }?.name) {
            items.first().name = filterValue
            // The manager is updated only when that first entry is selected.
            if (items.first().isSelect) {
                viewModel.assetsManager.updateCurrency(filterValue)
            }
        }
    }
}
