/*
 * Drives the app under Robolectric against a local exchange server that is started once for the
 * class. Each test signs an account in, sets its futures USDT balance, and starts a grid bot by
 * posting straight to the server with that account's session cookie. openMyBot then walks the UI
 * from the strategy deep link to the bot list tab and taps the first row that isn't the list's
 * footer. Each test goes on from the detail fragment that opens: one stops the bot through the
 * confirm dialog and watches the balance come back, the other opens the arbitrage record tab and
 * checks that its refresh has ended.
 */
package com.obvator.poloniex.main.strategy.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import com.obvator.poloniex.main.strategy.bot.StrategyBotListFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A person with a running futures grid bot opens it from their bots in the strategy center,
 * its detail shows, and stopping it there gives the investment back to the futures balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class FuturesGridBotDetailTest {

    @Before
    fun startProviders() {
        // Robolectric gives each test a fresh application, so androidx.startup's initializers are
        // run again before every test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // A RecyclerView creates its child views only during layout, so without this measure and
        // layout pass childCount stays 0 and no row can be found; 4000 pixels of height leaves
        // room for the bot's row and the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** What the person did before: signed the bots' agreement and started a BTC grid bot with 100 USDT. */
    private fun startABot(account: State.Account) {
        // The bot is started as the signed-in account, so the account must already hold a server
        // session; first() throws if it has none.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        fun post(path: String, body: String) {
            val request = Request.Builder().url(server!!.url() + "/v1/gridstrategy/" + path).header("cookie", cookie)
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // Each call runs synchronously and its response is closed at once; the tests check the
            // result through the account's balance instead of the reply.
            OkHttpClient().newCall(request).execute().close()
        }
        post("strategy/sign-agreement", "{}")
        // The bot invests 100 USDT at 5x on BTC_USDT_PERP, with 10 grids between 60000 and 70000;
        // those 100 are what the tests later expect to see held and returned.
        post("submit", """{"symbol":"BTC_USDT_PERP","copied":0,"copyId":0,"minPrice":"60000","maxPrice":"70000",
            "trendType":0,"runType":1,"gridNum":10,"lever":5,"investAmount":"100"}""")
    }

    /** Opens the person's bots in the strategy center, as they do, and taps their running bot's row. */
    private fun openMyBot(): MainActivity {
        // The deep link opens the strategy center; if several StrategyTradeFragments are attached,
        // the last one's view is used.
        val main = openLink("polo://strategy/spot-grid")
        val center = waitFor("the strategy center") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyTradeFragment>().lastOrNull()?.view
        }
        // Selecting the tab at index 1 brings up the person's bots, which the wait below searches.
        center.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()

        // the list always holds its load-more footer: the bot's row is there once the list has loaded
        val row = waitFor("my running bot") {
            // The list fragment sits two child fragment managers below the activity's fragments,
            // so both levels are flattened before filtering by type.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StrategyBotListFragment>()
                .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.list) }
                ?.let { laidOut(it) }?.let { list ->
                    val footer = (list.adapter as StrategyBotListFragment.ListAdapter).footerViewType
                    (0 until list.childCount).map(list::getChildAt).firstOrNull { list.getChildViewHolder(it).itemViewType != footer }
                }
        }
        // Tapping the row opens StrategyBotDetailFragment, which both tests look for next.
        row.performClick()
        return main
    }

    @Test
    fun openARunningBotAndStopIt() {
        // The returned account's balance objects are read again later, so changes the server makes
        // to them show up through the same references.
        val account = signedIn(server!!, server!!.state.account(State.DEMO_EMAIL), State.DEMO_PASSWORD)
        val usdt = account.balance("FUTURES", "USDT")
        usdt.available = BigDecimal("1000")
        startABot(account)
        // The 1000 available minus the 100 invested leaves 900. compareTo is used rather than
        // equals because BigDecimal equals also compares scale, so 900 and 900.00 would differ.
        assertEquals(0, BigDecimal("900").compareTo(usdt.available))
        val main = openMyBot()

        // Only a visible stop button counts, so the click happens after the detail has shown it.
        val stop = waitFor("the bot's detail", shown = { main.supportFragmentManager.fragments }) {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyBotDetailFragment>().firstOrNull()
                ?.view?.findViewById<View>(R.id.btn_stop)?.takeIf { it.visibility == View.VISIBLE }
        }
        stop.performClick()
        // The confirmation is the latest dialog Robolectric recorded, taken once it is showing.
        val confirm = waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(R.id.bt_confirm).performClick()

        // Once nothing is held any more, the 900 left plus the 100 returned should make the whole
        // 1000 available again.
        waitFor("the investment back") { usdt.hold.takeIf { it.signum() == 0 } }
        assertEquals(0, BigDecimal("1000").compareTo(usdt.available))
    }

    @Test
    fun theArbitrageRecordStopsRefreshingOnceItShows() {
        // A separate account keeps this bot apart from the demo account's bot, since one server
        // serves the whole class.
        val account = signedIn(server!!, "arbitrage.record@example.org", "Right#Pass123")
        account.balance("FUTURES", "USDT").available = BigDecimal("1000")
        startABot(account)
        val main = openMyBot()

        val detail = waitFor("the bot's detail") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyBotDetailFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // The tab is taken by position and its label is asserted first, so a reordered tab row
        // fails here rather than on a wrong page.
        val tab = detail.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(3)!!
        assertEquals(main.getString(R.string.arbitrage_record), tab.text.toString())
        tab.select()

        // opening the tab starts a refresh; the invested 100 USDT shows once the match list has arrived
        val page = waitFor("the arbitrage record", shown = { detail.childFragmentManager.fragments }) {
            detail.childFragmentManager.fragments.filterIsInstance<StrategyBotArbitrageFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<TextView>(R.id.tv_total_amount).text.toString() == "100 USDT" }
        }
        // The cast expects the page's root view to be the PullToRefreshLayout; the check runs only
        // after the total has shown, so a refresh left running after the data arrived fails here.
        assertFalse("the refresh header still shows", (page as PullToRefreshLayout).isRefreshing)
    }

    companion object {
        /**
         * One server serves every test in the class; it is started before the first test and
         * stopped after the last.
         */
        private var server: ExchangeServer? = null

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
