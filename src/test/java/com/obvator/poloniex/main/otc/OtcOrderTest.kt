/*
 * Runs the buyer's side of an OTC order end to end, with MainActivity driven by Robolectric
 * against a local exchange server that is started once per class. placeOrder sets up a reviewed
 * account with a nickname and opens OTC. It taps the first ad, types an amount, buys and passes
 * the e-mail verification, then returns the activity with the order the server recorded. Each test
 * carries on from the transfer page to payment, cancellation or chat, and checks both the screens
 * and the server's own objects. The activity controller kept in app is destroyed after each test.
 */
package com.obvator.poloniex.main.otc

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.chat.OtcChatAdapter
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Kyc
import exchange.Otc
import exchange.OtcOrders
import java.math.BigDecimal
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A verified buyer orders coins from a merchant's ad on its buy screen, passes the order's
 * e-mail verification, pays on the order's
 * transfer page and waits on its release page; once the merchant released, the order ends on its
 * success page, which offers the coin's earn products. A buyer who cancels before paying ends on the order's page, and the ad gets its
 * coins back. A buyer writes to the merchant in the order's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class OtcOrderTest {

    /**
     * Creates InitializationProvider before each test, so the App Startup initializers it runs are
     * in place before any activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Stays null when a test fails before building the activity, and the safe calls in closeScreen
     * allow for that.
     */
    private var app: ActivityController<MainActivity>? = null

    @After
    fun closeScreen() {
        // Pause, stop, destroy follow the lifecycle order that ActivityController expects.
        app?.pause()?.stop()?.destroy()
    }

    /**
     * A RecyclerView has view holders only after layout, so the list is measured and laid out at a
     * fixed 1080 by 4000 pixels first. The !! fails the test if the position does not fit in that
     * height.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Signs a verified buyer in, opens OTC from the start, buys [coins] USDT from the best ad and
     * passes the order's verification; gives the screen and the order the server placed.
     */
    private fun placeOrder(email: String, coins: String): Pair<MainActivity, OtcOrders.Order> {
        // Each test passes its own e-mail, so each account here has exactly one order, which the
        // lookup at the end relies on.
        val account = server.state.open(email, null, null, PASSWORD)
        Kyc.reviewed(server.state, account)
        // The OTC nickname is the part of the e-mail before '@', set straight in the server's
        // market state.
        Otc.market(server.state).nicknames[account.uuid] = email.substringBefore('@')
        signedIn(server, account, PASSWORD)
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.OTC_HOME_CONTROLLER, true)
        // setup() takes the activity through create, start and resume. The controller is kept in
        // app for closeScreen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        // waitFor gives the block's value once it is non-null. The label names what is being
        // waited for.
        val c2c = waitFor("the C2C page") {
            (main.commonScreen as? OtcHomeContainerFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<OtcC2CFragment>()?.firstOrNull()
        }
        // A list fragment counts only once its adapter holds a ShowData item, so the first row is
        // a real ad.
        val list = waitFor("the ads") {
            c2c.childFragmentManager.fragments.filterIsInstance<C2CListFragment>()
                .firstOrNull { f -> f.adapter.items.any { it is C2CListItem.ShowData } }
        }
        ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0)).btConfirm.performClick()
        // The buy screen counts only once its coin name reads USDT, which means the ad's data is
        // bound before the amount is typed.
        val buy = waitFor("the buy screen with the ad's coin") {
            (main.commonScreen as? OtcBuyFragment)?.takeIf { it.binding.cryptoName.text.toString() == "USDT" }
        }
        buy.binding.amountInput.setText(coins)
        // A positive trade amount shows that the quote for the typed amount has arrived. Tapping
        // buy earlier could act on no quote.
        waitFor("the quote for the amount") { buy.viewModel.state.value.tradeAmount?.takeIf { it.signum() > 0 } }
        buy.binding.buy.performClick()
        // the order waits for the account's e-mail verification
        passVerification(main, server, email)
        // The order is read from the server's order book, not from the screen, so the tests can
        // compare the UI with the server's record.
        val order = waitFor("the order") { OtcOrders.book(server.state).orders.firstOrNull { it.account == account.uuid } }
        return main to order
    }

    @Test
    fun aBuyerPaysAndGetsTheCoinsOnceTheMerchantReleases() {
        val (main, order) = placeOrder("otc.payer@example.org", "150")
        // compareTo ignores scale, so 150 and 150.00 count as equal where equals would not.
        assertEquals(0, BigDecimal("150").compareTo(order.quantity))
        assertEquals("Bob Exchange", order.ad.merchant)

        // A filled pay-way text shows that the transfer page has loaded the order's details.
        val transfer = waitFor("the transfer page") {
            (main.commonScreen as? OtcOrderStatusTransferFragment)?.takeIf { it.binding.payWay.text.isNotEmpty() }
        }
        assertEquals("Bank Transfer", transfer.binding.payWay.text.toString())
        transfer.binding.btnNext.performClick()
        // Only a dialog that is still showing is taken, so an earlier closed dialog cannot be
        // mistaken for the pay confirmation.
        val paid = waitFor("the pay confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        paid.findViewById<View>(R.id.btn_confirm).performClick()

        val release = waitFor("the release page") {
            (main.commonScreen as? OtcOrderStatusReleaseFragment)?.takeIf { it.binding.order.text.isNotEmpty() }
        }
        // order is the server's own object, read again after paying. The test expects status 1
        // here, and 2 after a cancel.
        assertEquals(1, order.status)
        assertEquals(order.orderNo, release.binding.order.text.toString())
        assertEquals(main.getString(R.string.wait_seller_release_tip, "USDT"), release.binding.time.text.toString())

        // The merchant's release is done directly on the server state, since the merchant has no
        // screen in this test.
        OtcOrders.merchantReleases(server.state, order)
        // back on the order, it opens on its result
        main.onBackPressed()
        val success = waitFor("the success page") { main.commonScreen as? OtcOrderStatusSuccessFragment }
        // The amount text is the order's quantity as a plain string followed directly by USDT,
        // with no space.
        waitFor("the bought amount") { success.binding.amount.text.toString().takeIf { it == "${order.quantity.toPlainString()}USDT" } }
        assertEquals(main.getString(R.string.save_to_wallet_already), success.binding.tip.text.toString())
        // the coin's earn products, the best rate first
        waitFor("the coin's earn products") { success.binding.llEarn.takeIf { it.childCount == 2 } }
        assertEquals("USDT", com.obvator.poloniex.databinding.LayoutOtcEarnBinding.bind(success.binding.llEarn.getChildAt(0)).tvName.text.toString())
    }

    @Test
    fun aBuyerWhoCancelsBeforePayingEndsOnTheOrderAndTheAdGetsItsCoinsBack() {
        // left is the ad's quantity before any order. An order of 200 should take exactly 200 from
        // it, and a cancel should return it.
        val left = Otc.market(server.state).ads.first { it.merchant == "Bob Exchange" }.quantity
        val (main, order) = placeOrder("otc.canceller@example.org", "200")
        val ad = order.ad
        // ad is the same server object as the order's ad, so its quantity reflects the
        // reservation.
        assertEquals(0, left.subtract(BigDecimal("200")).compareTo(ad.quantity))

        val transfer = waitFor("the transfer page") {
            (main.commonScreen as? OtcOrderStatusTransferFragment)?.takeIf { it.binding.payWay.text.isNotEmpty() }
        }
        transfer.binding.btnCancel.performClick()
        val cancel = waitFor("the cancel confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // confirming needs the box ticked
        cancel.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
        cancel.findViewById<View>(R.id.btn_confirm).performClick()

        // After the cancel, the app moves to OtcConfirmOrderFragment instead of the transfer or
        // release pages.
        val page = waitFor("the order's page") {
            (main.commonScreen as? OtcConfirmOrderFragment)?.takeIf { it.binding.order.text.isNotEmpty() }
        }
        assertEquals(order.orderNo, page.binding.order.text.toString())
        assertEquals(2, order.status)
        // After the cancel, the ad again holds what it had before the order.
        assertEquals(0, left.compareTo(ad.quantity))
    }

    @Test
    fun aBuyerWritesToTheMerchantInTheOrdersChat() {
        val (main, order) = placeOrder("otc.writer@example.org", "120")
        val transfer = waitFor("the transfer page") {
            (main.commonScreen as? OtcOrderStatusTransferFragment)?.takeIf { it.binding.payWay.text.isNotEmpty() }
        }
        transfer.binding.btnChat.performClick()
        // The chat counts only once its toolbar title is the merchant's name.
        val chat = waitFor("the order's chat with the merchant") {
            (main.commonScreen as? OtcChatFragment)?.takeIf { it.binding.toolbar.title?.toString() == "Bob Exchange" }
        }
        chat.binding.input.setText("Paying by bank transfer now")
        chat.binding.send.performClick()
        // the sent message shows once the chat polls again
        waitFor("the sent message") { chat.binding.list.adapter?.takeIf { it.itemCount == 1 } }
        // Called only for the layout it performs, so the view holder at position 0 exists. Its
        // return value is dropped.
        chat.binding.list.row(0)
        // The cast fails unless the single message is shown as one the buyer sent.
        val row = chat.binding.list.findViewHolderForAdapterPosition(0) as OtcChatAdapter.TextSendViewHolder
        assertEquals("Paying by bank transfer now", row.binding.content.text.toString())
        // single() also proves the server holds exactly one chat message, and its sendUid must be
        // the buying account.
        assertEquals(order.account, order.chat.single()["sendUid"])
    }

    /**
     * One server serves every test of the class, so state such as ad quantities carries over
     * between tests.
     */
    companion object {
        private const val PASSWORD = "Right#Pass123"
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The device key store is installed before the server starts and before any activity
            // is built.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
