package com.obvator.poloniex.main.activity

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import exchange.ExchangeServer
import exchange.State
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J63 against the server stand-in: an order the account placed and that ended (a market order
 * with nothing to fill it is cancelled) is listed on the history center's spot page, which the
 * history link opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SpotHistoryTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Places a market buy for the account's session, as any client of the server does. */
    private fun placeMarketBuy(account: State.Account, symbol: String, amount: String): String {
        val session = server.state.sessionsOf(account).first()
        val request = Request.Builder().url(server.url() + "/spot/order/place")
            .header("Cookie", State.SESSION_COOKIE + "=" + session.token)
            .post(FormBody.Builder().add("symbol", symbol).add("orderSide", "BUY")
                .add("orderType", "MARKET").add("amount", amount).build())
            .build()
        OkHttpClient().newCall(request).execute().use {
            return JSONObject(it.body!!.string()).getJSONObject("data").getString("orderId")
        }
    }

    @Test
    fun j63AnEndedOrderIsListedOnTheSpotHistoryPage() {
        val account = signedIn(server, "trader@example.org", "USDT", "1000")
        val orderId = placeMarketBuy(account, "BTC_USDT", "100")

        val main = openLink("polo://activity/spot")
        val history = main.screen<ActivitySpotHistoryFragment>()
        val item = waitFor("the ended order") {
            history.viewModel.state.value.history?.firstOrNull { it.orderId == orderId }
        }
        assertEquals("BTC_USDT", item.symbol)
        assertEquals("CANCELED", item.orderState)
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
