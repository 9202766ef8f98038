/*
 * Shows each index string from a flow in indexTextView while the owner's lifecycle is at least the
 * given state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentWalletGridFollowBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletGridFollowFragment.collectIndexText(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    // Suspends until the owner is destroyed, and restarts collection each time the lifecycle comes
    // back to the state.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { text ->
            with(binding as FragmentWalletGridFollowBinding) {
                indexTextView.text = text
            }
        }
    }
}
