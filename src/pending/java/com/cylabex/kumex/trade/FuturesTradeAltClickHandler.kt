/*
 * Handles the alternate futures trade click by handing the routed proxy a NavigationAction that
 * submits the order with false, then tracking a ShowTextAltEvent built from the current contract's
 * show text.
 */
package com.cylabex.kumex.trade

import android.view.View
import com.cylabex.kumex.analytics.event.AnalyticsEvents
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.callback.action.NavigationAction
import com.cylabex.router.core.ServiceRouter

class FuturesTradeAltClickHandler(
    val fragment: SubmitOrderFragment,
    private val view: View
) : Function0<Unit> {
    override fun invoke() {
        val mexProxy = ServiceRouter.instance.getService(IKuMexProxy::class.java)
        mexProxy.onFuturesTradeClick(
            NavigationAction.wrap(SubmitFalseAction(this))
        )

        // No event is tracked when the proxy has no analyticsProvider.
        ServiceRouter.instance.getService(IKuMexProxy::class.java).analyticsProvider?.track(
            AnalyticsEvents.ShowTextAltEvent(
                com.cylabex.kumex.KuMexDataManager.currentContract?.getShowText(view.context).toString()
            )
        )
    }
}
