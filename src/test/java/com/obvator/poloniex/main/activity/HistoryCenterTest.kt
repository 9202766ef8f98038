/*
 * Runs four history-center flows against an HTTP server that LocalServer starts once for the whole
 * class. Each test signs in a new account with MainScreens.signedIn and creates its data through
 * post, which sends forms straight to the server with the session cookie instead of using the UI.
 * It then opens a deep link with openLink and finds the page among nested fragments. It waits with
 * waitFor until a view model or adapter holds the expected entry. Each test uses its own account,
 * so one test's transfers and orders never show up in another's history on the shared server.
 */
package com.obvator.poloniex.main.activity

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainScreens.openLink
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import android.os.Looper
import android.view.View
import com.obvator.poloniex.databinding.ItemOrdercenterSearchPairBinding
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchFragment
import com.obvator.poloniex.main.transhistory.adapter.TradeDetailListAdapter
import com.obvator.poloniex.main.transhistory.adapter.TranHistoryListAdapter
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityContainerFragmentAdapter
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferFragment
import com.velrivex.poloniex.domain.model.TransferPair
import exchange.ExchangeServer
import java.math.BigDecimal
import exchange.State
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The history center against the server stand-in. A transfer the account made is listed on
 * the wallet page's transfers tab, which the wallet history link opens. An order the account
 * placed and that ended (a market order with nothing to fill it is cancelled) is listed on the
 * spot page, which the history link opens; a tap on a filled order's row opens its detail with
 * the order's fill. A pair picked in the pair search, which the spot page's pair filter opens,
 * names that pair on the filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class HistoryCenterTest {

    @Before
    fun startProviders() {
        // Runs the androidx.startup initializers before each test. Robolectric does not run this
        // provider by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** The page of that class the activity shows that [which] picks (a tab's pages share classes). */
    private inline fun <reified T : Fragment> FragmentActivity.page(crossinline which: (T) -> Boolean = { true }): T = waitFor(T::class.java.simpleName) {
        // Returns null until a matching added fragment exists, so waitFor keeps retrying. It takes
        // the first match, whereas MainScreens.screen takes the last one.
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<T>().firstOrNull { it.isAdded && which(it) }
    }

    /** The list's rows, once it is laid out on a phone's width. */
    private fun RecyclerView.rows(): List<View> {
        // A RecyclerView built under Robolectric may have no size and therefore lays out no
        // children. Forcing an exact 1080×4000 measure and layout makes it bind rows. A row laid
        // out below 4000 px is never returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** Posts the form for the account's session, as any client of the server does; returns the answer's data. */
    private fun post(account: State.Account, path: String, vararg fields: Pair<String, String>): Any {
        // first() throws if the account has no session. signedIn waits until the server holds one.
        val session = server.state.sessionsOf(account).first()
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // The path is appended to server.url() as is, so each caller passes a path that starts
        // with '/'.
        val request = Request.Builder().url(server.url() + path)
            .header("Cookie", State.SESSION_COOKIE + "=" + session.token).post(form).build()
        OkHttpClient().newCall(request).execute().use {
            // Only the answer's "data" field is returned. Callers cast it themselves, for example
            // to JSONObject to read an orderId, and a missing field throws JSONException.
            return JSONObject(it.body!!.string()).get("data")
        }
    }

    @Test
    fun aTransferIsListedOnTheWalletHistoryTransfersTab() {
        val account = signedIn(server, "mover@example.org", "USDT", "100")
        // The transfer is made through the API, so the UI only has to read it back. It moves 30 of
        // the account's 100 USDT from SPOT to FUTURES.
        post(account, "/spot/asset/transfer", "currency" to "USDT", "fromAccount" to "SPOT",
            "toAccount" to "FUTURES", "amount" to "30")

        val main = openLink("polo://activity/wallet")
        val container = main.screen<CMActivityContainerFragment>()
        // The cast to a nullable type yields null until the pager has an adapter, so waitFor
        // retries until then.
        val pages = waitFor("the wallet pages") { container.binding.viewPager.adapter as CMActivityContainerFragmentAdapter? }
        // The tab index is taken from the position of WalletTransfer in the adapter's dataTypes,
        // which relies on the tabs being in the same order as that list.
        container.binding.tabLayout.let { it.selectTab(it.getTabAt(pages.dataTypes.indexOf(DataType.WalletTransfer))) }
        // Pages of this tab share one fragment class, so the page is picked by its dataType.
        val transfers = main.page<ActivityWalletTransferFragment> { it.dataType == DataType.WalletTransfer }
        val item = waitFor("the transfer") {
            transfers.viewModel.state.value.filterItems.filterIsInstance<TransferPair>().firstOrNull()
        }
        assertEquals("SPOT", item.history.fromAccount)
        assertEquals("FUTURES", item.history.toAccount)
        // compareTo ignores scale, so "30" and, say, "30.00" compare equal, whereas
        // BigDecimal.equals would not.
        assertEquals(0, BigDecimal("30").compareTo(BigDecimal(item.history.amount)))
    }

    @Test
    fun anEndedOrderIsListedOnTheSpotHistoryPage() {
        val account = signedIn(server, "trader@example.org", "USDT", "1000")
        // A market buy that spends 100 USDT. Nothing on the book fills it, so the test expects the
        // order to end as CANCELED.
        val orderId = (post(account, "/spot/order/place", "symbol" to "BTC_USDT", "orderSide" to "BUY",
            "orderType" to "MARKET", "amount" to "100") as JSONObject).getString("orderId")

        val main = openLink("polo://activity/spot")
        val history = main.page<ActivitySpotHistoryFragment> { it.dataType == DataType.SpotOrderHistory }
        val item = waitFor("the ended order") {
            // history is null until the page has loaded. The order is matched by the orderId the
            // server returned.
            history.viewModel.state.value.history?.firstOrNull { it.orderId == orderId }
        }
        assertEquals("BTC_USDT", item.symbol)
        assertEquals("CANCELED", item.orderState)
    }

    @Test
    fun aFilledOrdersRowOpensItsDetailWithTheFill() {
        val account = signedIn(server, "filler@example.org", "USDT", "1000")
        // The BTC is set directly in server state, so the account can place the sell below.
        account.balance("SPOT", "BTC").available = BigDecimal("1")
        val price = server.state.pairs.getValue("BTC_USDT").last
        // Both orders use the pair's last price and 0.001 BTC, so the resting sell is matched by
        // the buy that follows. The sell's orderId is the one looked up, and its single fill is
        // 0.001.
        val orderId = (post(account, "/spot/order/place", "symbol" to "BTC_USDT", "orderSide" to "SELL",
            "orderType" to "LIMIT", "price" to price.toPlainString(), "quantity" to "0.001") as JSONObject).getString("orderId")
        post(account, "/spot/order/place", "symbol" to "BTC_USDT", "orderSide" to "BUY", "orderType" to "LIMIT",
            "price" to price.toPlainString(), "quantity" to "0.001")

        val main = openLink("polo://activity/spot")
        val history = main.page<ActivitySpotHistoryFragment> { it.dataType == DataType.SpotOrderHistory }
        val list = history.binding.recyclerView
        // The row is found by mapping each child back to its adapter item. getOrNull covers a
        // child whose adapter position is -1.
        val row = waitFor("the filled order's row") {
            list.rows().firstOrNull {
                val position = list.getChildAdapterPosition(it)
                (list.adapter as TranHistoryListAdapter).items.getOrNull(position)?.orderId == orderId
            }
        }
        // Tapping the row is what opens the detail. Detail is found below without a filter, since
        // only this order's detail is opened.
        row.performClick()

        val detail = waitFor("the order's detail") {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<ActivitySpotDetailFragment>().firstOrNull()
        }
        // The detail's trade list fills asynchronously. Its first item is the fill of the sell
        // order.
        val fill = waitFor("the order's fill") { (detail.binding.recyclerTradeList.adapter as TradeDetailListAdapter).items.firstOrNull() }
        assertEquals(orderId, fill.orderId)
        assertEquals(0, BigDecimal("0.001").compareTo(BigDecimal(fill.quantity)))
    }

    @Test
    fun aPairPickedInTheSearchFiltersTheSpotHistory() {
        signedIn(server, "picker@example.org", "USDT", "1000")
        val main = openLink("polo://activity/spot")
        val history = main.page<ActivitySpotHistoryFragment> { it.dataType == DataType.SpotOrderHistory }
        // The filter starts the pair search for a result. Robolectric only records that start and
        // launches nothing.
        history.binding.tvPairFilter.performClick()

        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The search activity is built by hand from the recorded intent. The result it sets is
        // handed back below with receiveResult.
        val search = Robolectric.buildActivity(ActivitySearchActivity::class.java, request).setup().get()
        val list = search.page<ActivitySpotSearchFragment>().binding.recyclerView
        val row = waitFor("the BTC/USDT row") {
            // Each row is bound with the item layout's binding and matched by its displayed text.
            list.rows().map { ItemOrdercenterSearchPairBinding.bind(it).tvContent }.firstOrNull { it.text.toString() == "BTC/USDT" }
        }
        row.performClick()
        shadowOf(main).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Idling lets the history page handle the result and update its filter label before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("BTC/USDT", history.binding.tvPairFilter.text.toString())
    }

    companion object {
        /**
         * Shared by all tests in the class. It is set in startServer before any of them runs.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            DeviceKeyStore.install()
            // DeviceKeyStore is installed before the server starts and before any test signs in.
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop(server)
    }
}
