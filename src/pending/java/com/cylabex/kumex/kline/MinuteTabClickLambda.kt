/*
 * Handles a tap on a minute option: it closes the popup, labels the last kline tab with the
 * option's text, emits the option's view id on the fragment's kline subject, then logs the click.
 */
package com.cylabex.kumex.kline

import android.view.View
import android.widget.TextView
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.AnalyticsProvider
import com.cylabex.kumex.analytics.events.AnalyticsEvents
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.resources.widget.flyco.CommonTabLayout
import com.cylabex.router.core.ServiceRouter

/**
 * Click handler for one minute-interval option: applies the interval to the kline tabs
 * and reports the choice to analytics.
 */
internal class MinuteTabClickLambda(
    private val child: View,
    private val fragment: KuMexKlineFragment
) : () -> Unit {

    override fun invoke() {
        val id = (child as TextView).id
        // A child with no id (View.NO_ID) is ignored, so nothing is dismissed, emitted or tracked.
        if (id == -1) {
            return
        }
        fragment.minutePopup.dismiss()
        fragment.requireView().findViewById<CommonTabLayout>(
            R.id.kline_tablayout
        ).setLastText(child.text.toString())
        fragment.klineSubject.onNext(id)
        val analyticsProvider: AnalyticsProvider? =
            ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider
        // Tracking is skipped when the proxy supplies no analytics provider, and the tab label is
        // lowercased before it is sent.
        analyticsProvider?.run {

            trackEvent(AnalyticsEvents.TabClickEvent(child.text.toString().toLowerCase()))
        }
    }
}
