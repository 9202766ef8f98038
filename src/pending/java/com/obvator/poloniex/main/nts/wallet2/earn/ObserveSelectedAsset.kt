/*
 * Mirrors each selected asset into the fragment's selectedAsset and the total-earnings text,
 * collecting only while the owner is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun WalletEarnFragment.observeSelectedAsset(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { selected ->
                selectedAsset = selected
                // A null selection sets the text to null; otherwise maskUnless is applied with
                // needsRefresh as its condition.
                binding.totalEarningsValue.text = selected?.maskUnless(unless = needsRefresh)
            }
        }
    }
