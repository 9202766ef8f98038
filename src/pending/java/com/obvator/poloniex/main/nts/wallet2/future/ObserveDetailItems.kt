/*
 * Copies each emitted list of detail items into the fragment's adapter, but only while
 * lifecycleOwner is at least minActiveState. repeatOnLifecycle cancels the collection below that
 * state and starts a fresh one on return.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import kotlinx.coroutines.flow.Flow

private suspend fun WalletFutureFragment.observeDetailItems(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<List<WalletFutureDetailItem>?>
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect {
            // A null emission clears the adapter to an empty list. notifyDataSetChanged then
            // redraws every row, since no diff is computed.
            adapter.value.items = it ?: emptyList()
            adapter.value.notifyDataSetChanged()
        }
    }
}
