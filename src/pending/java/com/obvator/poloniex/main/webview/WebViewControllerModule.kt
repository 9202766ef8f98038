/*
 * Dagger module that gives WebViewController its presenter and its start URI. provideUri reads the
 * "uri" parcelable from the controller arguments, and providePresenter passes that URI, or a
 * fallback, into a presenter obtained through the controller under a fixed key.
 */
package com.obvator.poloniex.main.webview

import android.net.Uri
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.proxy.ProxyManager
import dagger.Module
import dagger.Provides

@Module
class WebViewControllerModule {

    @Provides
    fun providePresenter(
        controller: WebViewController,
        uri: Uri?,
        proxyManager: ProxyManager,
        navigationManager: NavigationManager
    ): WebViewPresenter =
        controller.getOrCreatePresenter("WebviewPresenter") {
            // The fallback URL applies when the arguments carry no uri, such as after the
            // no-argument constructor.
            WebViewPresenter(uri ?: Uri.parse("https://m.exchange.example"), proxyManager, navigationManager)
        }

    @Provides
    fun provideUri(controller: WebViewController): Uri? =
        controller.args.getParcelable("uri")
}
