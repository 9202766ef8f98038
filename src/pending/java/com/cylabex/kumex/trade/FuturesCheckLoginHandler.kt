/*
 * Starts the open-contract flow by running checkLogin2 on the routed IKuMexProxy, with an
 * OpenContractCheckAction wrapped as a NavigationAction as its action.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.callback.action.NavigationAction
import com.cylabex.router.core.ServiceRouter

class FuturesCheckLoginHandler(
    val fragment: SubmitOrderFragment
) : Function0<Unit> {
    override fun invoke() {
        // The wrapped action keeps this handler so the later check can reach the fragment.
        IKuMexProxy.Defaults.checkLogin2(
            ServiceRouter.instance.getService(
                IKuMexProxy::class.java
            ),
            action = NavigationAction.wrap(OpenContractCheckAction(this))
        )
    }
}
