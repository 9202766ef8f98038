package com.obvator.poloniex

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager

/**
 * A dialog button callback run against the navigation manager: kind 0, the withdrawal's
 * verification prompt, opens the KYC screen.
 */
class ManagerCallback(
    val target: NavigationManager,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        target.emitRouterScreen(RouterScreen.Kyc)
    }
}
