/*
 * Shows progressView while the flow's latest value is true and sets it to GONE on false, which
 * also frees its layout space, collecting only while the owner is at least in the given lifecycle
 * state.
 */
package com.obvator.poloniex.main.otc

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyFragment.observeVisibility(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { visibility ->
            with(binding) {
                progressView.visibility = if (visibility) View.VISIBLE else View.GONE
            }
        }
    }
}
