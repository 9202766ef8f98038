package com.obvator.poloniex.main.otc.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SetNickNameDialog
import com.belbetor.securityverify.SecurityVerifyActivity
import com.velrivex.design.view.inputs.MaxInputWidget
import com.obvator.poloniex.databinding.ItemOtcDialogSettingBinding
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcOrderSellDetailFragment
import com.obvator.poloniex.main.otc.OtcOrderStatusSuccessFragment
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Kyc
import exchange.Otc
import exchange.OtcOrders
import exchange.SecurityCentre
import exchange.State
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
 * A signed-in user opens OTC from the program's start; the C2C page shows the merchants' ads
 * that the server holds for the first fiat and coin where the user buys, best price first, and
 * tapping Buy on an ad checks what the account still lacks to trade (its OTC nickname, from
 * the server, and KYC); once its KYC review passed, Buy opens the ad's buy screen, where an amount typed
 * in the list's fiat buys the coins at the ad's price. A seller (KYC,
 * authenticator, payment method) switches to Sell; Sell on an ad sends it, lacking an OTC nickname, from
 * the requirements dialog to the security centre's nickname row, where it sets one; then it sells
 * to a merchant that buys, past the code sent to its phone, and ends on the order's page. Once the
 * merchant has paid, the seller releases the coins there past a verification of its e-mail: the
 * order is finished and the held coins go to the merchant.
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

    /** Signs in a buyer whose KYC passed and who has an OTC nickname, and opens the ads. */
    private fun openAdsAsVerifiedBuyer(email: String, nickname: String): Triple<MainActivity, OtcC2CFragment, C2CListFragment> {
        val account = server.state.open(email, null, null, PASSWORD)
        Kyc.reviewed(server.state, account)
        Otc.market(server.state).nicknames[account.uuid] = nickname
        signedIn(server, account, PASSWORD)
        return openAds()
    }

    @Test
    fun aBuyerWhoseKycPassedGoesFromTheAdToItsBuyScreen() {
        val (main, _, list) = openAdsAsVerifiedBuyer(VERIFIED_EMAIL, "verified.buyer")

        ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0)).btConfirm.performClick()
        // the server's quote for the ad came back: the ad's buy screen opens on it
        val buy = waitFor("the buy screen") { main.commonScreen as? OtcBuyFragment }
        assertEquals("Bob Exchange", buy.binding.nickname.text.toString())
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<OtcSettingDialog>().none { it.isShowing })
    }

    @Test
    fun aBuyerWhoTypesTheAmountInFiatBuysTheCoinsThatItPaysForAtTheQuotedPrice() {
        val (main, _, list) = openAdsAsVerifiedBuyer(FIAT_EMAIL, "fiat.buyer")

        // Alice Trading sells USDT at 1.01 USD
        ItemOtcC2cBinding.bind(list.binding.recyclerView.row(1)).btConfirm.performClick()
        val buy = waitFor("the buy screen with the ad's coin") {
            (main.commonScreen as? OtcBuyFragment)?.takeIf { it.binding.cryptoName.text.toString() == "USDT" }
        }
        val form = buy.binding
        assertEquals("USD / USDT", form.priceUnit.text.toString())
        assertEquals("USD", form.fiatUnit.text.toString())
        waitFor("the coin's precision") { buy.viewModel.state.value.currency }
        form.tabLayout.getTabAt(1)!!.view.performClick()
        assertEquals("USD", form.amountUnit.text.toString())
        form.amountInput.setText("100")
        // 100 USD at 1.01 is 99.0099… USDT, cut at the coin's two decimals
        waitFor("the coins for the fiat") { buy.viewModel.state.value.tradeAmount?.takeIf { it.compareTo(BigDecimal("99.00")) == 0 } }
        assertEquals(0, BigDecimal("100").compareTo(buy.viewModel.state.value.pay))

        // back on the crypto tab, the typed 100 is the coins, and a new quote keeps the coin's unit
        val quote = buy.viewModel.state.value.otcOrderQuote!!.token
        form.tabLayout.getTabAt(0)!!.view.performClick()
        waitFor("the new quote") { buy.viewModel.state.value.otcOrderQuote?.takeIf { it.token != quote } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("USDT", form.amountUnit.text.toString())
        assertEquals(0, BigDecimal("101").compareTo(buy.viewModel.state.value.pay))
    }

    /**
     * Signs in a seller (KYC, authenticator, payment method, 500 USDT in spot), sets its OTC nickname from
     * the requirements dialog, sells 100 USDT to the merchant that buys, past the code sent to its phone;
     * gives the screen, the seller and its USDT.
     */
    private fun sell(email: String, phone: String): Triple<MainActivity, State.Account, State.Balance> {
        val account = server.state.open(email, null, "+1", PASSWORD).also { it.phone = phone }
        Kyc.reviewed(server.state, account)
        SecurityCentre.bindAuthenticator(server.state, account)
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
        setNickname(main, c2c, account)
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
        waitFor("the account's phone") { form.phoneCodeMessage.text?.takeIf { it.contains(phone.takeLast(4)) } }
        form.phoneLayout.getBtnAction().performClick()
        form.phoneLayout.viewInput.setText(waitFor("the sent code") { server.sentCode(email) })
        shadowOf(Looper.getMainLooper()).idle()
        form.verifyButton.performClick()
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, waitFor("the verification result") { shadowOf(verify).resultIntent })
        // answered: off the started list, where a later verification is looked for
        shadowOf(main).nextStartedActivityForResult
        return Triple(main, account, usdt)
    }

    /**
     * The requirements dialog's nickname row opens the security centre in its OTC mode; its nickname row
     * takes `Quill_Otter7`, which the server keeps and the page then shows, and the OTC page learns of it.
     */
    private fun setNickname(main: MainActivity, c2c: OtcC2CFragment, account: State.Account) {
        val dialog = waitFor("the requirements") {
            ShadowDialog.getShownDialogs().filterIsInstance<OtcSettingDialog>().lastOrNull { it.isShowing }
        }
        assertFalse(dialog.isNicknameSet)
        val requirements = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until requirements.adapter!!.itemCount).map { requirements.row(it) }.first {
            ItemOtcDialogSettingBinding.bind(it).tvContent.text == main.getString(R.string.complete_nickname_setting)
        }.performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SecurityCenterActivity::class.java.name, started.component?.className)
        val centre = Robolectric.buildActivity(SecurityCenterActivity::class.java, started).setup()
        val page = waitFor("the security page") {
            (centre.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? SecurityFragment
        }
        val rows = page.binding as FragmentSecurityBinding
        // the account's OTC user info came back without a nickname: the row offers to set one
        waitFor("the OTC user info") { page.viewModel.eventLiveData.value }
        assertEquals(View.VISIBLE, rows.tvSetNickName.visibility)
        rows.tvSetNickName.performClick()
        val form = waitFor("the nickname form") {
            ShadowDialog.getShownDialogs().filterIsInstance<SetNickNameDialog>().lastOrNull { it.isShowing }
        }
        val input = form.findViewById<MaxInputWidget>(R.id.input).viewInput
        // the form's rule (4 to 16 letters, digits or underscores) refuses a hyphen
        input.setText("ot-v")
        assertFalse(form.findViewById<View>(R.id.bt_confirm).isEnabled)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_error).visibility)
        input.setText("Quill_Otter7")
        form.findViewById<View>(R.id.bt_confirm).performClick()
        waitFor("the nickname shown") { rows.tvUserNickName.takeIf { it.text.toString() == "Quill_Otter7" } }
        assertEquals("Quill_Otter7", Otc.market(server.state).nicknames[account.uuid])
        centre.pause().stop().destroy()
        waitFor("the OTC page's nickname check") { c2c.viewModel.nicknameSet.takeIf { it } }
    }

    /** The seller's page of its order, once it shows the order. */
    private fun orderPage(main: MainActivity) = waitFor("the order's page") {
        (main.commonScreen as? OtcOrderSellDetailFragment)?.takeIf { it.binding.order.text.isNotEmpty() }
    }

    @Test
    fun aSellerSellsCoinsToAMerchantThatBuysAndEndsOnTheOrder() {
        val (main, account, usdt) = sell(SELLER_EMAIL, SELLER_PHONE)
        val page = orderPage(main)
        val order = OtcOrders.book(server.state).orders.first { it.account == account.uuid }
        assertEquals(order.orderNo, page.binding.order.text.toString())
        assertEquals(2, order.side)
        assertEquals("Carol Desk", order.ad.merchant)
        // the sold coins are held for the order
        assertEquals(0, BigDecimal("400").compareTo(usdt.available))
        assertEquals(0, BigDecimal("100").compareTo(usdt.hold))
    }

    @Test
    fun aSellerReleasesTheCoinsOfAPaidOrderAfterTheVerification() {
        val (main, account, usdt) = sell(RELEASING_EMAIL, RELEASING_PHONE)
        val page = orderPage(main)
        val order = OtcOrders.book(server.state).orders.first { it.account == account.uuid }
        OtcOrders.merchantPays(order)
        // the page polls the order; once paid, its button releases the coins
        val release = waitFor("the paid order") {
            page.binding.btnAssets.takeIf { it.text.toString() == main.getString(R.string.confirm_received_pay) }
        }
        assertEquals(main.getString(R.string.buyer_pay_success), page.binding.status.text.toString())
        release.performClick()
        val confirm = waitFor("the release confirmation") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.confirm_check_box) != null }
        }
        confirm.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        passVerification(main, server, RELEASING_EMAIL)

        // the finished order, and the success page on it
        waitFor("the finished order") { main.commonScreen as? OtcOrderStatusSuccessFragment }
        assertEquals(main.getString(R.string.otc_trade_success), page.binding.status.text.toString())
        assertEquals(3, order.status)
        // the held coins went to the merchant
        assertEquals(0, BigDecimal.ZERO.compareTo(usdt.hold))
        assertEquals(0, BigDecimal("400").compareTo(usdt.available))
        assertEquals(0, order.quantity.compareTo(OtcOrders.book(server.state).merchantCoins["${order.ad.merchantUid} USDT"]))
    }

    companion object {
        private const val SELLER_EMAIL = "otc.seller@example.org"
        private const val SELLER_PHONE = "2025550171"
        private const val RELEASING_EMAIL = "otc.releaser@example.org"
        private const val RELEASING_PHONE = "2025550172"
        private const val EMAIL = "otc.buyer@example.org"
        private const val VERIFIED_EMAIL = "otc.verified@example.org"
        private const val FIAT_EMAIL = "otc.fiat@example.org"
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
