/*
 * Once connected to the Custom Tabs service, warms up the browser, opens a session, stores it on
 * the shared CustomTabsHelper and hints each given URI as a likely launch.
 */
package com.obvator.poloniex.utils

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class BindCustomTabsConnection(private val helper: CustomTabsHelper, private val uris: Array<Uri>) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
        customTabsClient.warmup(0L)
        helper.session = customTabsClient.newSession(null)
        // Reads the session back from the helper, so if newSession gave null the safe call skips
        // every hint.
        uris.forEach { uri ->
            helper.session?.mayLaunchUrl(uri, null, null)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        helper::class.java
    }
}
