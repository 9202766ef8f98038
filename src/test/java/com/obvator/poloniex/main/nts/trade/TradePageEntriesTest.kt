package com.obvator.poloniex.main.nts.trade

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The spot trade page's entries: its history icon opens the spot order history with the account's
 * ended order, its strategy entry opens the strategy centre, and its chart row shows the pair's
 * chart again once it was put away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class TradePageEntriesTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this) && isShown) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    private inline fun <reified T : Fragment> MainActivity.page(crossinline which: (T) -> Boolean): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<T>().firstOrNull { it.isAdded && which(it) }
    }

    /** The trade tab on BTC/USDT for a signed-in account, once its form shows the account's USDT. */
    private fun tradePage(email: String): MainActivity {
        signedIn(server, email, "USDT", "1000")
        val main = openLink("polo://spot/BTC_USDT?side=buy")
        waitFor("the trade tab") { main.findViewById<View>(R.id.navigation_trade) }.performClick()
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        waitFor("the available USDT") { form.currentQuotePairAvailable.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("1000")) == 0 } }
        return main
    }

    private fun MainActivity.shown(id: Int, what: String): View = waitFor(what) { findViewById<View>(id)?.takeIf { it.isShown } }

    @Test
    fun historyIconListsTheEndedOrder() {
        val main = tradePage("historian@example.org")
        // a market buy with nothing to fill it ends cancelled
        val session = server.state.sessionsOf(server.state.account("historian@example.org")).first()
        val form = FormBody.Builder().add("symbol", "BTC_USDT").add("orderSide", "BUY").add("orderType", "MARKET").add("amount", "100").build()
        val request = Request.Builder().url(server.url() + "/spot/order/place")
            .header("Cookie", State.SESSION_COOKIE + "=" + session.token).post(form).build()
        val orderId = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("orderId") }

        main.shown(R.id.iv_history, "the history icon").performClick()
        val history = main.page<ActivitySpotHistoryFragment> { it.dataType == DataType.SpotOrderHistory }
        val item = waitFor("the ended order") { history.viewModel.state.value.history?.firstOrNull { it.orderId == orderId } }
        assertEquals("CANCELED", item.orderState)
    }

    @Test
    fun strategyEntryOpensTheStrategyCentre() {
        val main = tradePage("strategist@example.org")
        main.shown(R.id.tv_strategy, "the strategy entry").performClick()
        main.page<StrategyTradeBotFragment> { it.view?.isShown == true }
    }

    @Test
    fun chartRowShowsTheChartAgain() {
        val main = tradePage("charter@example.org")
        val kline = main.findViewById<View>(R.id.fl_kline)!!
        main.shown(R.id.iv_arrow_down, "the chart's hide arrow").performClick()
        waitFor("the chart put away") { kline.takeIf { !it.isShown } }

        main.shown(R.id.ll_chart, "the chart row").performClick()
        waitFor("the chart again") { kline.takeIf { it.isShown }?.chart() }
    }

    /** The candle chart that the frame holds (the pair's market detail that its router shows). */
    private fun View.chart(): CandleStickChartView? = when (this) {
        is CandleStickChartView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).chart() }
        else -> null
    }

    companion object {
        private lateinit var server: ExchangeServer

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
