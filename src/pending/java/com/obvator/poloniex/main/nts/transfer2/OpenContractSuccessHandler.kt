/*
 * Handles a successful contract open by showing a positive toast with the open_contract_success
 * string.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.VoidEntity
import com.obvator.poloniex.R

class OpenContractSuccessHandler(private val fragment: TransferFragment) {

    fun handle(entity: VoidEntity) {
        // requireContext throws if the fragment is no longer attached when the result arrives.
        PoloToast.c(
            context = fragment.requireContext(),
            message = R.string.open_contract_success,
            drawable = R.drawable.design_svg_polotoast_positive,
        )
    }
}
