/*
 * Checks the strategy center's rank filter against a local exchange server. Before opening the
 * app, the test uses the signed-in session's token to call the grid endpoints directly with
 * OkHttp. This way the rank already holds two bots when the screen first loads. The test then
 * opens the center by deep link and waits until two names are laid out on the rank. It picks the
 * long trend on the filter sheet, confirms, and expects only the account's own login name to
 * remain. The helpers lay out each list at fixed sizes, so rows exist as child views to read.
 */
package com.obvator.poloniex.main.strategy

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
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
 * The strategy center ranks the running bots that joined the rank; a person narrows the rank
 * to long bots on the filter sheet, and only the long bot stays listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class RankFilterTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks queued on the main looper, so work posted by the deep link and by clicks
     * happens before the screen is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The traders' names on the rank as the screen lays it out. */
    private fun names(list: RecyclerView): List<String> {
        // Row views exist only after layout, so the list is measured and laid out at 1080 by 4000
        // first. Children without a tv_username are dropped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.tv_username)?.text?.toString() }
    }

    /**
     * Sends a JSON POST as the given account, with a cookie built from the first of its sessions
     * on the server. The response is closed without reading its status.
     */
    private fun post(account: State.Account, path: String, body: String) {
        // first() throws if the account has no session yet, so post works only after sign-in.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server!!.url() + path).header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // Closing the response releases its connection.
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun theRankNarrowsToLongBots() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // Waiting for the saved cookie also means the server holds a session, which post needs.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val account = server!!.state.account(State.DEMO_EMAIL)
        account.balance("FUTURES", "USDT").available = BigDecimal("1000")
        // Beside the lead trader's neutral bot, this person runs a long one that joined the rank.
        post(account, "/v1/gridstrategy/strategy/sign-agreement", "{}")
        // The range of 60000 to 70000 with 10 grids and 100 invested matches MyBotStopTest, where
        // it leaves 900 of 1000 available. This body also carries trendType and joinRunRank.
        post(account, "/v1/gridstrategy/submit", """{"symbol":"BTC_USDT_PERP","minPrice":"60000","maxPrice":"70000",
            "gridNum":"10","lever":"1","investAmount":"100","trendType":"1","joinRunRank":"1"}""")

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/spot-grid")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        val bots = waitFor("the strategy center") {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<StrategyTradeBotFragment>().firstOrNull()?.view
        }
        val list = bots.findViewById<RecyclerView>(R.id.list)
        // Two rows are expected: the lead trader's bot and the bot this account just submitted.
        waitFor("both ranked bots") { names(list).takeIf { it.size == 2 } }

        // tv_sort opens the filter sheet as the latest dialog.
        bots.findViewById<View>(R.id.tv_sort).performClick()
        val sheet = waitFor("the filter sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val trends = sheet.findViewById<RecyclerView>(R.id.list_trend)
        // The sheet's trend list also adds children only during layout, so it gets its own pass at
        // 1080 by 1000.
        trends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        trends.layout(0, 0, 1080, 1000)
        // The long option is found by its shown text, not by its position in the list.
        val long = (0 until trends.childCount).map { trends.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.contract_long) }
        long.performClick()
        sheet.findViewById<View>(R.id.btn_confirm).performClick()

        // The block yields null until exactly one row is left after the filter applies.
        val left = waitFor("the long bot alone") { names(list).takeIf { it.size == 1 } }
        // The one name left is the account's own login name, which marks the bot it submitted.
        assertEquals(listOf(account.loginName()), left)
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
