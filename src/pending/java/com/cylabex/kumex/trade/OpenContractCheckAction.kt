/*
 * Follow-up of FuturesCheckLoginHandler that checks whether the routed proxy reports an open
 * contract and reaches the fragment through the handler.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.R
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter

class OpenContractCheckAction(
    val handler: FuturesCheckLoginHandler
) : Function0<Unit> {
    override fun invoke() {
        val proxy = ServiceRouter.instance.getService(
            IKuMexProxy::class.java
        )
        // Without an open contract, only the no_open_contract message is shown and no dialog
        // opens.
        if (!proxy.isHasOpenContract) {
            handler.fragment.showMessage(handler.fragment.getString(R.string.no_open_contract))
        } else {
            // The dialog's choice goes to TogglePositionConsumer, which reaches the fragment back
            // through this action.
            handler.fragment.childFragmentManager.showDelegationTypeDialog(
                TogglePositionConsumer(this)
            )
        }
    }
}
