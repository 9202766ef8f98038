/*
 * Robolectric tests of the spot trade page's entry points, all against one local exchange server.
 * Most tests sign in their own account with 1000 USDT and go through tradePage, which opens
 * BTC_USDT in the trade tab and waits until the form shows that balance. Tests that need
 * server-side orders place them by HTTP with the account's session cookie. The order-book test
 * places its order before the page opens. The private helpers poll the view tree and the fragment
 * managers until the wanted view or page appears.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListFragment
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.obvator.poloniex.main.nts.trade.adapter.TradeOrderBookListAdapter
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
import org.robolectric.shadows.ShadowDialog

/**
 * The spot trade page's entries: its history icon opens the spot order history with the account's
 * ended order, its strategy entry opens the strategy centre, and its chart row shows the pair's
 * chart again once it was put away; its order form's can-buy label opens the get-funds panel, whose deposit
 * opens the deposit list, and a tap on a row of its order book puts that row's price in the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class TradePageEntriesTest {

    @Before
    fun startProviders() {
        // Androidx startup's provider is set up before each test so that the app's initializers
        // have run.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * The search is depth-first and returns the first shown view of the given type. A matching
     * view that is hidden is passed over, but its children are still searched.
     */
    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this) && isShown) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /**
     * Top-level fragments are flattened with their children, and waitFor retries until an added
     * fragment of type T passes the predicate. The class's simple name is used as the waitFor
     * label.
     */
    private inline fun <reified T : Fragment> MainActivity.page(crossinline which: (T) -> Boolean): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<T>().firstOrNull { it.isAdded && which(it) }
    }

    /** The trade tab on BTC/USDT for a signed-in account, once its form shows the account's USDT. */
    private fun tradePage(email: String): MainActivity {
        signedIn(server, email, "USDT", "1000")
        val main = openLink("polo://spot/BTC_USDT?side=buy")
        waitFor("the trade tab") { main.findViewById<View>(R.id.navigation_trade) }.performClick()
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        // The page counts as ready only once the form's available USDT equals 1000 under
        // compareTo, so "1000" and "1000.00" both match.
        waitFor("the available USDT") { form.currentQuotePairAvailable.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("1000")) == 0 } }
        return main
    }

    /**
     * Polls until the view both exists and is shown, so a click never lands on a view that is laid
     * out but hidden.
     */
    private fun MainActivity.shown(id: Int, what: String): View = waitFor(what) { findViewById<View>(id)?.takeIf { it.isShown } }

    @Test
    fun historyIconListsTheEndedOrder() {
        val main = tradePage("historian@example.org")
        // a market buy with nothing to fill it ends cancelled
        val session = server.state.sessionsOf(server.state.account("historian@example.org")).first()
        val form = FormBody.Builder().add("symbol", "BTC_USDT").add("orderSide", "BUY").add("orderType", "MARKET").add("amount", "100").build()
        val request = Request.Builder().url(server.url() + "/spot/order/place")
            .header("Cookie", State.SESSION_COOKIE + "=" + session.token).post(form).build()
        // The order's id is read from data.orderId in the JSON reply. A reply without a body
        // throws at the !! and fails the test.
        val orderId = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("orderId") }

        main.shown(R.id.iv_history, "the history icon").performClick()
        // The fragment must also show spot order history, since the same fragment class is matched
        // only when its dataType is SpotOrderHistory.
        val history = main.page<ActivitySpotHistoryFragment> { it.dataType == DataType.SpotOrderHistory }
        // The history stays null or lacks the order until it is loaded, and waitFor keeps polling
        // until the placed order's id appears.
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
        // The frame is captured before it is hidden, so the same view is checked when it is put
        // away and again when it comes back.
        val kline = main.findViewById<View>(R.id.fl_kline)!!
        main.shown(R.id.iv_arrow_down, "the chart's hide arrow").performClick()
        waitFor("the chart put away") { kline.takeIf { !it.isShown } }

        main.shown(R.id.ll_chart, "the chart row").performClick()
        // Passes only when the frame is shown again and a CandleStickChartView is found inside it.
        waitFor("the chart again") { kline.takeIf { it.isShown }?.chart() }
    }

    @Test
    fun formsCanBuyLabelOpensTheGetFundsPanelThatLeadsToDeposit() {
        val main = tradePage("funder@example.org")
        main.shown(R.id.purchase_tv, "the form's can-buy label").performClick()
        // The most recent BuyCoinDialog that is still showing is taken, so a dialog that was
        // dismissed earlier cannot be picked up.
        val panel = waitFor("the get-funds panel") { ShadowDialog.getShownDialogs().filterIsInstance<BuyCoinDialog>().lastOrNull { it.isShowing } }
        panel.findViewById<View>(R.id.recharge).performClick()
        // Passes once a DepositCoinListFragment is on screen.
        main.screen<DepositCoinListFragment>()
    }

    @Test
    fun orderBookRowPutsItsPriceInTheForm() {
        // Sign-in is done here rather than through tradePage, so the resting order exists before
        // the page opens and its book loads with it.
        val account = signedIn(server, "booker@example.org", "USDT", "1000")
        // a resting buy at 100 stands in the pair's book
        val session = server.state.sessionsOf(account).first()
        val order = FormBody.Builder().add("symbol", "BTC_USDT").add("orderSide", "BUY").add("orderType", "LIMIT")
            .add("price", "100").add("quantity", "1").build()
        // Only the order's effect matters here, so the reply is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/spot/order/place")
            .header("Cookie", State.SESSION_COOKIE + "=" + session.token).post(order).build()).execute().close()
        val main = openLink("polo://spot/BTC_USDT?side=buy")
        waitFor("the trade tab") { main.findViewById<View>(R.id.navigation_trade) }.performClick()
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        // a tap on the book's row at 100 puts 100 in the form's price
        val book = main.shown(R.id.view_buy_order_list, "the order book's buy side") as RecyclerView
        // Each attached child is matched to its adapter item by position. getOrNull covers a row
        // without a position, such as -1, which yields null instead of throwing.
        val row = waitFor("the book's row at 100") {
            (0 until book.childCount).map { book.getChildAt(it) }.firstOrNull { row ->
                (book.adapter as TradeOrderBookListAdapter).currentItems.getOrNull(book.getChildAdapterPosition(row))
                    ?.price?.toBigDecimalOrNull()?.compareTo(BigDecimal("100")) == 0
            }
        }
        // the row shows its price to the pair's price scale (2 for BTC_USDT), not its quantity scale
        assertEquals("100.00", row.findViewById<TextView>(R.id.price).text.toString())
        // The click goes to the row's item_view, which is the view that carries the row's tap.
        row.findViewById<View>(R.id.item_view).performClick()
        val price = form.binding.viewTradePriceET.editText
        // compareTo lets "100", "100.0" or "100.00" all satisfy the check whatever scale the form
        // uses.
        waitFor("the form's price at 100", shown = { price.text }) { price.text.toString().toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("100")) == 0 } }
    }

    /** The candle chart that the frame holds (the pair's market detail that its router shows). */
    private fun View.chart(): CandleStickChartView? = when (this) {
        is CandleStickChartView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).chart() }
        else -> null
    }

    /**
     * The server is shared by every test in the class, so each test uses its own email to keep
     * accounts, balances and orders apart.
     */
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
