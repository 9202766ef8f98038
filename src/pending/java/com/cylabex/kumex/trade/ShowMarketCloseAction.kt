/*
 * Starts a market close of the held position: logs an analytics event naming the current contract,
 * then shows a market-close dialog built from the current price, the position and kuMexFragment,
 * and passes the size it reports to placeCloseOrder.
 */
package com.cylabex.kumex.trade

import android.view.View
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.analytics.events.AnalyticsEvents
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter
import java.math.BigDecimal

private class ShowMarketCloseAction(
    private val fragment: HoldPositionFragment,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.apply {
            track(AnalyticsEvents.MarketCloseEvent(KuMexDataManager.getCurrentContract()?.getShowText(view.getContext()).toString()))
        }
        // Only size is passed, by name, so every other placeCloseOrder parameter keeps its
        // default.
        val process = {
            createMarketCloseDialog(
                KuMexDataManager.currentPriceEntity(),
                fragment.kuMexFragment.position,
                fragment.kuMexFragment
            ) { size: BigDecimal ->
                fragment.placeCloseOrder(size = size)
            }.show(fragment.childFragmentManager, "marketClose")
        }

        // Runs the lambda at once when neither an up nor a down order exists; otherwise
        // showRevokeStopConfirm receives it.
        if (fragment.kuMexFragment.position.kumexUpOrder == null && fragment.kuMexFragment.position.kumexDownOrder == null) {
            process()
        } else {
            fragment.showRevokeStopConfirm(process)
        }
    }

}
