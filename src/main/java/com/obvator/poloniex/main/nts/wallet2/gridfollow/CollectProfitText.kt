/*
 * Copies each profit string from a flow into totalProfitValue and the profit view, passing the
 * view text through maskUnless with shouldReload.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.databinding.FragmentWalletGridFollowBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletGridFollowFragment.collectProfitText(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    // Collection runs only while the owner's lifecycle is at least the given state, and restarts
    // when it comes back to that state.
    owner.repeatOnLifecycle(state) {
        // Null text is stored as an empty string, but the view's text is set to null.
        flow.collectLatest { text ->
            totalProfitValue = text.orEmpty()

            with(binding as FragmentWalletGridFollowBinding) {
                profitTextView.text = text?.maskUnless(shouldReload)
            }
        }
    }
}
