/*
 * Collects withdraw effects only while the given lifecycle owner is at least in the given state,
 * showing an error toast or ending the pull-to-refresh animation for each effect.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WithdrawalHistoryDurationFragment.collectWithdrawEffects(
    source: LifecycleOwner,
    state: Lifecycle.State,
    effects: Flow<WithdrawEffect>,
) {
    // Collection starts when the owner reaches state, is cancelled when it drops below, and begins
    // again on return; the call suspends until the owner is destroyed.
    source.repeatOnLifecycle(state) {
        effects.collectLatest { effect ->
            when (effect) {
                is WithdrawEffect.ToastErrorEffect -> {
                    PoloToast.show(
                        requireContext(),
                        effect.message.ifEmpty { getString(R.string.no_network) },
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative,
                    )
                }
                is WithdrawEffect.StopFresh -> {
                  // Other effect types fall through to the empty branch and are ignored.
                  binding.pullToRefresh.finishRefresh()
                }
                else -> {}
            }
        }
    }
}
