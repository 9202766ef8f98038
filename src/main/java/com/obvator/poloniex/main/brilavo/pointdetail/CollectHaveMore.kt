/*
 * Pushes each Boolean from the flow into the fragment's data list as its have-more-data flag,
 * while the lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectHaveMoreOnLifecycle(
    state: Lifecycle.State, flow: Flow<Boolean>, fragment: PointDistributionRecordFragment
) {
    repeatOnLifecycle(state) {
        // collectLatest cancels any unfinished handler when a newer flag arrives.
        flow.collectLatest {
            fragment.binding.dataList.setHaveMoreData(it)
        }
    }
}
