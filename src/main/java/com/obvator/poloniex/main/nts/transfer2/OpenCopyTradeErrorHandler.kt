/*
 * Handles a failed copy-trading open request by marking identity as unverified and showing a short
 * negative toast on the fragment's root layout.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.R

class OpenCopyTradeErrorHandler(private val fragment: TransferFragment) {

    fun handle(e: Throwable) {
        fragment.viewModel.identityVerified = false
        // An ApiException supplies its errorMsg, while any other throwable uses localizedMessage;
        // a null message becomes empty toast text.
        val string = if (e is ApiException) e.errorMsg else e.localizedMessage
        PoloToast.show(
            fragment.binding.rootLayout.context,
            string.orEmpty(),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative,
        )
    }
}
