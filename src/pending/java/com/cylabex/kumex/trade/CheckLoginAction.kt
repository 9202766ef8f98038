/*
 * Fetches the IKuMexProxy service from the router on each call and runs
 * IKuMexProxy.Defaults.checkLogin2 on it.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter

object CheckLoginAction : Function0<Unit> {
    override fun invoke() {
        val mexProxy = ServiceRouter.instance.getService(IKuMexProxy::class.java)
        IKuMexProxy.Defaults.checkLogin2(mexProxy)
    }
}
