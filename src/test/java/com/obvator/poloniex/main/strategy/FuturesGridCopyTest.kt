/*
 * Runs the copy flow for a ranked futures grid bot, checking the futures USDT balance held in the
 * server's state. The test signs in and sets 1000 USDT available. It opens the strategy center
 * through a deep link and finds the lead trader's row on the laid-out list. It then types 100 into
 * the copy form, confirms the sheet, and waits for the server to hold funds and for the success
 * page to show. Each step waits on a condition built from the screen or the server's state.
 */
package com.obvator.poloniex.main.strategy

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
import com.obvator.poloniex.main.strategy.invest.StrategyInvestFragment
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
 * In the strategy center a person finds the lead trader's futures grid among the ranked bots,
 * copies it with 100 USDT of their futures balance, accepts the bots' agreement and confirms; the
 * bot starts with its investment held and the success page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class FuturesGridCopyTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks queued on the main looper, so that work posted by a click or by navigation
     * happens before the next step reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list as the screen lays it out (the host gives the nested page no width of its own). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // A RecyclerView adds row views only during layout. Measuring and laying it out at a fixed
        // 1080 by 4000 pixels lets the rows become children that can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun copyTheLeadTradersGridBot() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // A saved cookie shows the sign-in reached the app before any screen asks the server for
        // account data.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        // This is the server's balance object. Setting available here and reading hold and
        // available later checks what the server did with the copy.
        val usdt = server!!.state.account(State.DEMO_EMAIL).balance("FUTURES", "USDT")
        usdt.available = BigDecimal("1000")

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/spot-grid")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        // The deep-link activity starts another MainActivity instead of showing the center itself,
        // so the test builds that second one from the recorded intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()

        val bots = waitFor("the strategy center") {
            // The bot list lives in a child fragment, so the search goes through the children of
            // each top-level fragment.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<StrategyTradeBotFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        }
        val row = waitFor("the lead trader's bot") {
            // Layout runs inside the wait, so rows bound after the rank data arrives are counted
            // on a later pass.
            laidOut(bots)
            (0 until bots.childCount).map { bots.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_username)?.text?.toString() == "Lead trader" }
        }
        row.findViewById<View>(R.id.btn_copy).performClick()

        val invest = waitFor("the copy form") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyInvestFragment>().firstOrNull()
                ?.takeIf { it.viewModel.state.value.kuMexInfo != null && it.viewModel.state.value.balance != null }
        }
        invest.requireView().findViewById<EditText>(R.id.et_amount).setText("100")
        // Advances the main looper's clock by one second, so any delayed handling of the typed
        // amount runs before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        invest.requireView().findViewById<View>(R.id.btn_confirm).performClick()

        val confirm = waitFor("the confirm sheet") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.positive_button)
        }
        confirm.performClick()

        // A positive hold is the sign that the server started the bot.
        waitFor("the bot started") { usdt.hold.takeIf { it.signum() > 0 } }
        // compareTo is used because BigDecimal equals also compares scale, which would make 900
        // and 900.00 unequal. Here 1000 available minus 100 invested leaves 900.
        assertEquals(0, BigDecimal("900").compareTo(usdt.available))
        waitFor("the success page") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyCreateSuccessFragment>().firstOrNull()
        }
    }

    companion object {
        /**
         * The field is nullable, so stop can take whatever start set. The test reads it with !!,
         * which fails if start did not run.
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
