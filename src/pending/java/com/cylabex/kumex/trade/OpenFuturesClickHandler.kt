/*
 * Passes the open-futures click to the routed IKuMexProxy with a wrapped
 * CheckContractStatusAction, which later calls checkContractStatus on this handler's fragment.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.callback.action.NavigationAction
import com.cylabex.router.core.ServiceRouter

class OpenFuturesClickHandler(
    val fragment: SubmitOrderFragment
) : Function0<Unit> {
    override fun invoke() {
        val mexProxy = ServiceRouter.instance.getService(IKuMexProxy::class.java)
        mexProxy.onOpenFuturesClick(
            NavigationAction.wrap(CheckContractStatusAction(this))
        )
    }
}
