package com.obvator.poloniex.main.markets

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.markets.newtradesys.dapter.NewMainMarketsListAdapter
import com.obvator.poloniex.main.ticketreminder.SymbolReminderInfoFragment
import com.google.android.material.tabs.TabLayout
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * For a signed-in person, the markets tab, as the program opens it, lists the server's pairs
 * with their prices, live as the server's prices move; its favourites page offers a new user the
 * server's pairs to keep, and lists them all once added; a long press on a pair adds it to the favourites or
 * opens its price alerts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MarketsTabTest {

    @Before
    fun signInFirst() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    /** The tab layouts on the window. */
    private fun tabLayouts(view: View): List<TabLayout> = when (view) {
        is TabLayout -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tabLayouts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun marketsTabListsTheServersPairsWithTheirPrices() {
        val main = openMarkets()
        // the markets page opens on the favourites; a person taps its "Spot" tab
        val spot = waitFor("the markets page's tabs", shown = { main.texts }) {
            tabLayouts(main.window.decorView).flatMap { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) } }
                .firstOrNull { it.text?.toString() == "Spot" && it.parent?.getTabAt(0)?.text?.toString() == "Market favorite" }
        }
        spot.view.performClick()
        // the spot page opens on its first zone, BTC: the ETH/BTC row
        waitFor("the spot list's ETH/BTC row", shown = { main.texts }) {
            main.texts.takeIf { "ETH" in it && "/BTC" in it }
        }
        // a trade on the server moves the pair's price; the row follows it live
        val pair = server.state.pairs.getValue("ETH_BTC")
        pair.last = pair.last.add(BigDecimal("0.000100"))
        server.state.tell("ticker", pair)
        waitFor("the ETH/BTC row at its new price ${pair.last}", shown = { main.texts }) {
            main.texts.takeIf { texts -> texts.any { it.replace(",", "").toBigDecimalOrNull()?.compareTo(pair.last) == 0 } }
        }
    }

    /** The root views of every window (the activity, its popups and toasts). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /** The views under the view that the probe takes, on shown parents. */
    private fun shownViews(view: View, probe: (View) -> Boolean): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        probe(view) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownViews(view.getChildAt(it), probe) }
        else -> emptyList()
    }

    /** The rows of the markets lists, the favourites' (edit mode) or the others'. */
    private fun marketRows(main: MainActivity, favourites: Boolean): List<View> = shownViews(main.window.decorView) { view ->
        ((view.parent as? RecyclerView)?.adapter as? NewMainMarketsListAdapter)?.isEditMode == favourites
    }

    /** Opens the spot list and long-presses its ETH/BTC row; taps the entry of its menu that [entry] names. */
    private fun pairMenu(main: MainActivity, tabs: TabLayout, entry: Int) {
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text?.toString() == "Spot" }.view.performClick()
        val row = waitFor("the spot list's ETH/BTC row", shown = { main.texts }) {
            marketRows(main, favourites = false).firstOrNull { "ETH" in texts(it) && "/BTC" in texts(it) }
        }
        row.performLongClick()
        waitFor("the row's menu", shown = { windows().flatMap { texts(it) } }) {
            windows().flatMap { window -> shownViews(window) { it is TextView && it.text.toString() == main.getString(entry) } }.firstOrNull()
        }.performClick()
    }

    private fun marketsTabs(main: MainActivity): TabLayout = waitFor("the markets page's tabs", shown = { main.texts }) {
        tabLayouts(main.window.decorView).firstOrNull { it.tabCount > 1 && it.getTabAt(0)?.text?.toString() == "Market favorite" }
    }

    /** The account keeps no favourite yet (the tests share the account). */
    private fun keepingNoFavourites() {
        val pairs = server.state.pairs.keys
        val removed = AtomicInteger()
        pairs.forEach { PoloniexApplication.instance.newTradeSystemRepository.removeFavorite(it).subscribe { removed.incrementAndGet() } }
        waitFor("the account's favourites dropped") { removed.get().takeIf { it == pairs.size } }
    }

    @Test
    fun aLongPressOnAPairAddsItToTheFavourites() {
        keepingNoFavourites()
        val main = openMarkets()
        val tabs = marketsTabs(main)
        pairMenu(main, tabs, R.string.add_favorite)
        // the server keeps it: the favourites page lists it
        tabs.getTabAt(0)!!.view.performClick()
        waitFor("the favourites listing ETH/BTC", shown = { main.texts }) {
            marketRows(main, favourites = true).firstOrNull { "ETH" in texts(it) && "/BTC" in texts(it) }
        }
    }

    @Test
    fun aLongPressOnAPairOpensItsPriceAlerts() {
        val main = openMarkets()
        pairMenu(main, marketsTabs(main), R.string.ticket_reminder)
        waitFor("the pair's price alerts", shown = { main.texts }) {
            main.supportFragmentManager.all().filterIsInstance<SymbolReminderInfoFragment>().firstOrNull { it.arguments?.getString("symbol") == "ETH_BTC" }
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The view of that id that shows on the window (other pages use the same ids). */
    private fun shownView(view: View, id: Int): View? = when {
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }

    // a screen tall enough to show all the pairs' rows at once
    @Test
    @Config(qualifiers = "h1000dp")
    fun aNewUsersFavouritesOfferTheServersPairsAndListThoseAdded() {
        val pairs = server.state.pairs.values
        keepingNoFavourites()
        // the favourites page builds its offer from the pairs the app keeps, when the prices arrive; on a first
        // opening the prices may come before the markets pages have kept any pair, so the person opens it again
        openMarkets()
        var kept = emptyList<String>()
        val keeping = PoloniexApplication.instance.newTradeSystemRepository.observeAccountStatus(true).subscribe { kept = it.map { pair -> pair.symbol } }
        waitFor("the app keeping the server's pairs") { kept.takeIf { it.containsAll(pairs.map { pair -> pair.symbol }) } }
        keeping.dispose()
        val main = openMarkets()
        // the favourites page, with none kept yet, offers the server's pairs (up to six), all checked
        waitFor("the add panel offering the server's ${pairs.size} pairs", shown = { main.texts }) {
            (shownView(main.window.decorView, R.id.bt_add_favorite) as Button?)
                ?.takeIf { it.isShown && it.text.toString() == main.getString(R.string.add_favorite_with_unit, "${pairs.size}") }
        }
        val grid = shownView(main.window.decorView, R.id.add_favorite_gridlist)!!
        pairs.forEach { pair -> assertTrue("${pair.symbol} offered: ${texts(grid)}", pair.base in texts(grid) && "/${pair.quote}" in texts(grid)) }
        // a tap on add keeps them all (one add a pair): the page then lists every pair, the last one too
        shownView(main.window.decorView, R.id.bt_add_favorite)!!.performClick()
        waitFor("the favourites listing all ${pairs.size} pairs", shown = { main.texts }) {
            val list = shownView(main.window.decorView, R.id.markets_list) as RecyclerView?
            val rows = list?.let { (0 until it.childCount).map { row -> texts(it.getChildAt(row)) } }.orEmpty()
            rows.takeIf { pairs.all { pair -> rows.any { pair.base in it && "/${pair.quote}" in it } } }
        }
    }

    companion object {
        /** Opens the markets tab as the app's "markets" link does. */
        fun openMarkets(): MainActivity {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://markets"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        }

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
