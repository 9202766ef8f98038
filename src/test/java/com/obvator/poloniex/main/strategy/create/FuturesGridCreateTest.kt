/*
 * Two tests share openCreatePage. It signs in and sets 1000 USDT of futures balance, then follows
 * the futures-grid deep link and clicks the futures grid entry in the strategy center. After
 * picking the create tab, it waits until the create page's view model has loaded contract info and
 * balance. The first test fills the form, accepts the terms and confirms, then checks the server's
 * hold and the success page. The second test types two amounts and checks the over-balance
 * warning. The server is started once for the class, so each test may meet state the other left;
 * openCreatePage resets available and ties the cookie to a current session.
 */
package com.obvator.poloniex.main.strategy.create

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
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
 * From the strategy center a person opens the futures grid, fills the create page with a price
 * range, the number of grids and 100 USDT, accepts the risk terms and confirms; the bot starts with
 * its investment held and the success page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class FuturesGridCreateTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI work finishes before the next read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in with 1000 USDT of futures balance and opens the futures grid's create page from the strategy center. */
    private fun openCreatePage(): Pair<MainActivity, StrategyCreateFragment> {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        val account = server!!.state.account(State.DEMO_EMAIL)
        // The app keeps this sign-in's session (not one an earlier run left).
        waitFor("the session") {
            PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
                ?.takeIf { cookie -> server!!.state.sessionsOf(account).any { cookie.contains(it.token) } }
        }
        // This is set after sign-in on every call, so each test starts from 1000 available
        // whatever the other test held.
        account.balance("FUTURES", "USDT").available = BigDecimal("1000")

        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/futures-grid")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        // The deep-link activity starts a second MainActivity, which the test builds from the
        // recorded intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()

        val center = waitFor("the strategy center") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyTradeFragment>().firstOrNull()?.view
                ?.findViewById<View>(R.id.layout_futures_grid)
        }
        // The layout_futures_grid entry opens FuturesGridFragment at the top level of the
        // activity.
        center.performClick()
        val grid = waitFor("the futures grid") {
            main.supportFragmentManager.fragments.filterIsInstance<FuturesGridFragment>().firstOrNull()?.view
        }
        // rb_create shows the create page as a child fragment of the grid page.
        grid.findViewById<View>(R.id.rb_create).performClick()
        // The page is used only once its view model holds both the contract info and the balance.
        val create = waitFor("the create page with the contract and the balance") {
            main.supportFragmentManager.fragments.filterIsInstance<FuturesGridFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<StrategyCreateFragment>().firstOrNull()
                ?.takeIf { it.viewModel.state.value.kuMexInfo != null && it.viewModel.state.value.balance != null }
        }
        return main to create
    }

    /**
     * Fills a 60000 to 70000 price range with 10 grids and the given amount. It then idles so that
     * work posted in response to the text runs before the test reads the form.
     */
    private fun fill(form: View, amount: String) {
        form.findViewById<EditText>(R.id.et_price_min).setText("60000")
        form.findViewById<EditText>(R.id.et_price_max).setText("70000")
        form.findViewById<EditText>(R.id.et_number).setText("10")
        form.findViewById<EditText>(R.id.et_amount).setText(amount)
        idle()
    }

    @Test
    fun createAFuturesGridBot() {
        val (main, create) = openCreatePage()
        val usdt = server!!.state.account(State.DEMO_EMAIL).balance("FUTURES", "USDT")
        val form = create.requireView()
        fill(form, "100")
        // The check box is set directly rather than clicked, and idle lets any posted update run.
        form.findViewById<CheckBox>(R.id.agree_check_box).isChecked = true
        idle()
        form.findViewById<View>(R.id.btn_create).performClick()

        val confirm = waitFor("the confirm sheet") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.positive_button)
        }
        confirm.performClick()

        // A positive hold shows that the server started the bot.
        waitFor("the bot started") { usdt.hold.takeIf { it.signum() > 0 } }
        // 1000 available minus 100 invested leaves 900. compareTo ignores BigDecimal scale.
        assertEquals(0, BigDecimal("900").compareTo(usdt.available))
        waitFor("the success page") {
            main.supportFragmentManager.fragments.filterIsInstance<StrategyCreateSuccessFragment>().firstOrNull()
        }
    }

    /** An amount above the futures balance is flagged on the form while it is typed. */
    @Test
    fun anAmountAboveTheBalanceIsFlagged() {
        val (_, create) = openCreatePage()
        val form = create.requireView()
        val warning = form.findViewById<View>(R.id.invest_too_much_layout)
        fill(form, "100")
        // With 1000 available, an amount of 100 leaves the warning hidden.
        assertEquals(View.GONE, warning.visibility)
        fill(form, "1500")
        // 1500 exceeds the 1000 available. The wait allows for the warning to show only after
        // posted work runs.
        waitFor("the warning") { warning.takeIf { it.visibility == View.VISIBLE } }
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
