package com.obvator.poloniex.main.share

import android.net.Uri
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.velrivex.poloniex.domain.model.RouterScreen
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Against the server stand-in: the share button of a web page the app shows (its shareAction
 * message to the app's JS bridge) opens the share screen with its invite strip; the account has no
 * invite code yet, so the screen has the server create one and draws the sign-up link with it as a
 * QR code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ReferralShareTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun thePagesShareButtonOpensTheShareScreenWithTheInviteCodeTheServerCreated() {
        signedIn(server, "inviter@example.org", "USDT", "0")
        // a web page that a screen of the common container opens (as the points home opens its rules)
        val main = openLink("polo://brilavo")
        main.screen<BrilavoHomeFragment>()
        main.navigationManager.emitRouterScreen(RouterScreen.WebView(Uri.parse(server.url() + "/referral")))
        val web = main.screen<WebViewFragment>()
        val bridge = shadowOf(web.binding.webView).getJavascriptInterface("poloJS") as WebViewInjectorForFragment
        bridge.postMessage("""{"method":"shareAction","uuid":"1","enableBottom":true}""")

        val share = main.screen<ShareWebFragment>()
        val code = waitFor("the invite code") { share.viewModel.state.value.inviteCode }
        assertEquals(8, code.length)
        waitFor("the QR code") { share.binding.ivCode.drawable }
    }

    companion object {
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop(server)
    }
}
