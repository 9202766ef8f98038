/*
 * Ties the auto-earn entry hint, entry row and switch to login state, reacting only when the
 * logged-in flag changes.
 */
package com.obvator.poloniex.main.earn

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun SpotEarnProductFragment.observeData5() {
        viewModel.state.map { it.loggedIn }
            .distinctUntilChanged()
            .collectLatest { loggedIn ->
                binding.autoEarnEnterHint.visibility = if (loggedIn) View.VISIBLE else View.GONE
                binding.clAutoEarnEnter.isVisible = loggedIn
                // On logout a checked switch is turned off before being disabled, so it is not
                // left checked while it cannot be used.
                if (!loggedIn && binding.autoEarnSwitch.currentChecked) {
                    binding.autoEarnSwitch.setIsChecked(false)
                }
                binding.autoEarnSwitch.setCurrentEnable(loggedIn)
            }
    }
