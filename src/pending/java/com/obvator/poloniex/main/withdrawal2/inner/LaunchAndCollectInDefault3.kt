package com.obvator.poloniex.main.withdrawal2.inner

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest Boolean values of [flow] while this owner's lifecycle is at least in
 * [state]; true disables the inputs and shows the tip, false enables them and hides it.
 */
internal suspend fun <T> LifecycleOwner.launchAndCollectInDefault3(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WithDrawlInnerTransferFragment) {


    // Collection stops below state and restarts when the lifecycle reaches it again.
    repeatOnLifecycle(state){
        // Each value must be a Boolean; null or another type fails the cast.
        flow.collectLatest { value ->
            if (value as Boolean){
                // The input and confirm button are disabled exactly while the tip is shown.
                fragment.binding.amountInput.isEnabled = false
                fragment.binding.tip.visibility = View.VISIBLE
                fragment.binding.confirmButton.isEnabled = false
            }else{
                fragment.binding.amountInput.isEnabled = true
                fragment.binding.tip.visibility = View.GONE
                fragment.binding.confirmButton.isEnabled = true
            }
        }
    }
}
