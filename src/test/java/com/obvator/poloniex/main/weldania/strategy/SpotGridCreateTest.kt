/*
 * Drives the spot-grid screens in Robolectric against a local exchange server that the companion
 * object starts once for the class and stops after its last test. Each test opens MainActivity
 * through a deep link and follows the activity that the link activity starts. It then taps the
 * strategy tile and waits for fragments nested in WeldaNiaFragment's child fragment manager. The
 * create test seeds 1000 USDT straight into the server's account state, fills the manual form,
 * confirms the sheet and reads the held balance back from that same state object; the AI test only
 * checks that the mode switch reveals the AI form's page. Work posted to the main looper runs only
 * when the test idles it, so each step that posts work is followed by idle or waitFor.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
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
import com.obvator.poloniex.main.weldania.dialog.GridOrderComfirmDialog
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaAIStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaManualStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import java.time.Duration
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
 * From the strategy center that the spot-grid link opens, a person opens the spot grid, sets a
 * price range, the number of grids and the USDT to invest, confirms, and the new grid shows among
 * the running ones with its investment held.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SpotGridCreateTest {

    @Before
    fun startProviders() {
        // Creates androidx.startup's provider before each test, so the initializers it runs are in
        // place before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks on the main looper that are due now, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds one MainActivity with a VIEW intent for the link, then builds a second MainActivity
     * from the intent the first one started, and returns that second one; the link's screen is
     * reached through it.
     */
    private fun openLink(uri: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Lets the linked activity handle the link and record the activity it starts before
        // nextStartedActivity reads it.
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        return main
    }

    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // Exact 1080 by 4000 specs followed by layout make the RecyclerView bind and attach its
        // rows, so they can be read as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * The EditText is looked up inside the given wrapper, because the same id, such as et_price,
     * sits in both the lower and the upper price views.
     */
    private fun type(field: View, id: Int, text: String) {
        field.findViewById<EditText>(id).setText(text)
        // The investment field reports its text after a pause in typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun createAManualGridAndSeeItRunning() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        // usdt is the server's own balance object, so setting available changes what the app later
        // reads, and the asserts below read the server's bookkeeping directly.
        val usdt = server!!.state.account(State.DEMO_EMAIL).balance("SPOT", "USDT")
        usdt.available = BigDecimal("1000")

        val main = openLink("polo://strategy/spot-grid")
        // waitFor retries its block until it returns non-null and hands that value back; takeIf
        // returning null is how the tests keep it waiting.
        val spotGridTile = waitFor("the strategy center") { main.findViewById<View>(R.id.layout_welda_nia) }
        spotGridTile.performClick()

        val grid = waitFor("the spot grid") {
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaFragment>().firstOrNull()
        }
        // The form is used only once its view model has the pair's symbol info and reports the
        // user as logged in.
        val manual = waitFor("the manual form with the pair") {
            grid.childFragmentManager.fragments.filterIsInstance<WeldaNiaManualStrategyFragment>().firstOrNull()
                ?.takeIf { it.viewModel.symbolInfo != null && it.viewModel.state.value.haveLogin == true }
        }
        val form = manual.requireView()
        // Lower bound 60000, upper bound 70000, then 10 grids between them.
        type(form.findViewById(R.id.lower_price_view), R.id.et_price, "60000")
        type(form.findViewById(R.id.higher_price_view), R.id.et_price, "70000")
        type(form.findViewById(R.id.grid_num_input_view), R.id.et_num, "10")
        // a point typed over the digit of "1." leaves a lone point, read as no amount yet
        val amount = form.findViewById<View>(R.id.quote_investment_view).findViewById<EditText>(R.id.et_amount)
        amount.setText("1.")
        amount.text.replace(0, 1, ".")
        assertEquals(".", amount.text.toString())
        // The real amount is typed over the lone point, so the form must recover from it; 100 of
        // the 1000 USDT are invested, which leaves 900 available.
        type(form.findViewById(R.id.quote_investment_view), R.id.et_amount, "100")
        form.findViewById<View>(R.id.bt_create).performClick()

        // The confirm sheet is found as the latest dialog, and waitFor keeps looking until that
        // dialog is a GridOrderComfirmDialog.
        val confirm = waitFor("the confirm sheet") { ShadowDialog.getLatestDialog() as? GridOrderComfirmDialog }
        confirm.findViewById<View>(R.id.bt_confirm).performClick()

        // A positive hold shows the server took the grid; only then is available checked, with
        // compareTo so that 900 and 900.00 both match.
        waitFor("the investment held") { usdt.hold.takeIf { it.signum() > 0 } }
        assertEquals(0, BigDecimal("900").compareTo(usdt.available))
        // first() throws if the running page was never created; it lives in the same child
        // fragment manager as the manual form.
        val running = grid.childFragmentManager.fragments.filterIsInstance<WeldaNiaRunningStrategyFragment>().first()
        val list = running.requireView().findViewById<RecyclerView>(R.id.list)
        // The new grid shows at once, well before the running list's ten-second poll.
        val symbol = waitFor("the running grid", seconds = 4) {
            // Laid out again on each try, so rows the adapter gained since the last try are
            // attached before the search.
            laidOut(list)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView?>(R.id.tv_symbol) }
                .firstOrNull { it?.text?.contains("BTC") == true }
        }
        assertEquals(View.VISIBLE, symbol.visibility)
    }

    @Test
    fun theAiSideOfTheModeSwitchShowsTheAiForm() {
        val main = openLink("polo://strategy/spot-grid")
        waitFor("the strategy center") { main.findViewById<View>(R.id.layout_welda_nia) }.performClick()
        val grid = waitFor("the spot grid") {
            main.supportFragmentManager.fragments.filterIsInstance<WeldaNiaFragment>().firstOrNull()
        }
        val ai = waitFor("the AI form's page") {
            grid.childFragmentManager.fragments.filterIsInstance<WeldaNiaAIStrategyFragment>().firstOrNull()?.view
        }

        // The test reaches the AI form by clicking tvLeft of the mode switch.
        grid.binding.slideStrategyCreateMode.tvLeft!!.performClick()

        // the form and every view above it up to the screen
        waitFor("the AI form") {
            // takeIf turns a false result into null, so waitFor keeps trying until every view from
            // the AI page up to just below the grid fragment's root is VISIBLE.
            generateSequence(ai) { it.parent as? View }.takeWhile { it !== grid.view }
                .all { it.visibility == View.VISIBLE }.takeIf { it }
        }
    }

    companion object {
        /**
         * One server shared by every test in the class; tests read and change its state directly.
         */
        private var server: ExchangeServer? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            // Runs once, before the server starts and before any test builds an activity.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
