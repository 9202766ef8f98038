/*
 * Opens the privacy support page under the current server's url through the navigation manager,
 * and subscribes without handlers.
 */
package com.obvator.poloniex.main.brilavo

import android.net.Uri
import com.obvator.poloniex.navigateToUri

internal class BrilavoHomePrivacyAction(private val self: BrilavoHomeFragment) : () -> Unit {

    override fun invoke() {
        val navigationManager = self.navigationManager
        val serverManager = self.serverManager
        Uri.parse(serverManager.server.url + "/support/privacy").navigateToUri(navigationManager).subscribe()
    }

}
