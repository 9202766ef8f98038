package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimeChangeRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The markets tab's discovery page shows the day's gainers and the market's sectors as their pairs trade, each with its leader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MarketDiscoveryTest {

    @Before
    fun signInFirst() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        view.visibility != View.VISIBLE -> emptyList()
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Scrolls the discovery page to its row of that kind. */
    private fun scrollTo(main: Activity, row: Class<*>) {
        all(main.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is MarketDiscoveryAdapter }
            ?.let { list -> list.scrollToPosition((list.adapter as MarketDiscoveryAdapter).items.indexOfFirst { row.isInstance(it) }) }
    }

    /** Opens the markets tab's discovery page, as a person taps it. */
    private fun openDiscovery(): MainActivity {
        val main = openLink("polo://markets")
        waitFor("the discovery tab", shown = { main.texts }) {
            all(main.window.decorView, TabLayout::class.java).flatMap { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) } }
                .firstOrNull { it.text?.toString() == "Market discover" }
        }.view.performClick()
        return main
    }

    @Test
    fun discoveryShowsTheSectorsAndTheirLeaders() {
        // TRX trades 30% up on the server, ahead of the other USDT pairs
        val trx = server.state.pairs.getValue("TRX_USDT")
        trx.last = trx.open.multiply(BigDecimal("1.3"))
        val main = openDiscovery()
        // the movers: the gainers tab, first, lists TRX/USDT at +30.00% at its top
        waitFor("TRX/USDT leading the gainers at +30.00%", shown = { main.texts }) {
            scrollTo(main, MarketDiscoveryAdapter.RealTimeRankBean::class.java)
            val page = all(main.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is MarketDiscoveryAdapter } ?: return@waitFor null
            // the movers' list sits in a row of the page's list
            (0 until page.childCount).flatMap { all(page.getChildAt(it), RecyclerView::class.java) }
                .firstOrNull { it.adapter is RealTimeChangeRankAdapter && it.childCount > 0 }
                ?.let { texts(it.getChildAt(0)) }?.takeIf { it.containsAll(listOf("TRX", "/USDT", "+30.00%")) }
        }
        // the sectors: USDT's pairs, led by TRX at +30.00%
        waitFor("the USDT sector led by TRX at +30.00%", shown = { main.texts }) {
            // a person scrolls down to the sectors
            scrollTo(main, MarketDiscoveryAdapter.HotPlatesBean::class.java)
            all(main.window.decorView, TextView::class.java).firstOrNull { it.id == R.id.tv_plate_name && it.text.toString() == "USDT" }
                ?.let { plate -> (plate.parent as View) }
                ?.takeIf { texts(it).containsAll(listOf("TRX", "+30.00%")) }
        }
    }

    @Test
    fun theRankShowsTheDollarPriceOfAPairQuotedInBtc() {
        val main = openDiscovery()
        // the movers' More opens the whole rank
        waitFor("the movers' More", shown = { main.texts }) {
            scrollTo(main, MarketDiscoveryAdapter.RealTimeRankBean::class.java)
            main.findViewById<View>(R.id.ll_rank)?.takeIf { it.isShown }
        }.performClick()
        // ETH/BTC trades at 0.049200 BTC, a BTC at 65,000.00 USDT and a USDT at $1: 0.0492 × 65,000 = $3,198
        waitFor("ETH/BTC on the rank at ≈\$3,198.00", shown = { main.texts }) {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<RankListFragment>()
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.markets_list) }
                .flatMap { list -> (0 until list.childCount).map { texts(list.getChildAt(it)) } }
                .firstOrNull { it.containsAll(listOf("ETH", "/BTC", "≈\$3,198.00")) }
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
