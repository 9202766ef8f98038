/*
 * Tests the home page against one local exchange server that the class starts once. Before each
 * test, the startup initializers run and the demo account signs in; the test waits for the session
 * cookie. The first test writes an announcement and a shortcut into the server's content slots,
 * opens the main screen and waits for both texts. It then clicks the shortcut and expects the
 * ETH/USDT detail screen. The second test moves two pairs' last prices, finds the home list by its
 * adapter type, and for each market tab scrolls there, selects the tab and checks the top row.
 */
package com.obvator.poloniex.main.home

import android.content.Intent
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
import com.obvator.poloniex.main.MainScreens
import exchange.ExchangeServer
import exchange.HomeAndDiscovery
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

/**
 * The home page shows what the exchange has put in its content slots, the announcement and the
 * shortcuts; a shortcut opens the screen it links to. Its market tabs list the pairs that gain and
 * lose most.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class HomeContentTest {

    @Before
    fun signInFirst() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    /**
     * Depth-first collection of RecyclerViews under a view; it does not look inside a RecyclerView
     * it finds.
     */
    private fun lists(view: View): List<RecyclerView> = when {
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(view: View): List<TextView> = when {
        // A view that is not VISIBLE is dropped with its whole subtree, so text inside a hidden
        // container is never matched.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeShowsTheAnnouncementAndItsShortcutOpensThePair() {
        val slots = HomeAndDiscovery.slots(server.state)
        // Both slot entries must be on the server before the main screen starts, because the home
        // page loads them when it opens.
        slots.put(ANNOUNCEMENT, "a1", "listing", mapOf("message" to "ETH/USDT trading competition", "link" to "polo://markets"))
        slots.put(SHORTCUTS, "m1", "eth", mapOf("img" to mapOf("dayLink" to "", "nightLink" to null),
            "title" to "Trade ETH", "link" to "polo://markets/spot/detail?symbol=ETH_USDT"))
        val main = MainScreens.start(Intent())
        waitFor("the announcement", shown = { main.texts }) { "ETH/USDT trading competition".takeIf { it in main.texts } }
        waitFor("the shortcut", shown = { main.texts }) {
            // The label itself may not be clickable, so the walk goes up its parents and clicks
            // the nearest one with a click listener, or the label if none has one.
            textViews(main.window.decorView).firstOrNull { it.text.toString() == "Trade ETH" }
        }.let { label -> generateSequence(label as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: label }
            .performClick()
        waitFor("the detail of ETH/USDT", shown = { main.texts }) {
            // isShown is also required, since the title view may already exist in a screen that is
            // not visible yet.
            main.findViewById<TextView>(R.id.symbol_title)?.takeIf { it.text.toString() == "ETH/USDT" && it.isShown }
        }
    }

    @Test
    fun homeMarketTabsListTheGainersAndTheLosers() {
        // on the server TRX/USDT trades 30% up and ETH/BTC 20% down
        server.state.pairs.getValue("TRX_USDT").let { it.last = it.open.multiply(BigDecimal("1.3")) }
        server.state.pairs.getValue("ETH_BTC").let { it.last = it.open.multiply(BigDecimal("0.8")) }
        val main = MainScreens.start(Intent())
        // The home list is told apart from other RecyclerViews by its HomeAdapter.
        val home = waitFor("the home page") { lists(main.window.decorView).firstOrNull { it.adapter is HomeAdapter } }
        // A row's base, "/quote" and percent sit in separate texts, so each leader is a list of
        // all three.
        for ((tab, leader) in listOf("Gainers" to listOf("TRX", "/USDT", "+30.00%"), "Losers" to listOf("ETH", "/BTC", "-20.00%"))) {
            waitFor("the $tab tab", shown = { main.texts }) {
                // a person scrolls the home page down to its markets
                home.scrollToPosition((home.adapter as HomeAdapter).items.indexOfFirst { it is HomeAdapter.Market })
                home.findViewById<TabLayout>(R.id.tabs)?.let { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) } }
                    ?.firstOrNull { it.text?.toString() == tab }
            }.view.performClick()
            waitFor("${leader.joinToString("")} at the top of the $tab", shown = { main.texts }) {
                // The first child is the top row; all three leader texts must appear in it.
                home.findViewById<RecyclerView>(R.id.markets_list)?.takeIf { it.childCount > 0 }?.let { texts(it.getChildAt(0)) }
                    ?.takeIf { it.containsAll(leader) }
            }
        }
    }

    companion object {
        /**
         * Keys of the server content slots that the first test fills.
         */
        private const val ANNOUNCEMENT = "d3c2a657-439d-4fd1-a6be-a1eb2b39bf34"
        private const val SHORTCUTS = "767095a9-a1d2-4484-9912-ad6740cff7b5"
        /**
         * Shared by every test in the class; signIn in the per-test setup relies on it already
         * running.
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
