/*
 * Handles a successful copy-trading open by setting identityVerified and showing a short positive
 * toast from a string resource.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.VoidEntity
import com.obvator.poloniex.R

class OpenCopyTradeSuccessHandler(private val fragment: TransferFragment) {

    fun handle(entity: VoidEntity) {
        // This mirrors OpenCopyTradeErrorHandler, which sets the same flag back to false.
        fragment.viewModel.identityVerified = true
        PoloToast.showResource(
            fragment.binding.rootLayout.context,
            R.string.open_copy_trading_success,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive,
        )
    }
}
