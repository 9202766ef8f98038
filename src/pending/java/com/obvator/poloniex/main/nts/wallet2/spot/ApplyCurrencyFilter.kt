package com.obvator.poloniex.main.nts.wallet2.spot

fun  applyCurrencyFilter(
    value: String?,
    fragment: WalletSpotFragment
) {
    fragment.currencyFilter = value.orEmpty()

    // A currency that is not in the list takes the last slot
    if (fragment.items.isNotEmpty())
        // E.g. filter DOGE with names BTC, ETH, USDT renames USDT to DOGE.
        if (!fragment.items.any { it.name == fragment.currencyFilter }) {
            fragment.items.last().name = fragment.currencyFilter
            if (fragment.items.last().isSelect) {
                // The manager is told only when that renamed slot is selected.
                fragment.viewModel.assetsManager.updateCurrency(fragment.currencyFilter)
            }
        }
}
