/*
 * Feeds data results to the fragment's list while the owner is at least in the given lifecycle
 * state: the first callback shows the list and passes its data to the adapter, and the other two
 * do nothing.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<ObserveDataResult>,
    fragment: FuturesCTFollowerCenterFragment
) {
    // Collection is cancelled when the owner drops below the state and restarted from scratch when
    // it returns.
    repeatOnLifecycle(state) {
        flow.collect { result ->
            result.collect(
                {
                    fragment.binding.listSead.visibility = View.VISIBLE
                    fragment.pnlAdapter.setData(this)
                }, {}, {}
            )
        }
    }
}
