/*
 * Routes a support request: when invoked with true it starts SupportLauncher with the view's
 * context, otherwise it opens the form URI through the controller's custom tabs helper.
 */
package com.obvator.poloniex.main.settings

import android.net.Uri
import android.view.View

import com.obvator.poloniex.support.SupportLauncher

internal class SupportFormClickHandler(
        private val view: View,
        private val controller: SettingsController,
        private val supportFormUrl: Uri
) : (Boolean) -> Unit {
    override fun invoke(isFailure: Boolean) {
        if (isFailure) {
            SupportLauncher.launch(view.context)
        } else {
            controller.customTabsHelper.open(supportFormUrl)
        }
    }
}
