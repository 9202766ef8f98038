/*
 * Rebuilds a fragment's currency picker list each time the flow emits a currency. The flow is
 * collected while the owner is at least in the given state, and collection restarts each time the
 * owner returns to it. Each value sets the fragment's current currency and label, refills
 * earnItems with four fixed entries, then tells the popup window, if there is one, to redraw.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletEarnBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectLastCurrency(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
    fragment: WalletEarnFragment
) {

    // repeatOnLifecycle cancels the block when the owner drops below the state and runs it again
    // when the owner comes back. collectLatest cancels unfinished work for an older value once a
    // newer one arrives.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { lastCurrency: String? ->
            fragment.lastCurrency = lastCurrency ?: ""
            (fragment.binding as FragmentWalletEarnBinding).tvCurrency.text = lastCurrency
            // The list is cleared first, so every emission leaves exactly four entries and never
            // stacks duplicates.
            fragment.earnItems.clear()
            // The second argument is true only for the entry that matches lastCurrency. For
            // example, with lastSymbol "ETH" and currency "BTC", only the BTC entry gets true.
            fragment.earnItems.add(
                PopCurrencyBean(
                    fragment.lastSymbol,
                    fragment.lastCurrency == fragment.lastSymbol,
                    true,
                )
            )
            fragment.earnItems.add(
                PopCurrencyBean(
                    "BTC",
                    fragment.lastCurrency == "BTC",
                    true
                )
            )
            fragment.earnItems.add(
                PopCurrencyBean(
                    "USDT",
                    fragment.lastCurrency == "USDT",
                    true
                )
            )
            // The final entry takes its label from a string resource and passes false for both
            // flags.
            fragment.earnItems.add(
                PopCurrencyBean(
                    fragment.requireContext().getString(R.string.more),
                    false,
                    false
                )
            )
            // With a null currencyPopWindow the list is still updated but nothing is redrawn.
            fragment.currencyPopWindow?.notifyAdapterChanged()
        }
    }
}
