/*
 * Keeps the fragment's price error label in step with a nullable message flow, collecting only
 * while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Shows the price error text while there is one, hides it otherwise.
suspend fun LifecycleOwner.observeDataLaunch15(state: Lifecycle.State, flow: Flow<String?>, that: StrategyCreateFragment) = repeatOnLifecycle(state) {
    // Collection is cancelled when the lifecycle drops below the state and restarts when it
    // re-enters, so the label is reapplied from the flow after each resume.
    flow.collectLatest { message ->
        if (!message.isNullOrEmpty()) {
            val tvPriceError = that.binding.tvPriceError
            tvPriceError.visibility = View.VISIBLE
            that.binding.tvPriceError.text = message
        } else {
            val tvPriceError = that.binding.tvPriceError
            // Null and empty messages both land here, and GONE also frees the label's layout
            // space.
            tvPriceError.visibility = View.GONE
        }
    }
}
