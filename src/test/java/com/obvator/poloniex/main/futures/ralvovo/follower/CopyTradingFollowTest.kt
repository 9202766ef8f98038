/*
 * Covers following a lead trader, from opening copy trading to copying with an amount from the
 * copy-trading balance, with Robolectric running the real screens against a local exchange server.
 * Balances are set and read directly on the server's state, while every other step goes through
 * the UI. The center's trader list lives in a nested page that gets no size of its own. To read
 * its rows, the test measures and lays the list out itself before each lookup. The final check
 * uses a manual refresh of the center to show the copied state.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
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
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The copy-trading link opens the follower center; a person opens copy trading, finds the lead
 * trader in the list, copies them with an amount from the copy-trading balance, and after a refresh
 * the trader's copy button is disabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CopyTradingFollowTest {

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

    /**
     * Opens a deep link the way the system would. The first MainActivity handles the link and
     * starts another, which Robolectric only records, so that started intent is built into the
     * MainActivity the test works with.
     */
    private fun openLink(uri: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        return main
    }

    /** The lead trader's row in the center's list, once it shows with its action button enabled or not. */
    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // With an exact 1080 by 4000 spec, the list binds only the rows that fit in 4000 pixels,
        // so a trader further down would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Lays the list out again on every call, so rows bound after a refresh are read. It returns
     * the first row whose nickname text equals the lead's exactly, or null if none does.
     */
    private fun leadRow(list: RecyclerView): View? {
        laidOut(list)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.tv_nickname).text.toString() == LEAD_NICKNAME) return row
        }
        return null
    }

    @Test
    fun openCopyTradingAndCopyTheLeadTrader() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        // Puts 500 USDT in the copy-trading balance on the server before any screen loads it; the
        // follow form later shows it as 500.00.
        server!!.state.account(State.DEMO_EMAIL).balance("RALVOVO", "USDT").available = BigDecimal("500")

        val main = openLink("polo://strategy/ralvovo")
        // The center is the last controller on the router's back stack; the cast fails if
        // something else is on top.
        val center = main.router.backstack.last().controller as CommonController
        val view = center.view!!
        val list = view.findViewById<RecyclerView>(R.id.list)
        val centerScreen = main.supportFragmentManager.fragments.filterIsInstance<FuturesCTFollowerCenterFragment>().single()
        // Copy trading is not opened yet: its trader list stays hidden until the person opens it.
        waitFor("the identity") { list.takeIf { it.visibility == View.GONE } }
        view.findViewById<View>(R.id.btn_my_trade).performClick()
        idle()
        // The as? cast yields null for any other dialog, so the wait keeps polling until the open
        // dialog appears.
        val dialog = waitFor("the open dialog") { ShadowDialog.getLatestDialog() as? OpenFutureRalvoVoDialog }
        // The agreement box must be ticked before confirming; the id is spelled as in the layout.
        dialog.findViewById<CheckBox>(R.id.cb_argeement).isChecked = true
        dialog.findViewById<View>(R.id.bt_confirm).performClick()

        // Polls until the list becomes visible after opening, then until the lead's row is bound.
        val row = waitFor("the lead trader") { list.takeIf { it.visibility == View.VISIBLE }?.let { leadRow(it) } }
        row.findViewById<View>(R.id.btn_action).performClick()
        idle()

        // The follow form is found anywhere in the window by its balance field and counts as
        // loaded once it shows 500.00; its root view is then used to find the inputs.
        val config = waitFor("the follow form") {
            main.window.decorView.findViewById<TextView>(R.id.tv_balance_value)?.takeIf { it.text.toString() == "500.00" }
        }.rootView
        // The amount is 100 USDT, with 2 in the lots input.
        config.findViewById<EditText>(R.id.amount_input).setText("100")
        config.findViewById<EditText>(R.id.lots_input).setText("2")
        config.findViewById<View>(R.id.btn_confirm).performClick()

        val balance = server!!.state.account(State.DEMO_EMAIL).balance("RALVOVO", "USDT")
        // A positive hold on the server is the sign that the follow went through.
        waitFor("the follow") { balance.hold.takeIf { it.signum() > 0 } }
        // 500 available minus the 100 copied leaves 400. compareTo ignores scale, so 400.00 also
        // passes where equals would not.
        assertEquals(0, BigDecimal("400").compareTo(balance.available))
        // The form goes back to the center, where a refresh shows the trader as copied.
        waitFor("the center again") { main.supportFragmentManager.fragments.none { it is FuturesCTFollowerConfigFragment }.takeIf { it } }
        // Starts the center's refresh by calling its refresh listener directly instead of
        // simulating a pull gesture.
        PullToRefreshListener(centerScreen).onHeaderRefresh()
        // A disabled action button on the lead's row is how the screen marks a trader as already
        // copied.
        waitFor("the copied trader") { leadRow(list)?.findViewById<View>(R.id.btn_action)?.takeIf { !it.isEnabled } }
        assertFalse(leadRow(list)!!.findViewById<View>(R.id.btn_action).isEnabled)
    }

    companion object {
        /**
         * The nickname the server gives its lead trader; leadRow matches rows against it.
         */
        private const val LEAD_NICKNAME = "Lead trader"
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
