/*
 * Receives the WebView screen resolved for an internal link, logs it with that link's uri and
 * hands it to the NavigationManager to emit.
 */
package com.velrivex.poloniex.domain.navigation

import android.net.Uri
import com.velrivex.poloniex.domain.model.RouterScreen
import timber.log.Timber

class InternalLinkCallback(val kind: Int, val uri: Uri, val manager: NavigationManager) : (RouterScreen.WebView?) -> Unit {
    override fun invoke(screen: RouterScreen.WebView?) {
        when (kind) {
            0 -> {
                Timber.d("Internal link $uri handled: $screen")
                // A null screen throws NullPointerException here instead of being skipped.
                manager.emitRouterScreen(screen!!)
            }
            else -> {
                Timber.d("Internal link $uri handled: $screen")
                manager.emitRouterScreen(screen!!)
            }
        }
    }
}
