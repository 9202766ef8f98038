package com.obvator.poloniex.main.futures.ralvovo.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow

// Collects the effects again each time the owner reaches the given state.
internal suspend fun CTOrderDetailFragment.observeCopyTradeEffects(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<CopyTradeEffect>
) {
  // Collection is cancelled when owner falls below state; this call suspends until owner is
  // destroyed.
  owner.repeatOnLifecycle(state) {
    collectCopyTradeEffects(flow)
  }
}
