/*
 * Ignores the given screen and triggers a back press on the fragment's activity, skipping it when
 * none is attached.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.RouterScreen

internal class RouterScreenBackHandler(private val fragment: OtcOrderSellDetailFragment) :
    (RouterScreen) -> Unit {
    override fun invoke(screen: RouterScreen) {
        fragment.activity?.onBackPressed()
    }
}
