/*
 * Turns strategy effects into on-screen feedback for the slide market fragment while the owner is
 * at least in the given lifecycle state. Only ToastError is handled, and every other effect is
 * ignored.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WeldaNiaSlideMarketFragment.observeEffects(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<StrategyEffect>) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished handler when a newer effect arrives.
        flow.collectLatest { event ->
            if (event is StrategyEffect.ToastError) {
                binding.apply {
                    pullRefreshLayout.c()

                    // When the adapter holds no markets, the error appears as the no-wifi hint
                    // instead of a toast.
                    if(adapter.markets.isEmpty()) {
                        hintContainer.isVisible = true
                        hintIcon.setImageResource(R.drawable.svg_no_wifi)
                        hintText.text = root.context.getString(R.string.nowifi)
                    } else {
                        // An empty message falls back to the no_network string.
                        PoloToast.show(requireContext(), event.message.ifEmpty {
                            root.context.getString(R.string.no_network)
                        }, PoloToast.Duration.SHORT)
                    }
                }
            }

        }
    }
}
