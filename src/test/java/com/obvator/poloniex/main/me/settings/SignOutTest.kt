/*
 * Creates an account on the local server, signs in through the shared sign-in helper, and checks
 * that the app's stored cookie holds one of that account's server sessions. It then listens on the
 * LOGOUT_SUCCESS event bus key, opens SettingsFragment on the main router and taps sign-out.
 * Success is read three ways: a value heard on the bus, the server no longer knowing the session's
 * token, and the view model's isLogin turning false.
 */
package com.obvator.poloniex.main.me.settings

import android.view.View
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.utils.LiveEventBusKeys
import com.obvator.poloniex.utils.LiveEventBusUtils
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signing out from the settings ends the session on the server, the settings turn to their
 * signed-out state, and those that wait for the log-out (the web view's logout handler) hear of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SignOutTest {

    /**
     * Sets up androidx.startup's provider before the test, since Robolectric does not install it
     * from the manifest.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun signOutEndsTheSessionAndTellsThoseWhoListen() {
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        // the app holds this account's session (not only the server)
        val session = waitFor("the session") {
            // The cookie the app saved under current_cookie. The session kept is the server
            // session whose token appears in this cookie, so the session checked later is the
            // app's own.
            val cookie = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
            server.state.sessionsOf(account).firstOrNull { cookie?.contains(it.token) == true }
        }
        val heard = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and records every value posted from here on. It
        // is registered before the tap so the log-out event is caught.
        LiveEventBusUtils.with<Boolean>(LiveEventBusKeys.LOGOUT_SUCCESS).observeForever { heard.add(it) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // Waits for the row to become visible before tapping it.
        waitFor("the sign-out row") { settings.binding.signOut.takeIf { it.visibility == View.VISIBLE } }.performClick()

        waitFor("the log-out to be heard") { heard.firstOrNull() }
        // Once the event is heard, the server must no longer find a session for the token.
        assertNull(server.state.session(session.token))
        // The settings' state is polled until isLogin is false.
        waitFor("the signed-out settings") { settings.viewModel.state.value.takeIf { !it.isLogin } }
    }

    companion object {
        private const val EMAIL = "leaving.user@example.org"
        private const val PASSWORD = "Right#Pass123"
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
