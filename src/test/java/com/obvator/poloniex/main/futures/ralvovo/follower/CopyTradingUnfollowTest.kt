/*
 * Exercises stopping a copy and re-showing the my-traders screen, with Robolectric running the
 * real screens against a local exchange server started once for the class. Both tests first
 * prepare the server over HTTP: they open copy trading and bind the first listed lead trader with
 * 100 USDT. Only then do they enter the center through its deep link. The first test cancels the
 * copy from the my-traders list, then checks the refund on the server and the row leaving the
 * list. The second test swaps the detail fragment out and back in a back-stack transaction and
 * counts its pages and tabs.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.belbetor.commonui.dialog.CommonConfirmDialog
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
 * A person who copies the lead trader opens their traders from the copy-trading center, stops
 * copying the trader, and the trader leaves the list while the amount comes back to the balance.
 * Their traders' screen, left for another screen and come back to, shows its tabs again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CopyTradingUnfollowTest {

    /**
     * Creates the App Startup provider before each test so its initializers run before any
     * activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the main looper's queued tasks so clicks and posted work have effect before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // With an exact 1080 by 4000 spec, the list binds only the rows that fit in 4000 pixels,
        // so a list read through it has no children before this runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** What the person did before: opened copy trading and copied the lead trader with 100 USDT. */
    private fun copyTheLeadTrader(account: State.Account) {
        val http = OkHttpClient()
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        // Local helper sharing one client and one cookie. A null body sends a bodiless request,
        // while POST gets "{}" because OkHttp refuses POST without a body.
        fun call(method: String, path: String, body: String? = null): JSONObject {
            val request = Request.Builder().url(server!!.url() + "/app/futures-copy-trading/v1/" + path)
                .header("cookie", cookie)
                .method(method, body?.toRequestBody("application/json".toMediaType()))
                .build()
            return http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
        }
        call("POST", "ucenter/open", "{}")
        // An empty nickname filter lists all lead traders, and the first one's userId becomes the
        // trader to bind.
        val lead = call("GET", "trader/profit-charts?curPos=0&limit=20&mode=1&nickname=&dir=NEXT")
            .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("userId")
        // The JSON is built by string interpolation, so the trader id is inserted as-is.
        call("POST", "ucenter/bind/trader", """{"traderId":"$lead","principal":"100","followUnit":"1"}""")
    }

    @Test
    fun stopCopyingTheLeadTrader() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val account = server!!.state.account(State.DEMO_EMAIL)
        val balance = account.balance("RALVOVO", "USDT")
        // Sets 500 USDT before the copy, so 100 goes on hold and the unfollow should bring the
        // total back to 500.
        balance.available = BigDecimal("500")
        copyTheLeadTrader(account)

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/ralvovo")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        // The center is the view of the last controller on the router's back stack.
        val center = (main.router.backstack.last().controller as CommonController).view!!
        // Waits until the nested list is shown and has bound at least one row, laying it out on
        // each try.
        waitFor("the trader list") { laidOut(center.findViewById(R.id.list)).takeIf { it.isShown && it.childCount > 0 } }
        center.findViewById<View>(R.id.btn_my_trader).performClick()

        val myTraders = waitFor("my traders") {
            // Searches one level of child fragment managers, because the my-traders page sits
            // inside another fragment.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FuturesCTMyTraderFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
                ?.let { laidOut(it) }?.takeIf { it.childCount > 0 }
        }
        // The copied trader is expected in the first row, so the nickname is checked before
        // cancelling.
        val row = myTraders.getChildAt(0)
        assertEquals("Lead trader", row.findViewById<TextView>(R.id.tv_nickname).text.toString())
        row.findViewById<View>(R.id.btn_cancel).performClick()
        // The as? cast keeps the wait polling until the confirmation dialog is the latest one.
        val confirm = waitFor("the confirmation") { ShadowDialog.getLatestDialog() as? CommonConfirmDialog }
        confirm.findViewById<View>(R.id.bt_confirm).performClick()

        // A zero hold on the server means the copied amount was released.
        waitFor("the amount back") { balance.hold.takeIf { it.signum() == 0 } }
        // compareTo ignores scale, so 500.00 also matches.
        assertEquals(0, BigDecimal("500").compareTo(balance.available))
        // Lays the list out again on each try so that removed rows disappear from its children.
        waitFor("the trader gone from the list") {
            laidOut(myTraders)
            (0 until myTraders.childCount).none {
                // The nullable lookup skips rows without a nickname view instead of failing on
                // them.
                myTraders.getChildAt(it).findViewById<TextView?>(R.id.tv_nickname)?.text?.toString() == "Lead trader"
            }.takeIf { it }
        }
    }

    @Test
    fun myTradersShowTheirTabsAgainAfterComingBackFromAnotherScreen() {
        // Creates and signs in a separate account, so this test's copy does not mix with the first
        // test's demo account on the shared server.
        val account = signedIn(server!!, "back.to.traders@example.org", "Right#Pass123")
        account.balance("RALVOVO", "USDT").available = BigDecimal("500")
        copyTheLeadTrader(account)

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/ralvovo")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        val center = (main.router.backstack.last().controller as CommonController).view!!
        waitFor("the trader list") { laidOut(center.findViewById(R.id.list)).takeIf { it.isShown && it.childCount > 0 } }
        center.findViewById<View>(R.id.btn_my_trader).performClick()
        // Waits for the detail fragment to have a view, because its binding is read later.
        val detail = waitFor("my traders") {
            main.supportFragmentManager.fragments.filterIsInstance<FuturesCTFollowerDetailFragment>().firstOrNull()?.takeIf { it.view != null }
        }

        // Another screen takes its place before its starting tab is picked, and back brings it again.
        main.supportFragmentManager.beginTransaction()
            .remove(detail).add(R.id.fragment_common_container, Fragment())
            .addToBackStack(null).commit()
        // Advances the main looper one second so the transaction and any delayed work run before
        // back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Popping reverses the transaction: the blank fragment leaves and the detail fragment is
        // added again, with a new view.
        main.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Exactly 5 pages and 5 tabs means that coming back neither drops the tabs nor adds them
        // twice. The fifth tab, at index 4, must carry the my-trader title.
        assertEquals(5, detail.binding.viewPager.adapter!!.itemCount)
        assertEquals(5, detail.binding.tabLayout.tabCount)
        assertEquals(detail.getString(R.string.my_trader), detail.binding.tabLayout.getTabAt(4)!!.text.toString())
    }

    companion object {
        /**
         * One server serves the whole class; it is null until start runs.
         */
        private var server: ExchangeServer? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installs the device key store before the server starts.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
