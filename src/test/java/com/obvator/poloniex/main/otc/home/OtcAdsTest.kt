package com.obvator.poloniex.main.otc.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcConfirmOrderFragment
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Kyc
import exchange.Otc
import exchange.OtcOrders
import exchange.SecurityCentre
import java.math.BigDecimal
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J64: a signed-in user opens OTC from the program's start; the C2C page shows the merchants' ads
 * that the server holds for the first fiat and coin where the user buys, best price first, and
 * tapping Buy on an ad checks what the account still lacks to trade (its OTC nickname, from
 * the server, and KYC); once its KYC review passed, Buy opens the ad's buy screen. A seller (KYC,
 * authenticator, payment method) switches to Sell and sells to a merchant that buys, past the code
 * sent to its phone, and ends on the order's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class OtcAdsTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private var app: ActivityController<MainActivity>? = null

    /** Closing the screen clears the shared screen hooks that its page set. */
    @After
    fun closeScreen() {
        app?.pause()?.stop()?.destroy()
    }

    /** Opens OTC from the program's start and gives the C2C page and its list once the ads show. */
    private fun openAds(): Triple<MainActivity, OtcC2CFragment, C2CListFragment> {
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.OTC_HOME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        val c2c = waitFor("the C2C page") {
            (main.commonScreen as? OtcHomeContainerFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<OtcC2CFragment>()?.firstOrNull()
        }
        val list = waitFor("the ads", shown = { c2c.childFragmentManager.fragments }) {
            c2c.childFragmentManager.fragments.filterIsInstance<C2CListFragment>()
                .firstOrNull { f -> f.adapter.items.any { it is C2CListItem.ShowData } }
        }
        return Triple(main, c2c, list)
    }

    @Test
    fun adsOfTheFiatAndCoinShowBestPriceFirstAndBuyAsksForWhatIsMissing() {
        val account = signedIn(server, EMAIL, PASSWORD)
        Otc.market(server.state).nicknames[account.uuid] = "buyer"
        val (_, c2c, list) = openAds()
        assertEquals("USD", c2c.binding.tvFait.text.toString())
        val ads = list.adapter.items.filterIsInstance<C2CListItem.ShowData>().map { it.advertisementDetail }
        // USDT bought with USD: the two merchants that sell it, the lower price first
        assertEquals(listOf("Bob Exchange", "Alice Trading"), ads.map { it.userName })

        val row = ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0))
        assertEquals("Bob Exchange", row.tvName.text.toString())
        row.btConfirm.performClick()
        val dialog = waitFor("the requirements") {
            ShadowDialog.getShownDialogs().filterIsInstance<OtcSettingDialog>().lastOrNull { it.isShowing }
        }
        // the account has set its OTC nickname but not passed KYC
        assertTrue(dialog.isNicknameSet)
        assertFalse(dialog.isKycDone)
    }

    @Test
    fun aBuyerWhoseKycPassedGoesFromTheAdToItsBuyScreen() {
        val account = server.state.open(VERIFIED_EMAIL, null, null, PASSWORD)
        Kyc.reviewed(server.state, account)
        Otc.market(server.state).nicknames[account.uuid] = "verified.buyer"
        signedIn(server, account, PASSWORD)
        val (main, _, list) = openAds()

        ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0)).btConfirm.performClick()
        // the server's quote for the ad came back: the ad's buy screen opens on it
        val buy = waitFor("the buy screen") { main.commonScreen as? OtcBuyFragment }
        assertEquals("Bob Exchange", buy.binding.nickname.text.toString())
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<OtcSettingDialog>().none { it.isShowing })
    }

    @Test
    fun aSellerSellsCoinsToAMerchantThatBuysAndEndsOnTheOrder() {
        val account = server.state.open(SELLER_EMAIL, null, "+1", PASSWORD).also { it.phone = SELLER_PHONE }
        Kyc.reviewed(server.state, account)
        SecurityCentre.bindAuthenticator(server.state, account)
        Otc.market(server.state).nicknames[account.uuid] = "seller"
        Otc.market(server.state).accountPayMethods[account.uuid] = listOf(2)
        val usdt = account.balance("SPOT", "USDT").also { it.available = BigDecimal("500") }
        signedIn(server, account, PASSWORD)
        val (main, c2c, _) = openAds()

        c2c.binding.rgSide.findViewById<View>(R.id.rb_sell).performClick()
        val list = waitFor("the merchants that buy") {
            c2c.childFragmentManager.fragments.filterIsInstance<C2CListFragment>().firstOrNull { f ->
                f.adapter.items.any { (it as? C2CListItem.ShowData)?.advertisementDetail?.userName == "Carol Desk" }
            }
        }
        val row = ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0))
        assertEquals(main.getString(R.string.sell), row.btConfirm.text.toString())
        row.btConfirm.performClick()
        val sell = waitFor("the sell screen") {
            (main.commonScreen as? OtcBuyFragment)?.takeIf {
                it.binding.nickname.text.toString() == "Carol Desk" && it.binding.cryptoName.text.toString() == "USDT"
            }
        }
        // an amount typed before the spot balance arrives is checked against none and stays refused
        waitFor("the spot balance") { sell.viewModel.state.value.balance }
        sell.binding.amountInput.setText("100")
        waitFor("the quote for the amount") { sell.viewModel.state.value.btnEnable?.takeIf { it } }
        sell.binding.buy.performClick()

        // an account with an authenticator confirms by the code sent to its phone
        val started = waitFor("the verification screen") {
            shadowOf(main).peekNextStartedActivityForResult()?.intent
                ?.takeIf { it.component?.className == SecurityVerifyActivity::class.java.name }
        }
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, started).setup().get()
        val form = waitFor("the code form") {
            verify.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<SecurityVerifyFragment>().firstOrNull()
        }.binding as FragmentSecurityVerifyBinding
        waitFor("the account's phone") { form.phoneCodeMessage.text?.takeIf { it.contains(SELLER_PHONE.takeLast(4)) } }
        form.phoneLayout.getBtnAction().performClick()
        form.phoneLayout.viewInput.setText(waitFor("the sent code") { server.sentCode(SELLER_EMAIL) })
        shadowOf(Looper.getMainLooper()).idle()
        form.verifyButton.performClick()
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, waitFor("the verification result") { shadowOf(verify).resultIntent })

        val page = waitFor("the order's page") {
            (main.commonScreen as? OtcConfirmOrderFragment)?.takeIf { it.binding.order.text.isNotEmpty() }
        }
        val order = OtcOrders.book(server.state).orders.first { it.account == account.uuid }
        assertEquals(order.orderNo, page.binding.order.text.toString())
        assertEquals(2, order.side)
        assertEquals("Carol Desk", order.ad.merchant)
        // the sold coins are held for the order
        assertEquals(0, BigDecimal("400").compareTo(usdt.available))
    }

    companion object {
        private const val SELLER_EMAIL = "otc.seller@example.org"
        private const val SELLER_PHONE = "2025550171"
        private const val EMAIL = "otc.buyer@example.org"
        private const val VERIFIED_EMAIL = "otc.verified@example.org"
        private const val PASSWORD = "Right#Pass123"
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
