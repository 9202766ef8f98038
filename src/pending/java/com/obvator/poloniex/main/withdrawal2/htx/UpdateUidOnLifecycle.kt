/*
 * Switches the screen between a bind prompt and the uid text on each uid, while the lifecycle
 * holds the given state.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private suspend fun LifecycleOwner.updateUidOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<Long?>,
    fragment: WithdrawalHtxFragment,
) = repeatOnLifecycle(minActiveState) {
    flow.collect { uid ->
        if (uid != null) {
            fragment.binding.tvBindHtx.visibility = View.GONE
            fragment.binding.tvHtxUid.visibility = View.VISIBLE
            fragment.binding.tvHtxUid.text = uid.toString()
        } else {
            fragment.binding.tvBindHtx.visibility = View.VISIBLE
            fragment.binding.tvHtxUid.visibility = View.GONE
        }
        // Runs on every emission, null or not.
        fragment.updateWithdrawButton()
    }
}
