/*
 * Builds a no-argument popup callback that either logs a close click or opens the CMS item's link,
 * depending on which constructor created it. Both paths send an appClick_Popup event. The event
 * includes the active screen, read from the parent bottom-navigation presenter. The open path also
 * saves the item key and routes the link through the controller's navigation manager before
 * tracking.
 */
package com.obvator.poloniex.main.home

import android.net.Uri
import com.velrivex.poloniex.domain.cms.CmsItem
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.belbetor.common.analytics.DataAnalysis

class CmsPopupAction private constructor(
    val mode: Int,
    val item: CmsItem,
    val controller: HomeController
) : () -> Unit {

    /** Opens the popup's link. */
    constructor(item: CmsItem, controller: HomeController) : this(1, item, controller)

    /** Closes the popup. */
    constructor(controller: HomeController, item: CmsItem) : this(0, item, controller)

    override fun invoke() {
        when (mode) {
            0 -> {
                // With no parent controller no event is sent. A parent that is not a
                // BottomNavigationController makes the cast throw.
                controller.parentController?.let { parent ->
                    val state = (parent as BottomNavigationController).presenter.state.value
                    DataAnalysis.trackEvent(
                        "appClick_Popup",
                        HomeAnalysisHelp.buildCmsItemParams(item, state?.activeScreen, "close")
                    )
                }
            }
            else -> {
                // A null key skips the preference write, so the previously stored screen id stays.
                item.key?.let {
                    controller.sharedPreferences.edit()
                        .putString("last_launch_screen_id", it).apply()
                }
                // The returned stream is subscribed without handlers, so its result and errors are
                // not observed here.
                controller.navigationManager.handleInternalUri(Uri.parse(item.link)).subscribe()
                controller.parentController?.let { parent ->
                    val state = (parent as BottomNavigationController).presenter.state.value
                    DataAnalysis.trackEvent(
                        "appClick_Popup",
                        HomeAnalysisHelp.buildCmsItemParams(item, state?.activeScreen, "open")
                    )
                }
            }
        }
    }
}
