/*
 * Collects the nullable loading flag while the owner is at least in the given state, passing each
 * value to the loading handler that drives the dialog.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun BrilavoHomeFragment.brilavoLoadingLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean?>,
    fragment: BrilavoHomeFragment,
) {
    // Collection stops when the owner falls below the state and starts again from a fresh collect
    // when it returns, suspending until the owner is destroyed.
    return owner.repeatOnLifecycle(state) {
        /// 显示加载中
        flow.collect {
            brilavoLoadingHandler(it, fragment)
        }
    }
}
