/*
 * Shows a pending error as a short negative toast, then clears it and the refreshing flag from the
 * view model state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.update

internal fun handleErrorMessage(
    message: String?,
    fragment: AllPositionTpSlFragment
) {
    if (message != null) {
        // An empty message falls back to the generic network error string, while a null message
        // shows no toast at all.
        PoloToast.show(
            fragment.requireActivity(),
            if (message.isEmpty()) fragment.binding.root.context.getString(R.string.network_error) else message,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative
        )
    }

    // The error is consumed once shown, whether or not there was a message
    fragment.viewModel.mutableState.update {
        it.copy(
            refreshing = false,
            errorMsg = null
        )
    }
}
