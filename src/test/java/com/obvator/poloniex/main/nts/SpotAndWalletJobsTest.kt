package com.obvator.poloniex.main.nts

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.nts.convert.ConvertTrxFragment
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget
import com.obvator.poloniex.main.nts.transfer2.TransferFragment
import com.obvator.poloniex.main.nts.wallet2.overview.PortfolioView
import androidx.startup.InitializationProvider
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.design.view.BasicSwitchView
import com.google.android.material.tabs.TabLayout
import exchange.ExchangeServer
import exchange.MarginLoans
import exchange.RestingOrders
import exchange.State
import java.math.BigDecimal
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Spot trade and wallet against the server stand-in, for a person who holds a session: a limit buy
 * typed into the trade form rests on the book and is cancelled from the open orders; the
 * wallet's overview shows the balances, a coin's page its balance, a transfer moves funds
 * from spot to futures, and the wallet's buy panel leads a person who is not verified yet to
 * that transfer; cross margin is turned on from the trade form once its agreement is confirmed,
 * and a transfer with auto-borrow borrows what spot lacks; a pair the repayment page lists, traded,
 * repays the debt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SpotAndWalletJobsTest {

    /** Cross margin, once agreed, stays on for the account: each margin test has an account of its own. */
    private var email = EMAIL

    private val account: State.Account get() = server!!.state.run { account(email) ?: open(email, null, null, "Wallet#Pass123") }

    private fun available(type: String, currency: String): BigDecimal = account.balance(type, currency).available

    /** The account holds these spot balances only; it is signed in, as after the sign-in screen. */
    private fun signedInHolding(vararg spot: Pair<String, String>) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        account.balances.clear()
        for ((currency, amount) in spot) account.balance("SPOT", currency).available = BigDecimal(amount)
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.signIn(account).token
        val app = PoloniexApplication.instance
        app.sharedPreferences.edit().putString("current_cookie", cookie).commit()
        app.deviceManager.sessionManager.setSession(Session(cookie))
    }

    private fun <T> waitFor(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // the main looper's clock moves on too, so that frames (layout) and delays run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens an app link as MainActivity does (it starts itself again with the screen to show). */
    private fun openLink(uri: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
    }

    /** The root views of every window (the activity, its dialogs and toasts). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /** The texts shown in every window. */
    private fun shownTexts(): List<String> {
        val roots = windows()
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots.filterIsInstance<View>().forEach(::walk)
        return texts
    }

    private fun waitForText(what: String, match: (String) -> Boolean): String =
        try {
            waitFor(what) { shownTexts().firstOrNull(match) }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${shownTexts()}")
        }

    private fun <T : View> MainActivity.shown(id: Int, what: String): T =
        waitFor(what) { findViewById<T>(id)?.takeIf { it.isShown } }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this) && isShown) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /** Opens the app link and taps the bottom tab that it names, as a person would. */
    private fun openTab(uri: String, tab: Int): MainActivity {
        val main = openLink(uri)
        waitFor("the tab") { main.findViewById<View>(tab) }.performClick()
        return main
    }

    @Test
    fun limitBuyTypedIntoTheTradeFormRestsOnTheBookUntilCancelled() {
        signedInHolding("USDT" to "1000")
        val main = openTab("polo://spot/BTC_USDT?side=buy", R.id.navigation_trade)
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        waitFor("the available USDT") { form.currentQuotePairAvailable.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("1000")) == 0 } }

        form.binding.viewTradePriceET.editText.setText("60000")
        form.binding.viewTradeAmountET.editText.setText("0.01")
        // a limit order is placed with no confirmation asked
        form.binding.viewBuyOrSellTv.performClick()

        val order = waitFor("the order on the server") { server!!.state.orders.firstOrNull { it.account == account } }
        assertEquals("BTC_USDT BUY 60000 0.01", "${order.symbol} ${order.side} ${order.price?.stripTrailingZeros()?.toPlainString()} ${order.quantity}")
        waitFor("the new available USDT") { form.currentQuotePairAvailable.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("400")) == 0 } }

        waitFor("the open order's cancel") { main.findViewById<View>(R.id.tv_cancel)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        waitFor("the cancel on the server") { order.state.takeIf { it == "CANCELED" } }
        assertEquals(0, BigDecimal("1000").compareTo(available("SPOT", "USDT")))
    }

    @Test
    fun crossMarginIsTurnedOnFromTheTradeFormsAutoBorrowSwitchAfterTheAgreement() {
        email = "margin-trade@example.org"
        signedInHolding("USDT" to "1000")
        val main = openTab("polo://spot/BTC_USDT?side=buy", R.id.navigation_trade)
        // USDT can be borrowed, so buying offers auto-borrow
        val switch = main.shown<BasicSwitchView>(R.id.switch_auto_borrow, "the auto-borrow switch")
        switch.binding.root.performClick()
        agreeToMarginLending()
        waitFor("auto-borrow on") { switch.takeIf { it.currentChecked } }
        // agreed once: a tap turns it off, with no agreement asked again
        switch.binding.root.performClick()
        assertEquals(false, switch.currentChecked)
        assertEquals(null, windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.cb_argeement)?.takeIf(View::isShown) })
        // the margin panel shows the account's figures from the server
        main.findViewById<View>(R.id.radio_view_crossmargin).performClick()
        waitForText("the margin panel's leverage") { it == "1X" }
    }

    @Test
    fun spotOrderWithAutoBorrowBorrowsWhatSpotLacksAndPayingOffRepaysIt() {
        email = "margin-order@example.org"
        signedInHolding("USDT" to "1000", "BTC" to "0.01")
        val main = openTab("polo://spot/BTC_USDT?side=buy", R.id.navigation_trade)
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        val switch = main.shown<BasicSwitchView>(R.id.switch_auto_borrow, "the auto-borrow switch")
        switch.binding.root.performClick()
        agreeToMarginLending()
        // USDT can be borrowed: with auto-borrow on, the form shows what this order borrows
        waitFor("the borrow rows") { form.binding.tvBorrowThisTime.takeIf(View::isShown) }
        waitFor("what the account may spend with borrowing") { form.quoteCurrencyAsset?.maxAvailable?.toBigDecimalOrNull()?.takeIf { it > BigDecimal("1200") } }

        // 1200 USDT, 200 more than spot holds
        form.binding.viewTradePriceET.editText.setText("60000")
        form.binding.viewTradeAmountET.editText.setText("0.02")
        form.binding.viewBuyOrSellTv.performClick()
        confirmOrder()
        waitFor("the order on the server") { account.balance("SPOT", "USDT").hold.takeIf { it.compareTo(BigDecimal("1200")) == 0 } }
        assertEquals(0, available("SPOT", "USDT").signum())

        // the margin panel tells the debt in dollars
        val ratio = main.findViewById<TextView>(R.id.radio_view_crossmargin)
        waitFor("the margin ratio") { ratio.text.takeIf { it.endsWith("%") } }
        ratio.performClick()
        waitForText("the total borrowed") { it == "\$200.00" }
        windows().firstNotNullOf { it.findViewById<View>(R.id.iv_close)?.takeIf(View::isShown) }.performClick()

        // paying off: a sell that brings in the borrowed USDT (it trades against the resting buy)
        waitFor("the debt in the form") { form.quoteCurrencyAsset?.borrowed?.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("200")) == 0 } }
        form.binding.root.findViewById<View>(R.id.view_right_btn).performClick()
        form.binding.viewTradePriceET.editText.setText("60000")
        form.binding.tvPayOff.performClick()
        assertEquals(0, BigDecimal("0.003334").compareTo(BigDecimal(form.binding.viewTradeAmountET.editText.text.toString())))
        form.binding.viewBuyOrSellTv.performClick()
        confirmOrder()
        waitFor("the debt repaid") { ratio.text.takeIf { it.endsWith("--") } }
        assertEquals(0, BigDecimal("0.04").compareTo(available("SPOT", "USDT")))
    }

    @Test
    fun orderBeyondWhatTheAccountMayBorrowIsRefusedByTheForm() {
        email = "margin-limit@example.org"
        signedInHolding("USDT" to "100")
        val main = openTab("polo://spot/BTC_USDT?side=buy", R.id.navigation_trade)
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        val switch = main.shown<BasicSwitchView>(R.id.switch_auto_borrow, "the auto-borrow switch")
        switch.binding.root.performClick()
        agreeToMarginLending()
        // 100 USDT of equity carries 200 more at the account's leverage
        waitFor("what the account may spend with borrowing") { form.quoteCurrencyAsset?.maxAvailable?.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("300")) == 0 } }
        form.binding.viewTradePriceET.editText.setText("60000")
        form.binding.viewTradeAmountET.editText.setText("0.01")
        form.binding.viewBuyOrSellTv.performClick()
        waitForText("the refusal") { it == main.getString(R.string.insufficient_available_balance) }
        assertEquals(null, server!!.state.orders.firstOrNull { it.account == account })
        assertEquals(0, BigDecimal("100").compareTo(available("SPOT", "USDT")))
    }

    private fun confirmOrder() =
        waitFor("the confirmation") { windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.tv_confirm)?.takeIf(View::isShown) } }.performClick()

    /** The wallet tab's spot page, as a person opens it: the wallet tab, then its spot tab. */
    private fun openSpotWallet(): MainActivity {
        val main = openTab("polo://wallet", R.id.navigation_wallet)
        val tabs = main.shown<TabLayout>(R.id.tab_layout, "the wallet's tabs")
        waitFor("the spot tab") { (0 until tabs.tabCount).mapNotNull(tabs::getTabAt).firstOrNull { it.text == main.getString(R.string.spot) } }.view.performClick()
        return main
    }

    /** The margin lending agreement: confirmed once it is ticked. */
    private fun agreeToMarginLending() {
        val agreement = waitFor("the agreement") { windows().firstNotNullOfOrNull { it.findViewById<CompoundButton>(R.id.cb_argeement)?.takeIf(View::isShown) } }
        agreement.performClick()
        agreement.rootView.findViewById<View>(R.id.bt_confirm).performClick()
    }

    @Test
    fun transferWithAutoBorrowBorrowsWhatSpotLacks() {
        email = "margin-transfer@example.org"
        signedInHolding("USDT" to "100", "BTC" to "0.01")
        val transfer = openTransfer("100")
        // the switch shows once the page knows that USDT can be borrowed
        val switch = waitFor("the auto-borrow switch") { transfer.binding.switchAutoBorrow.takeIf { it.isShown } }
        switch.binding.root.performClick()
        agreeToMarginLending()
        waitFor("auto-borrow on") { switch.takeIf { it.currentChecked } }
        // the balance loaded again after the agreement: what spot may transfer with borrowing
        waitFor("what spot may transfer with borrowing") { transfer.viewModel.state.value.maxAmount?.amount?.takeIf { it > BigDecimal("150") } }
        transfer.binding.amountInput.setText("150")
        tapTransfer(transfer)
        waitFor("the transfer") { available("FUTURES", "USDT").takeIf { it.signum() > 0 } }
        assertEquals(0, BigDecimal("150").compareTo(available("FUTURES", "USDT")))
        assertEquals(0, available("SPOT", "USDT").signum())
        waitForText("the result") { it == transfer.getString(R.string.transfer_completed) }
    }

    /**
     * The transfer page from its link, once it shows the available spot USDT and knows from the
     * customer's profile that the futures account is open (else a transfer asks to open it first).
     */
    private fun openTransfer(available: String): TransferFragment {
        val main = openLink("polo://wallet/transfer")
        return waitFor("the transfer page with $available USDT available and the futures account") {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<TransferFragment>().firstOrNull()
                ?.takeIf { page -> page.viewModel.state.value.let { it.hasOpenContract && it.availableAmount?.amount?.compareTo(BigDecimal(available)) == 0 } }
        }
    }

    /** Taps transfer once the typed amount enables it, as a person can. */
    private fun tapTransfer(transfer: TransferFragment) =
        waitFor("the transfer button") { transfer.binding.transferButton.takeIf { it.isShown && it.isEnabled } }.performClick()

    @Test
    fun walletOverviewShowsTheBalancesTheServerKeeps() {
        signedInHolding("USDT" to "1500")
        // the person chose to see the totals in USDT
        PoloniexApplication.instance.sharedPreferences.edit().putString("selected_currency", "USDT").commit()
        openTab("polo://wallet", R.id.navigation_wallet)
        waitForText("the spot balance") { "1,500" in it || "1500" in it }
    }

    @Test
    fun marginWalletModeTurnedOnFromTheSpotWalletShowsTheMarginAccount() {
        email = "margin-wallet@example.org"
        signedInHolding("USDT" to "100")
        PoloniexApplication.instance.sharedPreferences.edit().putString("selected_currency", "USDT").commit()
        val main = openSpotWallet()
        val switch = main.shown<BasicSwitchView>(R.id.deposit_intercept_view, "the margin wallet switch")
        switch.binding.root.performClick()
        agreeToMarginLending()
        waitFor("margin wallet mode on") { switch.takeIf { it.currentChecked } }
        // the account's margin: its equity, nothing borrowed
        val margin = main.shown<TextView>(R.id.tv_total_margin, "the total margin")
        waitFor("the total margin of 100 USDT") { margin.text.toString().takeIf { it == "100.00 USDT" } }
        assertEquals("0.00 USDT", main.findViewById<TextView>(R.id.tv_total_debt).text.toString())
    }

    @Test
    fun spotWalletInDebtShowsTheDebtAndMarginRatioAndStaysInMarginMode() {
        email = "margin-debt@example.org"
        signedInHolding("USDT" to "100")
        PoloniexApplication.instance.sharedPreferences.edit().putString("selected_currency", "USDT").commit()
        MarginLoans.borrowed(server!!.state, account, "USDT", "50")
        val main = openSpotWallet()
        val debt = main.shown<TextView>(R.id.tv_total_debt, "the margin part")
        waitFor("the debt of 50 USDT") { debt.text.toString().takeIf { it == "50.00 USDT" } }
        // equity 100 over a maintenance margin of 5: shown as a percentage, at most 999
        assertEquals(main.getString(R.string.margin_ratio) + "999 %", main.findViewById<TextView>(R.id.margin_ratio_view).text.toString())
        // the borrowed coin's row leads to its repayment, which shows what is owed
        waitFor("the USDT row's repay") { main.findViewById<View>(R.id.tv_repay)?.takeIf { it.isShown } }.performClick()
        waitFor("the repayment's debt") { main.findViewById<TextView>(R.id.tv_borrowed_quantity)?.takeIf { it.isShown && it.text.toString() == "50" } }
        main.onBackPressedDispatcher.onBackPressed()
        // with a debt the wallet can't leave margin mode
        val switch = main.findViewById<BasicSwitchView>(R.id.deposit_intercept_view)
        switch.binding.root.performClick()
        waitForText("the refusal") { it == main.getString(R.string.switch_margin_wallet_mode_fail) }
        assertEquals(true, switch.currentChecked)
    }

    @Test
    fun debtIsRepaidByTradingAPairTheRepaymentPageLists() {
        email = "margin-repay@example.org"
        signedInHolding("USDT" to "100", "BTC" to "0.01")
        PoloniexApplication.instance.sharedPreferences.edit().putString("selected_currency", "USDT").commit()
        MarginLoans.borrowed(server!!.state, account, "USDT", "50")
        val buyer = server!!.state.open("margin-buyer@example.org", null, null, "Wallet#Pass123")
        buyer.balance("SPOT", "USDT").available = BigDecimal("600")
        RestingOrders.buy(server!!.state, buyer, "BTC_USDT", "60000", "0.01")
        val main = openSpotWallet()
        val debt = main.shown<TextView>(R.id.tv_total_debt, "the margin part")
        waitFor("the debt of 50 USDT") { debt.text.toString().takeIf { it == "50.00 USDT" } }
        waitFor("the USDT row's repay") { main.window.decorView.shownWithId(R.id.tv_repay) }.performClick()
        // the page lists the pairs that bring in USDT for what the account holds: BTC
        val pairs = main.shown<ViewGroup>(R.id.repay_methods_list, "the pairs to repay by")
        waitFor("the BTC pair") { pairs.find(TextView::class.java, "BTC/USDT") }.performClick()
        // the trade tab opens on that pair's sell side
        val form = waitFor("the order form") { main.window.decorView.find(SpotTradeFormWidget::class.java) }
        waitFor("the BTC to sell") { form.binding.viewBuyOrSellTv.text.toString().takeIf { it == main.getString(R.string.sell_currency, "BTC") } }
        waitFor("the available BTC") { form.currentBaseCurrencyAvailable.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("0.01")) == 0 } }
        form.binding.viewTradePriceET.editText.setText("60000")
        form.binding.viewTradeAmountET.editText.setText("0.001")
        form.binding.viewBuyOrSellTv.performClick()
        waitFor("the sale") { available("SPOT", "BTC").takeIf { it.compareTo(BigDecimal("0.009")) == 0 } }
        // the wallet's spot page loads its figures when it opens: opened again, it shows the debt repaid
        val again = openSpotWallet().shown<TextView>(R.id.tv_total_debt, "the margin part")
        waitFor("the debt repaid") { again.text.toString().takeIf { it == "0.00 USDT" } }
    }

    private fun View.shownWithId(id: Int): View? {
        if (this.id == id && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownWithId(id)?.let { return it }
        return null
    }

    @Test
    fun coinPageShowsTheBalanceOfThatCoin() {
        signedInHolding("ETH" to "2.5")
        openLink("polo://wallet/ETH")
        waitForText("the ETH balance") { "2.5" in it }
    }

    @Test
    fun transferMovesUsdtFromSpotToFutures() {
        signedInHolding("USDT" to "100")
        val transfer = openTransfer("100")
        transfer.binding.amountInput.setText("40")
        tapTransfer(transfer)
        waitFor("the transfer") { available("FUTURES", "USDT").takeIf { it.signum() > 0 } }
        assertEquals(0, BigDecimal("60").compareTo(available("SPOT", "USDT")))
        assertEquals(0, BigDecimal("40").compareTo(available("FUTURES", "USDT")))
        waitForText("the result") { it == transfer.getString(R.string.transfer_completed) }
    }

    @Test
    fun smallBalancesAreConvertedIntoTrx() {
        signedInHolding("ETH" to "0.001", "USDT" to "50")
        val main = openLink("polo://wallet/ETH")
        main.shown<View>(R.id.tv_convert, "the coin page's convert").performClick()
        // the coin page behind shows "ETH" as well: wait for the convert list's row and its settings
        val convert = waitFor("the ETH row and the conversion settings") {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<ConvertTrxFragment>()
                .lastOrNull { f -> f.adapter.currencies.any { it.coin == "ETH" } && f.viewModel.state.value.convertConfig != null }
        }
        // that page's own controls, not those of another convert page the window still holds
        convert.requireView().findViewById<CompoundButton>(R.id.select_all_check_box).performClick()
        convert.binding.convertButton.performClick()
        waitFor("the conversion") { available("SPOT", "TRX").takeIf { it.signum() > 0 } }
        assertEquals(0, available("SPOT", "ETH").signum())
        assertEquals(0, BigDecimal("50").compareTo(available("SPOT", "USDT")))
    }

    @Test
    fun buyPanelOfTheWalletOpensTheTransferFromSpotToFutures() {
        signedInHolding("USDT" to "100")
        val main = openTab("polo://wallet", R.id.navigation_wallet)
        val buy = waitFor("the wallet's buy button") {
            main.window.decorView.find(PortfolioView::class.java)?.find(Button::class.java, main.getString(R.string.buy))
        }
        buy.performClick()
        // the panel of ways to get funds: the account is not verified, so it shows in place of buying
        waitFor("the get-funds panel") { windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.transfer)?.takeIf(View::isShown) } }.performClick()
        waitFor("the transfer screen") {
            shadowOf(main).nextStartedActivity?.let { @Suppress("UNCHECKED_CAST") Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<android.app.Activity>, it).setup() }
            windows().firstNotNullOfOrNull { it.findViewById<EditText>(R.id.amountInput)?.takeIf(View::isShown) }
        }
        waitForText("the available spot USDT") { it == "100.00000000 USDT" }
    }

    private fun <T : TextView> View.find(type: Class<T>, text: String): T? {
        if (type.isInstance(this) && isShown && (this as TextView).text.toString() == text) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, text)?.let { return it }
        return null
    }

    companion object {
        private const val EMAIL = "wallet@example.org"
        private var server: ExchangeServer? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            server = LocalServer.start().also { it.state.open(EMAIL, null, null, "Wallet#Pass123") }
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
