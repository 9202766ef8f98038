package com.obvator.poloniex.main.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J22: the search, opened by the app's "markets/search" link, finds the server's pairs by the typed
 * coin and shows them with their prices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class GlobalSearchTest {

    private fun openSearch(): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://markets/search"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
    }

    @Test
    fun typedCoinFindsItsPairsWithTheirPrices() {
        val main = openSearch()
        val input = waitFor("the search input", shown = { main.texts }) { main.findViewById<EditText>(R.id.et_search) }
        input.setText("ETH")
        waitFor("ETH/USDT at 3200.00 among the results", shown = { main.texts }) {
            main.texts.takeIf { texts -> texts.windowed(3).any { it == listOf("ETH", "/USDT", "3200.00") } }
        }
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
