/*
 * Shows the name and colour of each OTC pay method from the flow in the buy fragment, collecting
 * only while the lifecycle is at or above the given state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyFragment.observePayMethod(
    lifecycleCoroutineScope: LifecycleOwner, state: Lifecycle.State, flow: Flow<OtcPayMethod>
) {
    lifecycleCoroutineScope.repeatOnLifecycle(state) {
        flow.collectLatest {
            binding.s.text = it.name
            // The colour string goes through parseColorOrDefault before it is used as the
            // background.
            binding.t.setBackgroundColor(it.safeColor.parseColorOrDefault())
        }
    }
}
