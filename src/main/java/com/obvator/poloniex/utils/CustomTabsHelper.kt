/*
 * Holds the Custom Tabs state shared with BindCustomTabsConnection, which writes session when the
 * service connects, and builds a themed CustomTabsIntent.
 */
package com.obvator.poloniex.utils

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R

class CustomTabsHelper(val context: Context) {
    /**
     * Written by BindCustomTabsConnection on connect; it is null until then.
     */
    var session: CustomTabsSession? = null
    var connection: CustomTabsServiceConnection? = null
    /** The Custom Tabs service client while connected. */
    var client: CustomTabsClient? = null

    /**
     * Built during construction while session is still null, so the builder gets no session. The
     * toolbar takes the colorSurface theme colour when that resolves; otherwise a plain builder is
     * used.
     */
    private val customTabsIntent: CustomTabsIntent =
        context.getThemeColorOrNull(R.attr.colorSurface)?.let {
            CustomTabsIntent.Builder(session)
                .setToolbarColor(it)
                .build()
        }?:
        CustomTabsIntent.Builder(session)
            .build()

}
