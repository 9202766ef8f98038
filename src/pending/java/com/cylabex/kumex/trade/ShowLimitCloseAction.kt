/*
 * Starts a limit close of the held position: logs an analytics event naming the current contract,
 * then shows a size-input dialog built from the current price and the position, and passes the
 * price and size it reports to placeCloseOrder.
 */
package com.cylabex.kumex.trade

import android.view.View
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.analytics.events.AnalyticsEvents
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter
import java.math.BigDecimal

private class ShowLimitCloseAction(
    private val fragment: HoldPositionFragment,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
            track(AnalyticsEvents.LimitCloseEvent(KuMexDataManager.getCurrentContract()?.getShowText(view.getContext()).toString()))
        }
        // Wrapped in a lambda so the dialog can either open now or be handed to the revoke
        // confirmation.
        val process = {
            createSizeInputDialog(
                KuMexDataManager.currentPriceEntity(),
                fragment.kuMexFragment.position
            ) { price: String, size: BigDecimal ->
                fragment.placeCloseOrder(price, size)
            }.show(fragment.childFragmentManager, "limitClose")
        }

        // With no up or down order attached it runs at once; otherwise showRevokeStopConfirm
        // receives it.
        if (fragment.kuMexFragment.position.kumexUpOrder == null && fragment.kuMexFragment.position.kumexDownOrder == null) {
            process()
        } else {
            fragment.showRevokeStopConfirm(process)
        }
    }

}
