/*
 * Wraps observeDataFlow4 in repeatOnLifecycle, restarting collection whenever the owner reaches
 * minActiveState again and cancelling it below that state; the call suspends until the owner is
 * destroyed.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 页面活着的时候才会收集, 销毁的时候就取消掉了.
 */
private suspend fun observeDataLifecycle4(
    owner: LifecycleOwner, minActiveState: Lifecycle.State,
    flow: Flow<Any>, c2CListFragment: C2CListFragment
) {
    owner.repeatOnLifecycle(minActiveState) {
        observeDataFlow4(flow, c2CListFragment)
    }
}
