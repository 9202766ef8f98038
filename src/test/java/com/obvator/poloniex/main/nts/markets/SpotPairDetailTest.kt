/*
 * A Robolectric test that starts one local exchange server for the whole class and signs the demo
 * account in before each test. It then opens the ETH_BTC spot detail through a deep link. It
 * passes once any shown text, read as a number, equals the last price that the server's state
 * holds for that pair.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainScreens.openLink
import exchange.ExchangeServer
import exchange.State
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The spot pair detail, opened by the app's pair link, shows the pair's price from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SpotPairDetailTest {

    @Before
    fun signInFirst() {
        // Androidx startup's provider is set up by hand so that the app's initializers run before
        // the sign-in screens are driven.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // Sign-in counts as finished only once a cookie is stored under "current_cookie"; until
        // then waitFor keeps polling.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    @Test
    fun pairDetailShowsThePairsPrice() {
        val main = openLink("polo://markets/spot/detail?symbol=ETH_BTC")
        // the header shows the pair's last price as the server quotes it
        val price = server.state.pairs.getValue("ETH_BTC").last
        waitFor("the ETH/BTC detail at its price $price", shown = { main.texts }) {
            // Commas are dropped so that a grouped figure such as "1,234.5" parses. compareTo is
            // used because BigDecimal equals also compares scale, so "0.05" and "0.050" would not
            // match with equals.
            main.texts.takeIf { texts -> texts.any { it.replace(",", "").toBigDecimalOrNull()?.compareTo(price) == 0 } }
        }
    }

    companion object {
        /**
         * The server is shared by every test in the class: it is set in start and released in
         * stop.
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
