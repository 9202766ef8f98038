/*
 * Checks that profit made by a running spot grid can be withdrawn through the app while the grid
 * keeps its investment. The grid is created by a direct POST to the local server, and the reply
 * gives its id. The pair's last price is then set in the server state, and the server's
 * maxWithdrawal endpoint is asked how much quote profit can be withdrawn; that amount must be
 * above zero. The app is opened through the spot-grid deep link, and the first row's
 * withdraw-profit control opens a sheet where the maximum is picked and confirmed. The server's
 * balance object is then read until the profit lands there.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaWithdrawProfitDialog
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * The price of a running spot grid's pair rises through two of its lines; the person withdraws
 * the profit that made from the running list, taking the most offered, and it reaches the spot
 * balance while the grid runs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SpotGridWithdrawProfitTest {

    @Before
    fun startProviders() {
        // Creates androidx.startup's provider before each test so its initializers run before any
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows as the screen lays them out (the host gives the nested page no width of its own). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Keeps only children with a withdraw-profit control, which are the running grid rows.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View?>(R.id.fl_withdraw_profit) != null }
    }

    /** What the person did before: started a BTC grid with 150 USDT. */
    private fun startAGrid(account: State.Account): String {
        // Uses the token of the account's first session, which signIn opened, so the request acts
        // as the signed-in user.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        val body = """{"symbol":"BTC_USDT","type":2,"grids":10,"minPrice":"60000","maxPrice":"70000",
            "baseInvestmentAmount":"0","quoteInvestmentAmount":"150"}"""
        val request = Request.Builder().url(server!!.url() + "/strategy/grid").header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the reply; the grid id is read from data.id of the JSON body, and a missing
        // body or field throws.
        return OkHttpClient().newCall(request).execute().use {
            JSONObject(it.body!!.string()).getJSONObject("data").getString("id")
        }
    }

    /** The profit the server lets the grid's owner withdraw now. */
    private fun withdrawable(account: State.Account, id: String): BigDecimal {
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        // The grid id goes in the query string, and the same session cookie authorizes the read.
        val request = Request.Builder().url(server!!.url() + "/strategy/grid/maxWithdrawal?id=" + id).header("cookie", cookie).build()
        return OkHttpClient().newCall(request).execute().use {
            // quoteMaxWithdrawal is parsed from its string form, so BigDecimal keeps its exact
            // digits.
            BigDecimal(JSONObject(it.body!!.string()).getJSONObject("data").getString("quoteMaxWithdrawal"))
        }
    }

    @Test
    fun theProfitOfARunningGridIsWithdrawn() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val account = server!!.state.account(State.DEMO_EMAIL)
        val usdt = account.balance("SPOT", "USDT")
        usdt.available = BigDecimal("1000")
        val id = startAGrid(account)
        // Moves BTC_USDT's last price straight in the server state to 67000, inside the grid's
        // 60000 to 70000 range, without any trade made through the app.
        server!!.state.pairs.getValue("BTC_USDT").last = BigDecimal("67000")
        val profit = withdrawable(account, id)
        // The profit is read before the app opens and later serves as the upper bound for the
        // balance.
        assertTrue(profit.signum() > 0)

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/spot-grid")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        waitFor("the strategy center") { main.findViewById<View>(R.id.layout_welda_nia) }.performClick()

        val grid = waitFor("the spot grid") {
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaFragment>().firstOrNull()
        }
        val list = waitFor("the running list") {
            grid.childFragmentManager.fragments.filterIsInstance<WeldaNiaRunningStrategyFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.list)
        }
        // Allows 30 seconds, since the grid was made outside the app and shows only once the
        // running list loads it.
        waitFor("the running grid", seconds = 30) { rows(list).firstOrNull() }
            .findViewById<View>(R.id.fl_withdraw_profit).performClick()

        val sheet = waitFor("the withdraw sheet") { ShadowDialog.getLatestDialog() as? WeldaNiaWithdrawProfitDialog }
        // tv_max fills in the most the sheet offers before the confirm tap.
        sheet.findViewById<View>(R.id.tv_max).performClick()
        sheet.findViewById<View>(R.id.bt_confirm).performClick()

        // Waits until available rises above the 850 left after investing 150; the next assert
        // allows no more than 850 plus the profit the server reported.
        waitFor("the profit in the balance") { usdt.available.takeIf { it > BigDecimal("850") } }
        assertTrue(usdt.available <= BigDecimal("850").add(profit))
        // A hold still at 150 shows the grid runs on with its investment untouched.
        assertEquals(0, BigDecimal("150").compareTo(usdt.hold))
    }

    companion object {
        /**
         * Set once before the class's tests run and shared by them.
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
