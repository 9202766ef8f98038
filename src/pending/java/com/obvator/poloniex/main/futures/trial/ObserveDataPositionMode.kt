/*
 * Relays a Boolean position-mode flow to the futures order form, with true meaning one-way mode
 * and false meaning hedge mode. Each value relabels the mode text and both open buttons, then sets
 * the view model's position side. Collection restarts each time the lifecycle re-enters the given
 * state, so the labels are set again after the view comes back.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the position mode while the owner is at least in the given state.
suspend fun observePositionMode(
    viewLifecycle: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: FutureCouponPlaceOrderFragment
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so the caller should launch this in
    // its own coroutine.
    viewLifecycle.repeatOnLifecycle(state) {
        flow.collectLatest {
            updatePositionMode(fragment, it)
        }
    }
}

private fun updatePositionMode(
    fragment: FutureCouponPlaceOrderFragment,
    isOneWay: Boolean
) {
    if (isOneWay) {
        fragment.binding.tvPositionMode.text =
            fragment.binding.root.context.getString(R.string.one_way_position)
        // One-way labels join two strings with a slash, giving forms such as Buy/Long and
        // Sell/Short.
        fragment.binding.tvOpenLongContract.text =
            "${fragment.binding.root.context.getString(R.string.buy)}/${fragment.binding.root.context.getString(
                R.string.contract_long
            )}"
        fragment.binding.tvOpenShortContract.text =
            "${fragment.binding.root.context.getString(R.string.sell)}/${fragment.binding.root.context.getString(
                R.string.contract_short
            )}"

        // In one-way mode, orders use the single side BOTH.
        fragment.viewModel.setPosSide("BOTH")
    } else {
        fragment.binding.tvPositionMode.text =
            fragment.binding.root.context.getString(R.string.hedge_position)
        fragment.binding.tvOpenLongContract.text =
            fragment.binding.root.context.getString(R.string.open_long)
        fragment.binding.tvOpenShortContract.text =
            fragment.binding.root.context.getString(R.string.open_short)

        // Hedge mode starts the side at LONG.
        fragment.viewModel.setPosSide("LONG")
    }
}
