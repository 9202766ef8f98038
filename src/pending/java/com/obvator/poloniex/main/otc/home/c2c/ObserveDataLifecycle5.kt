/*
 * Runs observeDataFlow5 under repeatOnLifecycle: list collection restarts each time the owner
 * reaches minActiveState, stops below it, and the call returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import kotlinx.coroutines.flow.Flow

private suspend fun observeDataLifecycle5(
    owner: LifecycleOwner, minActiveState: Lifecycle.State,
    flow: Flow<List<C2CListItem>>, c2CListFragment: C2CListFragment
) {
    owner.repeatOnLifecycle(minActiveState) {
        observeDataFlow5(flow, c2CListFragment)
    }
}
