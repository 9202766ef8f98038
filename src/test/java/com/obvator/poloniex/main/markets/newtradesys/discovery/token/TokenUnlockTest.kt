/*
 * Checks that the token unlock calendar lists only unlocks still to come. Before each test the
 * demo account is signed in. The test then puts two unlocks on the local server, TRX's three days
 * ahead and ETH's an hour past. It opens the calendar through its link and waits for TRX with a
 * percentage. Only after that does it check that ETH is absent.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainScreens.openLink
import exchange.ExchangeServer
import exchange.HomeAndDiscovery
import exchange.State
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The token unlock calendar lists the coming unlocks with their share of the supply. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class TokenUnlockTest {

    @Before
    fun signInFirst() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    @Test
    fun calendarListsTheComingUnlock() {
        // 5 billion TRX of its 100 billion unlock in three days; one that has passed is not listed
        val now = System.currentTimeMillis() / 1000
        // Times are in epoch seconds: 3 × 24 × 3600 = 259200 s from now.
        HomeAndDiscovery.unlocks(server.state).put("TRX", "5000000000", now + 3 * 24 * 3600)
        HomeAndDiscovery.unlocks(server.state).put("ETH", "1000000", now - 3600)
        val main = openLink("polo://markets/unlock")
        // Only the leading 5 and the trailing % are checked, so both "5%" and "5.00%" pass.
        waitFor("TRX's unlock of 5% of its supply", shown = { main.texts }) {
            main.texts.takeIf { texts -> "TRX" in texts && texts.any { it.startsWith("5") && it.endsWith("%") } }
        }
        // Run after the wait, so an absent ETH means the loaded list left it out, not that nothing
        // had loaded yet.
        check("ETH" !in main.texts) { "a passed unlock is listed: ${main.texts}" }
    }

    companion object {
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
