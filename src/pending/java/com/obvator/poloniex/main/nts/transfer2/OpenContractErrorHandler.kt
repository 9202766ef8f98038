/*
 * Handles a failed contract-open request. One specific ApiException code becomes a view model
 * state update, and every other error becomes a negative toast.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.viewmodel.StateUpdate

class OpenContractErrorHandler(private val fragment: TransferFragment) {

    fun handle(e: Throwable) {
        // Error code 500010 is handled by a state update instead of a toast
        if (e is ApiException && e.errorCode == "500010") {
            fragment.viewModel.updateState(StateUpdate(14))
        } else {
            val message = if (e is ApiException) e.errorMsg else e.message
            // When the message is null or empty, whether it came from errorMsg or message, the
            // no_network string is shown instead.
            PoloToast.d(
                fragment.binding.rootLayout.context,
                message.orEmpty().ifEmpty { fragment.getString(R.string.no_network) },
                drawable = R.drawable.design_svg_polotoast_negative,
            )
        }
    }
}
