/*
 * Router callback that ignores the screen and presses back on the fragment's activity.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.RouterScreen

class OtcOrderBuyDetailBackAction(
    private val fragment: OtcOrderBuyDetailFragment
) : Function1<RouterScreen, Unit> {

    override fun invoke(screen: RouterScreen) {
        // Does nothing while the fragment has no activity.
        fragment.activity ?.onBackPressed()
    }
}
