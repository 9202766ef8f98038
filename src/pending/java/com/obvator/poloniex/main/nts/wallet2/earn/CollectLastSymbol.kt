/*
 * Tracks the fragment's current symbol from a flow that is collected while the owner is at least
 * in the given state. When the symbol matches no name in earnItems, it renames the last entry, and
 * it tells the assets manager to select that symbol if that entry is marked as selected.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectLastSymbol(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
    fragment: WalletEarnFragment
) {
    owner.repeatOnLifecycle(state = state) {
        // A null symbol is stored as an empty string, and that empty string is then used in the
        // name check below.
        flow.collectLatest { symbol: String? ->
            fragment.lastSymbol = symbol ?: ""
            // An empty list is left alone, so a symbol that arrives before the list is first
            // filled only updates lastSymbol.
            if (fragment.earnItems.isNotEmpty()) {
                // An unknown symbol replaces the name of the last entry
                if ((fragment.earnItems.firstOrNull {
                        fragment.lastSymbol == it.name
                    }) == null) {
                    // For example, with entries ETH, BTC, USDT and a last entry, the symbol "SOL"
                    // matches none of them, so the last entry is renamed to "SOL".
                    fragment.earnItems.last().name = fragment.lastSymbol
                    if (fragment.earnItems.last().isSelect) {
                        (fragment.viewModel as WalletEarnNewViewModel).assetsManager.selectCurrency(fragment.lastSymbol)
                    }
                }
            }
        }
    }
}
