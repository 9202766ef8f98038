/*
 * Collects the flag flow only while owner is at least in state. Collection is cancelled below that
 * state and restarts on each return.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 生命周期感知的 flag 观察
 */
internal suspend fun NewsCommentReplyDetailFragment.collectFlagOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flag: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        collectFlagFlow(flag)
    }
}
