/*
 * Drives the fragment's grid number error label from a nullable message flow, collecting only
 * while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Shows the grid number error text while there is one, hides it otherwise.
suspend fun LifecycleOwner.observeDataLaunch16(state: Lifecycle.State, flow: Flow<String?>, that: StrategyCreateFragment) = repeatOnLifecycle(state) {
    // Repeated lifecycle entries restart this collection, so each return to the state reapplies
    // the current message to the label.
    flow.collectLatest { message ->
        if (!message.isNullOrEmpty()) {
            val tvNumError = that.binding.tvNumError
            tvNumError.visibility = View.VISIBLE
            that.binding.tvNumError.text = message
        } else {
            val tvNumError = that.binding.tvNumError
            // An empty string hides the label just as null does, and GONE removes its layout
            // space.
            tvNumError.visibility = View.GONE
        }
    }
}
