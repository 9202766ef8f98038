/*
 * While the owner is at least activeState, shows each value from the flow as a short negative
 * toast, using the no-network string for null, then sets errorMessage to null in the activity's
 * view-model state.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun collectInitObserver(
    owner: LifecycleOwner,
    activeState: Lifecycle.State,
    flow: Flow<String?>,
    activity: BrilavoExchangeCurrencyActivity
) = owner.repeatOnLifecycle(activeState) {
    // collectLatest cancels an unfinished block when a newer value arrives, and repeatOnLifecycle
    // restarts this collection each time the lifecycle re-enters activeState.
    flow.collectLatest {
        PoloToast.show(
            activity.requireBinding.root.context,
            it ?: activity.requireBinding.root.context.getString(R.string.no_network),
            duration = PoloToast.Duration.SHORT,
            drawableRes = R.drawable.design_svg_polotoast_negative
        )
        activity.viewModel.mutableState.update { state ->
            state.copy(errorMessage = null)
        }
    }
}
