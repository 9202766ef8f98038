/*
 * Signs the demo account in through the app, gives it 1000 USDT on spot, and starts a BTC_USDT
 * grid over HTTP with the session cookie. It then sets the pair's last price to 67000, inside the
 * grid's 60000 to 70000 range. The UI is driven from the spot grid deep link: the activity built
 * for the link starts a second MainActivity, which the test builds from the recorded intent. That
 * activity opens the strategy center and the running grid's detail. The detail's header is read
 * once its investment text fills in, then the completed tab's match count.
 */
package com.obvator.poloniex.main.weldania

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedFragment
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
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

/**
 * A person with a running spot grid opens it from the running list and its detail shows the
 * pair and the amount invested; after the price rose through two of its lines, its completed tab
 * counts those two matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class WeldaNiaDetailTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs whatever is queued on the main looper, here the work each newly built activity posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // No rows exist before this layout pass, so childCount would stay 0 without it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** What the person did before: started a BTC grid with 150 USDT. */
    private fun startAGrid(account: State.Account) {
        // first() needs the session made by the sign-in in the test, and throws if the account has
        // none.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        // The grid invests 150 USDT of quote and none of base, over 10 grids from 60000 to 70000.
        val body = """{"symbol":"BTC_USDT","type":2,"grids":10,"minPrice":"60000","maxPrice":"70000",
            "baseInvestmentAmount":"0","quoteInvestmentAmount":"150"}"""
        val request = Request.Builder().url(server!!.url() + "/strategy/grid").header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun theRunningGridOpensOnItsDetail() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // Waiting for the stored cookie makes sure the sign-in has finished before startAGrid
        // looks up the account's session.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val account = server!!.state.account(State.DEMO_EMAIL)
        account.balance("SPOT", "USDT").available = BigDecimal("1000")
        startAGrid(account)
        // The price is moved only after the grid is started; the completed tab is later expected
        // to count 2 matches.
        server!!.state.pairs.getValue("BTC_USDT").last = BigDecimal("67000")

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/spot-grid")).setClass(app, MainActivity::class.java)
        // This first activity only takes the deep link, and Robolectric records the activity it
        // starts instead of launching it.
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        // nextStartedActivity is that recorded intent, and a MainActivity built from it is the
        // screen the link leads to.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        waitFor("the strategy center") { main.findViewById<View>(R.id.layout_welda_nia) }.performClick()

        val grid = waitFor("the spot grid") {
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaFragment>().firstOrNull()
        }
        // This wait is given 30 seconds. Rows without fl_view_detail are passed over, and the
        // first row that has it is taken as the grid's row.
        val row = waitFor("the running grid", seconds = 30) {
            grid.childFragmentManager.fragments.filterIsInstance<WeldaNiaRunningStrategyFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.list)?.let { laidOut(it) }
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<View?>(R.id.fl_view_detail) != null }
        }
        row.findViewById<View>(R.id.fl_view_detail).performClick()

        val detail = waitFor("the detail") {
            // The investment text fills in once the detail's data has loaded, so the assertions
            // below don't read empty views.
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaDetailFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<TextView>(R.id.tv_investment).text.isNotEmpty() }
        }
        assertEquals("BTC/USDT", detail.findViewById<TextView>(R.id.tv_symbol).text.toString())
        // The posted 150 comes back shown with eight decimal places.
        assertEquals("150.00000000 USDT", detail.findViewById<TextView>(R.id.tv_investment).text.toString())

        // The completed tab is at index 1, and its fragment is found under the detail's child
        // fragment manager.
        detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val matched = waitFor("the completed tab") {
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaDetailFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<WeldaNiaDetailCompletedFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.tv_total_matched)?.takeIf { it.text.isNotEmpty() }
        }
        assertEquals("2", matched.text.toString())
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
