package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel

/**
 * Passes the body unchanged to saveCoinConfig. The cast requires the fragment's viewModel to be a
 * BrilavoHomeViewmodel.
 */
internal class BrilavoHomeSaveConfigAction(private val self: BrilavoHomeFragment) :
    (BrilavoCoinConfigBody) -> Unit {

    override fun invoke(body: BrilavoCoinConfigBody) {
        (self.viewModel as BrilavoHomeViewmodel).saveCoinConfig(body)
    }
}
