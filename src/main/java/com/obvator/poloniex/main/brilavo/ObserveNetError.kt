/*
 * Turns each network-error emission into a no-network message and then clears netError from the
 * view model's state. The message goes in the full-page empty layout when the adapter has no
 * items, or in a short toast otherwise. Collection runs only while the lifecycle is at least
 * minActiveState.
 */
package com.obvator.poloniex.main.brilavo

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

public suspend fun LifecycleOwner.observeNetError(
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    airdropCalendarFragment: AirdropCalendarFragment
) {
    repeatOnLifecycle(minActiveState) {
        // Every emission shows the message, and the emitted string itself is never read.
        flow.collectLatest {
            // With no items on screen the empty layout shows the message. When items exist, a
            // toast is used so that the list stays visible.
            if (airdropCalendarFragment.adapter.projectDetails.isEmpty()) {
                airdropCalendarFragment.binding.emptyLayout.visibility = View.VISIBLE
                SdkHelpers.setTextRes(
                    airdropCalendarFragment.binding.root,
                    R.string.no_network,
                    airdropCalendarFragment.binding.tvMessage
                )
                airdropCalendarFragment.binding.ivIcon
                    .setImageResource(R.drawable.svg_no_wifi)
            } else {
                PoloToast.showResource(
                    airdropCalendarFragment.binding.root.context,
                    R.string.no_network,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            // The error has been shown, so it is cleared from the state
            airdropCalendarFragment.viewModel.mutableState.update { it.copy(netError = null) }
        }
    }
}
