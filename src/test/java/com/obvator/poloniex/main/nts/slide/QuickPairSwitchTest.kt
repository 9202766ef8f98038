/*
 * A Robolectric test of switching pairs from a pair's detail. It first opens the markets page and
 * taps its Spot tab, so the spot list, and with it the zones, has loaded. It then opens the
 * TRX_USDT detail and taps the pair's name to open the slide. There it picks the BTC zone and then
 * the ETH/BTC row. The two recursive helpers walk the view tree to reach the slide's rows and
 * tabs, and the test ends once the detail shows ETH/BTC together with the server's last price for
 * that pair.
 */
package com.obvator.poloniex.main.nts.slide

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
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.nts.slide.dapter.SlideMainMarketsListAdapter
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

/** On a pair's detail, the pair's name opens the markets slide; a pair picked there becomes the detail's pair. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class QuickPairSwitchTest {

    @Before
    fun signInFirst() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    /** The slide's shown rows. */
    private fun slideRows(view: View): List<View> = when {
        // Only a RecyclerView that is shown and uses the slide's adapter counts. Its attached
        // children are the rows laid out right now, not every item of the adapter. A RecyclerView
        // that does not match still falls through to the ViewGroup branch and is searched like any
        // other group.
        view is RecyclerView && view.adapter is SlideMainMarketsListAdapter && view.isShown ->
            (0 until view.childCount).map { view.getChildAt(it) }
        // Children are searched depth-first, and the rows of every matching list are joined in
        // tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { slideRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The slide's zone tabs. */
    private fun slideTabs(view: View): List<TabLayout.Tab> = when (view) {
        is TabLayout -> (0 until view.tabCount).mapNotNull { view.getTabAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { slideTabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun slidePicksAnotherPairForTheDetail() {
        // a person has looked at the spot markets (they bring the zones), then opens TRX/USDT
        val markets = openLink("polo://markets")
        waitFor("the markets page's Spot tab", shown = { markets.texts }) {
            // More than one TabLayout can carry a "Spot" tab. The tab is taken only from the
            // layout whose first tab reads "Market favorite", which is the markets page's own tab
            // row.
            slideTabs(markets.window.decorView).firstOrNull { it.text?.toString() == "Spot" && it.parent?.getTabAt(0)?.text?.toString() == "Market favorite" }
        }.view.performClick()
        // Rows of the spot list showing ETH and /BTC prove the spot markets have loaded before the
        // detail is opened.
        waitFor("the spot list's ETH/BTC row", shown = { markets.texts }) { markets.texts.takeIf { "ETH" in it && "/BTC" in it } }
        val main = openLink("polo://markets/spot/detail?symbol=TRX_USDT")
        waitFor("the pair's name", shown = { main.texts }) {
            // The click is made only once the title reads "TRX/USDT", so the detail has taken the
            // linked pair before the slide is opened.
            main.findViewById<TextView>(R.id.symbol_title)?.takeIf { it.text.toString() == "TRX/USDT" }
        }.performClick()
        // the slide shows the zones; a person taps BTC, then ETH/BTC
        waitFor("the slide's BTC zone", shown = { main.texts }) {
            // The search is limited to the slide's content, so the markets page's tab rows, which
            // are also in the window, cannot match "BTC".
            slideTabs(main.findViewById(R.id.slide_content)).firstOrNull { it.text?.toString() == "BTC" }
        }.view.performClick()
        waitFor("the slide's ETH/BTC row", shown = { main.texts }) {
            // Rows are looked up anew on each poll, since the list is rebuilt when the BTC zone is
            // chosen.
            slideRows(main.window.decorView).firstOrNull { "ETH" in texts(it) && "/BTC" in texts(it) }
        }.performClick()
        // The expected price is read from the server's state after the pick. The check needs both
        // the pair's name and a text equal to that price, so a stale TRX/USDT header cannot pass
        // it.
        val price = server.state.pairs.getValue("ETH_BTC").last
        waitFor("the detail of ETH/BTC at its price $price", shown = { main.texts }) {
            main.texts.takeIf { texts ->
                "ETH/BTC" in texts && texts.any { it.replace(",", "").toBigDecimalOrNull()?.compareTo(price) == 0 }
            }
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
