/*
 * Runs the zero-cost futures campaign end to end under Robolectric, against one local exchange
 * server that the class starts once and stops after all tests. The test registers an account on
 * that server, signs in and waits for the session cookie. It then launches MainActivity and keeps
 * sending the campaign URI to its navigation manager until the campaign fragment is attached.
 * After that it checks three things in turn: the server counts one held position for the account,
 * the free-position dialog's text contains "1", and the campaign's position list shows a 10X row.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.futures.trade.selleza.position.FuturesSelleZaPositionFragment
import exchange.ExchangeServer
import exchange.FuturesZero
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
import org.robolectric.shadows.ShadowDialog

/**
 * Against the server stand-in: a signed-in user follows the zero-cost campaign's link; the
 * campaign gives them a free 10X long, shown in the new-position dialog and in the campaign's
 * position list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class FuturesZeroCampaignTest {

    @Before
    fun startProviders() {
        // Runs the androidx.startup initializers before each test, so the app's startup components
        // exist before any screen is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs every task already queued on the main looper, so work posted during activity setup has
     * happened before the test goes on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theCampaignLinkGivesAFreePosition() {
        // Creates the account on the server first; the same email is used later to count the
        // positions it holds.
        server.state.open(EMAIL, null, "US", PASSWORD)
        Screens.signIn(EMAIL, PASSWORD)
        // A session cookie stored under "current_cookie" means sign-in finished; without it the
        // campaign route would run signed out.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }

        // the campaign's link, followed as the app follows a banner's, message's or web page's link
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // the activity takes routes once its subscription (on an io thread) is up: follow it again until it does
        var followed = 0L
        // Because followed starts at 0, the first check always sends the URI; later checks resend
        // it only after more than 2000 ms, so a slow subscription gets a fresh request about every
        // two seconds instead of on every poll.
        val screen = waitFor("the campaign screen") {
            if (System.currentTimeMillis() - followed > 2000) {
                followed = System.currentTimeMillis()
                main.navigationManager.handleInternalUri(Uri.parse("polo://futures/zero?activityId=7&showNotice=true")).subscribe()
            }
            // Yields null until the campaign fragment is attached, which keeps the wait going.
            main.supportFragmentManager.fragments.filterIsInstance<FuturesSelleZaFragment>().firstOrNull()
        }
        // Unit.takeIf turns the count check into non-null only when exactly one position is held.
        waitFor("the free position on the server") { Unit.takeIf { FuturesZero.held(server, EMAIL) == 1 } }
        val dialog = waitFor("the new-position dialog") { ShadowDialog.getShownDialogs().filterIsInstance<FuturesFreePositionDialog>().firstOrNull() }
        // The dialog's content text is expected to carry the number of free positions granted,
        // here 1.
        assertEquals(true, dialog.findViewById<TextView>(R.id.tv_content).text.contains("1"))
        val page = waitFor("the position page") {
            // The position page is a child of the campaign fragment, so it is looked up in that
            // fragment's own manager.
            screen.childFragmentManager?.fragments?.filterIsInstance<FuturesSelleZaPositionFragment>()?.firstOrNull()
        }
        waitFor("the free position in the list") {
            // Passes only once a row's leverage text reads exactly "10X"; the page view or row may
            // not exist yet, hence the safe calls.
            page.view?.findViewById<TextView>(R.id.tv_margin_levrage)?.takeIf { it.text.toString() == "10X" }
        }
    }

    companion object {
        private const val EMAIL = "zero@example.com"
        private const val PASSWORD = "Zero#Pass123"
        /**
         * Shared by every test in the class; assigned in start before any test runs.
         */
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
