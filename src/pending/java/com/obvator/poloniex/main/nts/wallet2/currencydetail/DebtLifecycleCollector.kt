package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Re-collects the debt visibility flow every time the owner reaches the given state
internal val debtLifecycleCollector: suspend LifecycleOwner.(state: Lifecycle.State, flow: Flow<Boolean>, fragment: WalletCurrencyDetailFragment) -> Unit = {
    state, debtVisibilityFlow, fragment -> repeatOnLifecycle(state) {
  // Collection stops whenever the owner drops below state, and repeatOnLifecycle returns only once
  // the owner is destroyed.
  debtVisibilityFlow.debtFlowCollector(fragment)
} }
