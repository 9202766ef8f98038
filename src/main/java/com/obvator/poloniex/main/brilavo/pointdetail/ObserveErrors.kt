/*
 * Collects error messages from a flow only while the owner is at least in the given lifecycle
 * state. It shows each message either as an in-page error placeholder or as a toast, then clears
 * the error from the view model state.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

internal suspend fun PointExchangeRecordFragment.observeErrors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    // Collection is cancelled when the owner drops below the given state and restarts each time
    // the owner reaches it again.
    owner.repeatOnLifecycle(state) {
        flow.collect {
            // Any element that is neither a String nor null fails this cast and ends collection
            // with an exception.
            it as String?
            if (adapter.items.isEmpty()) {
                // With no records shown, the placeholder always uses the no-network text and icon,
                // whatever the message says.
                binding.run {
                    llErrorContainer.visibility = View.VISIBLE
                    tvErrorHint.text = root.context.getString(R.string.no_network)
                    ivError.setImageResource(R.drawable.svg_no_wifi)
                }
            } else {
                // A null message falls back to the no-network string.
                PoloToast.show(
                    binding.root.context,
                    it?:getString(R.string.no_network),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative,
                )
            }
            // Resets netError once handled, so the state stops holding this error.
            viewModel.mutableState.update { it.copy(netError = null) }
        }
    }
}
