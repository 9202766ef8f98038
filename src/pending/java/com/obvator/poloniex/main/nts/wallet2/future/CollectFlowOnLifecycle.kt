/*
 * Runs the fragment's collectFlowBlock on the flow only while the owner is at least in the given
 * state, restarting it each time that state is re-entered.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 只在指定 lifecycle 状态下 collect Flow，避免后台继续收流。
 */
internal suspend inline fun LifecycleOwner.collectFlowOnLifecycle(
    lifecycle: Lifecycle.State,
    flow: Flow<*>,
    fragment: WalletFutureFragment
) {
    repeatOnLifecycle(lifecycle) {
        fragment.collectFlowBlock(flow)
    }
}
