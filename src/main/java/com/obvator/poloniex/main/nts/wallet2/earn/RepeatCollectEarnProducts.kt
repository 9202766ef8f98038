/*
 * Keeps product lists flowing to the fragment only while the owner's lifecycle is at least the
 * given state.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.repeatCollectEarnProducts(
    state: Lifecycle.State,
    it: Flow<List<WalletEarnProduct>>,
    page: WalletEarnFragment
) =
    repeatOnLifecycle(state) {
        // The outer call suspends until the owner is destroyed, and each restart collects the flow
        // anew, so a cold flow emits again from its start.
        collectEarnProducts(it, page)
    }
