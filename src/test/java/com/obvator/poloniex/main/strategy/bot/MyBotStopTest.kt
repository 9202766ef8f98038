/*
 * Starts a futures grid bot for the demo account straight through the server's HTTP endpoints,
 * then stops it from the app and checks the balance in the server's state. The test signs in and
 * sets 1000 USDT available. It posts the agreement and a submit with the session cookie, then
 * asserts that 900 is left. Next it opens the strategy center by deep link and selects the second
 * tab. From there it walks nested child fragments down to the bot list, presses stop on the first
 * row that has a stop button, and confirms. Finally it waits for 1000 available, nothing held and
 * no rows left.
 */
package com.obvator.poloniex.main.strategy.bot

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A person with a running futures grid bot finds it on the strategy center's "my bots" tab,
 * stops it there and confirms; the bot's investment comes back to the futures balance and the bot
 * leaves the running list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MyBotStopTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks queued on the main looper after each activity is built.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows as the screen lays them out (the host gives the nested page no width of its own). */
    private fun rows(list: RecyclerView): List<View> {
        // The list gets a fixed 1080 by 4000 layout so rows become children. Only rows with a stop
        // button are kept, so other children do not count as bots.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View?>(R.id.btn_stop) != null }
    }

    /**
     * Posts JSON as the account, using the first of its server sessions as the cookie. The
     * response is closed unread.
     */
    private fun post(account: State.Account, path: String, body: String) {
        // first() throws if sign-in has not yet created a session for the account.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server!!.url() + path).header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun stoppingARunningBotGivesItsInvestmentBack() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val account = server!!.state.account(State.DEMO_EMAIL)
        val usdt = account.balance("FUTURES", "USDT")
        usdt.available = BigDecimal("1000")
        // What the person did before: started a BTC futures grid with 100 USDT.
        post(account, "/v1/gridstrategy/strategy/sign-agreement", "{}")
        post(account, "/v1/gridstrategy/submit", """{"symbol":"BTC_USDT_PERP","minPrice":"60000","maxPrice":"70000",
            "gridNum":"10","lever":"1","investAmount":"100"}""")
        // Submitting moved 100 of the 1000 out of available. Checking this before the UI opens
        // means a later 1000 can come only from stopping the bot.
        assertEquals(0, BigDecimal("900").compareTo(usdt.available))

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/spot-grid")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        val center = waitFor("the strategy center") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyTradeFragment>().firstOrNull()?.view
        }
        val list = waitFor("my running bots") {
            // The tab is selected again on each try until the my-bots page and its list exist. The
            // !! fails the test if there is no second tab.
            center.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
            // The list sits three fragments deep: StrategyTradeFragment, then
            // StrategyMyBotFragment, then StrategyBotListFragment.
            main.supportFragmentManager.fragments.filterIsInstance<StrategyTradeFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<StrategyMyBotFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<StrategyBotListFragment>()
                ?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        }
        // The first row with a stop button is the bot submitted above, the only one this account
        // runs.
        waitFor("the running bot") { rows(list).firstOrNull() }.findViewById<View>(R.id.btn_stop).performClick()

        val confirm = waitFor("the stop sheet") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.bt_confirm)
        }
        // The bt_confirm button on the stop sheet sends the stop.
        confirm.performClick()

        // This waits on the server's state, not the screen, so it passes once the stop request has
        // been handled, whether or not the list has refreshed.
        waitFor("the investment back") { usdt.available.takeIf { it.compareTo(BigDecimal("1000")) == 0 } }
        // A zero hold shows none of the 100 stays locked after the stop.
        assertEquals(0, BigDecimal.ZERO.compareTo(usdt.hold))
        // rows lays the list out again on each try, so the check sees the list after the app
        // reloads it.
        waitFor("the bot off the running list") { rows(list).takeIf { it.isEmpty() } }
    }

    companion object {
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
