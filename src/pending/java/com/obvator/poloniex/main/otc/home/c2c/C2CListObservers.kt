/*
 * Lets C2CListFragment collect view-model flows only while its lifecycle owner is at least the
 * given state. repeatOnLifecycle restarts collection each time that state is re-entered. Filter
 * values reset paging, loading values end the pull-to-refresh, and the more-data flag goes to the
 * ad list view.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

// A new filter resets paging and reloads the list if a reload is pending.
suspend fun C2CListFragment.collectAdFilter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<OtcAdFilter>
) {
    owner.repeatOnLifecycle(state) {
        flow.collect {
            viewModel.adFilter = it
            // Paging is reset before the fetch below, so a reload starts from page 1.
            viewModel.firstPage = true
            viewModel.page = 1
            if (viewModel.refreshPending) {
                viewModel.fetchC2CAdList(false)
            }
        }
    }
}

suspend fun C2CListFragment.collectLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean?>
) {
    owner.repeatOnLifecycle(state) {
        // Null is dropped, so any true or false value ends the refresh.
        flow.filterNotNull().collect {
            binding.refreshLayout.finishRefresh()
            viewModel.mutableState.update { mutableState ->
                mutableState.copy()
            }
        }
    }
}

suspend fun C2CListFragment.collectHaveMoreData(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collect {
            binding.adListView.setHaveMoreData(it)
        }
    }
}
