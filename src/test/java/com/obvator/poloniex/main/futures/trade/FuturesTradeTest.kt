/*
 * Drives the futures trade tab through Robolectric against a local exchange server started once
 * for the class. Each test opens its own account on the server, funding its futures wallet when
 * needed, then signs in and opens the tab. It then acts through the form, the position rows, the
 * more menu and dialogs, and checks the outcome through the server's Futures and FuturesTrial
 * helpers as well as on screen. Shared helpers sign in, find the trade controller in the bottom
 * navigation's child routers, count the listed positions and place a 0.01 BTC buy. Every
 * network-driven step is awaited before the next one.
 */
package com.obvator.poloniex.main.futures.trade

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens
import com.obvator.poloniex.Screens.waitFor
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.databinding.FuturesPositionControllerBinding
import com.bluelinelabs.conductor.Controller
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionFragment
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceController
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlFragment
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogController
import com.obvator.poloniex.main.futures.trade.position.FuturePositionListItem
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionController
import com.obvator.poloniex.main.futures.trial.FutureAvailableCouponListFragment
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.dialog.FutureCouponPlaceOrderConfirmDialog
import com.obvator.poloniex.main.nts.markets.FuturesMarketOrderBooksController
import com.obvator.poloniex.main.nts.orderbook.FuturesMarketDetailBuyOrderListAdapter
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController
import com.obvator.poloniex.databinding.BottomNavigationControllerBinding
import exchange.ExchangeServer
import exchange.Futures
import exchange.FuturesTrial
import exchange.Start
import java.time.Duration
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * Against the server stand-in: a signed-in user with a funded futures wallet opens the futures
 * tab, buys BTC_USDT_PERP on the trade form (confirming on the confirm sheet), sees the position in
 * the positions list, and closes it from its row's close sheet; the more menu's preferences
 * switch the position mode; its calculator gives a long's profit and an isolated long's liquidation price; a take-profit below a long's entry is refused and a take-profit and stop-loss set from the position's row show on it; the row's
 * share card shows the position; the row's leverage icon changes the position's leverage. The trade screen's detail entry opens the contract's order book.
 * A trial-funds coupon, picked in the coupon dialog of the trade screen, opens a trial position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class FuturesTradeTest {

    /**
     * Creates the App Startup provider before each test so its initializers run before any
     * activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Signs in on the app's sign-in screen. */
    private fun signIn(email: String, password: String) {
        Screens.signIn(email, password)
        // Returns only once the app has stored a session cookie.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    /** Opens the main screen and taps the futures tab. */
    private fun openFuturesTab(): FutureTradeController {
        // Builds a fresh MainActivity for each test; its first back-stack controller is the bottom
        // navigation.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.router.backstack.first().controller as BottomNavigationController
        val binding = BottomNavigationControllerBinding.bind(root.view!!)
        // Waits for all 5 tabs to be in the menu before clicking the futures one.
        waitFor("the tabs") { binding.navigation.menu.size().takeIf { it == 5 } }
        main.findViewById<View>(R.id.navigation_futures).performClick()
        return waitFor("the futures trade screen") {
            shadowOf(Looper.getMainLooper()).idle()
            // Idles the looper on each try, then looks through every child router's back stack for
            // a trade controller that has a view.
            root.childRouters.flatMap { it.backstack }.map { it.controller }.filterIsInstance<FutureTradeController>()
                .firstOrNull()?.takeIf { it.view != null }
        }
    }

    /**
     * Counts only the position entries in the adapter's items, so any other kind of list entry is
     * left out.
     */
    private fun positionsShown(trade: FutureTradeController): Int {
        val positions = trade.futuresPositionController as FuturesPositionController
        return positions.positionAdapter.items.count { it is FuturePositionListItem.PositionItem }
    }

    /** Buys 0.01 BTC at this price (65000, the last price, fills at once) on the trade form, confirming on the confirm sheet. */
    private fun buyOnTheForm(trade: FutureTradeController, price: String = "65000") {
        // Waits for the futures wallet to load, because the form needs it before an order.
        val form = trade.binding.viewTradeFormContainer
        waitFor("the futures wallet") { form.kuMexBalance }
        form.binding.priceInput.currentText = price
        form.binding.amountInput.currentInput = "0.01"
        // Lets the input changes reach the form before the buy click reads them.
        shadowOf(Looper.getMainLooper()).idle()
        form.binding.btnBuy.performClick()
        // The order goes out only after the confirm sheet's confirm is clicked.
        val confirm = waitFor("the confirm sheet") { trade.confirmDialog }
        confirm.binding.tvConfirm.performClick()
    }

    @Test
    fun buyOnTheTradeFormThenCloseThePosition() {
        // Each test opens a distinct account with 1000 USDT in its futures wallet, so positions
        // from other tests on the shared server do not show.
        server.state.open(EMAIL, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(EMAIL, PASSWORD)
        val trade = openFuturesTab()
        // The contract must have loaded on the view model before the form is used.
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        // a limit buy at the last price fills at once: 0.01 BTC is 10 lots of 0.001 BTC
        buyOnTheForm(trade)
        val book = waitFor("the position on the server") { Futures.positions(server, EMAIL).firstOrNull() }
        assertEquals(BigDecimal("10"), book.qty)
        waitFor("the position in the list") { positionsShown(trade).takeIf { it == 1 } }
        // the tab titled Positions shows the positions page
        val tabs = trade.binding.tabLayout
        // The tab title includes the position count, so "Positions(1)" also confirms the list
        // holds one.
        waitFor("the Positions tab") { (0 until tabs.tabCount).firstOrNull { tabs.getTabAt(it)!!.text == "Positions(1)" } }.let {
            tabs.getTabAt(it)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the router behind the selected page; the positions controller must be the root
            // of that router's back stack.
            val page = (trade.binding.viewPager.adapter as RouterPagerAdapter).getRouter(trade.binding.viewPager.currentItem)
            assertSame(trade.futuresPositionController, page!!.backstack.first().controller)
        }

        // the row's close button opens the close sheet; confirming it closes the whole position
        val list = (trade.futuresPositionController!!.binding as FuturesPositionControllerBinding).list
        waitFor("the row") { list.findViewById<View>(R.id.close_position) }.performClick()
        // runCatching turns a failure to read the sheet before it exists into null, so the wait
        // polls again.
        val sheet = waitFor("the close sheet") { runCatching { trade.futuresPositionController!!.closePositionSheet }.getOrNull() }
        sheet.binding.editPriceValue.setText("65000")
        // Closing 0.01 BTC at 65000 matches the whole position bought earlier.
        sheet.binding.amountValue.setText("0.01")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.confirmButton.performClick()
        // Unit.takeIf turns the condition into a non-null value that ends the wait.
        waitFor("the position to close") { Unit.takeIf { Futures.positions(server, EMAIL).isEmpty() } }
        waitFor("the list to empty") { positionsShown(trade).takeIf { it == 0 } }
        val wallet = server.state.account(EMAIL).balance("FUTURES", "USDT")
        // After the close no margin is held, and the wallet keeps a positive available balance.
        assertEquals(0, wallet.hold.signum())
        assertTrue(wallet.available.signum() > 0)
    }

    @Test
    fun takeProfitAndStopLossSetFromThePositionRow() {
        server.state.open(TPSL, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(TPSL, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        buyOnTheForm(trade)
        waitFor("the position in the list") { positionsShown(trade).takeIf { it == 1 } }

        // the row's TP/SL button opens the position's TP/SL screen, which follows the contract's price
        val list = (trade.futuresPositionController!!.binding as FuturesPositionControllerBinding).list
        waitFor("the row") { list.findViewById<View>(R.id.stop_loss_btn) }.performClick()
        // The TP/SL screen is a separate activity that Robolectric only records as started, so it
        // is built from that intent.
        val intent = waitFor("the TP/SL screen") { shadowOf(trade.activity).nextStartedActivity }
        val screen = Robolectric.buildActivity(FuturePositionTpSlActivity::class.java, intent).setup().get()
        val page = waitFor("the whole-position page") {
            // The page is used only once it is resumed.
            screen.supportFragmentManager.fragments.filterIsInstance<AllPositionTpSlFragment>().firstOrNull()?.takeIf { it.isResumed }
        }
        val tp = page.binding.tpWidget.binding
        val sl = page.binding.slWidget.binding
        // as a live feed does, the server pushes the contract's ticker again while the page waits for it
        waitFor("the mark price") {
            // Sends the BTC_USDT ticker on every try, so the page gets a price even if it
            // subscribed after an earlier push.
            server.state.tell("ticker", server.state.pairs.getValue("BTC_USDT"))
            page.binding.tpWidget.symbolPriceInfo?.markPrice?.takeIf { it.signum() > 0 }
        }

        // a take-profit below the entry of a long is refused on the page and never sent
        tp.etTriggerPrice.currentText = "61000"
        // Lets the validation run before its hint and the button state are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trigger_price_should_higher_than_mark), tp.etTriggerPrice.errorHint)
        assertTrue(!page.binding.btConfirm.isEnabled)

        // a take-profit above and a stop-loss below it are saved, and the row shows them
        tp.etTriggerPrice.currentText = "71500"
        sl.etTriggerPrice.currentText = "62000"
        shadowOf(Looper.getMainLooper()).idle()
        // An empty hint means both triggers are accepted.
        assertEquals("", tp.etTriggerPrice.errorHint)
        assertTrue(page.binding.btConfirm.isEnabled)
        // Nothing is stored before confirming, which shows the refused 61000 was never sent.
        assertEquals(null, Futures.takeProfit(server, TPSL))
        page.binding.btConfirm.performClick()
        // The screen finishing is the sign that the save returned.
        waitFor("the screen to close") { screen.takeIf { it.isFinishing } }
        assertEquals("71500", Futures.takeProfit(server, TPSL))
        waitFor("the TP/SL on the row") {
            // Thousands separators are removed before both trigger prices are looked for in the
            // row's text.
            list.findViewById<TextView>(R.id.tv_all_tpsl)?.takeIf { it.isShown }?.text?.toString()?.replace(",", "")
                ?.takeIf { "71500" in it && "62000" in it }
        }
    }

    @Test
    fun shareCardOfThePosition() {
        server.state.open(SHARE, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(SHARE, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        buyOnTheForm(trade)
        waitFor("the position in the list") { positionsShown(trade).takeIf { it == 1 } }

        val list = (trade.futuresPositionController!!.binding as FuturesPositionControllerBinding).list
        waitFor("the row") { list.findViewById<View>(R.id.share_icon) }.performClick()
        val activity = trade.activity as MainActivity
        val card = waitFor("the share card") {
            activity.supportFragmentManager.fragments.filterIsInstance<SharePositionFragment>().firstOrNull()?.takeIf { it.isResumed }
        }
        // 20X is the leverage the form shows before anyone changes it.
        assertEquals("20X", card.binding.tvMarginValue.text.toString())
        // The entry price is compared after removing separators, because it is shown formatted.
        assertTrue(card.binding.tvEntryPrice.text.toString().replace(",", "").contains("65000"))
    }

    /** The row of the list whose text is this one. */
    private fun row(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            row(view.getChildAt(i), text)?.let { return if (view is RecyclerView) view.getChildAt(i) else it }
        }
        return null
    }

    @Test
    fun preferencesFromTheMoreMenuSwitchThePositionModeToHedge() {
        server.state.open(OTHER, null, "US", PASSWORD)
        signIn(OTHER, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        trade.binding.ivMore.performClick()
        // The more menu and the screens it opens are pushed on the parent controller's router, not
        // on the trade controller's own.
        val router = trade.parentController!!.router
        val more = waitFor("the more menu") { router.backstack.lastOrNull()?.controller as? FutureTradeMoreDialogController }
        val preference = RuntimeEnvironment.getApplication().getString(R.string.preference)
        // The preference label is read from resources, so the match follows the app's current
        // text.
        waitFor("the preference row") { more.view?.let { row(it, preference) } }.performClick()
        val preferences = waitFor("the preferences") { router.backstack.lastOrNull()?.controller as? FuturePreferenceController }
        val mode = preferences.binding.tvPositionMode
        waitFor("the one-way mode") { mode.text.toString().takeIf { it == "One-way mode" } }

        mode.performClick()
        // Picks the hedge option in the mode dialog that was just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_double_container).performClick()
        // The server has to record HEDGE before the label is expected to change.
        waitFor("hedge mode on the server") { Futures.positionMode(server, OTHER).takeIf { it == "HEDGE" } }
        waitFor("the hedge mode") { mode.text.toString().takeIf { it == "Hedge mode" } }
    }

    /** Signs in as this user and opens the calculator from the futures tab's more menu. */
    private fun openCalculator(email: String): FutureCalculatorFragment {
        // Opens a wallet-less account, because the calculator only computes and places nothing.
        server.state.open(email, null, "US", PASSWORD)
        signIn(email, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        trade.binding.ivMore.performClick()
        val router = trade.parentController!!.router
        val more = waitFor("the more menu") { router.backstack.lastOrNull()?.controller as? FutureTradeMoreDialogController }
        val calculator = RuntimeEnvironment.getApplication().getString(R.string.trade_calculator)
        // Finds the calculator row by its resource label and clicks the list row that holds it.
        waitFor("the calculator row") { more.view?.let { row(it, calculator) } }.performClick()
        val activity = trade.activity as MainActivity
        return waitFor("the calculator") { activity.supportFragmentManager.fragments.filterIsInstance<FutureCalculatorFragment>().firstOrNull() }
    }

    @Test
    fun calculatorFromTheMoreMenuGivesTheProfitOfALong() {
        val calculator = openCalculator(CALC)
        val profit = waitFor("the profit page") {
            // The profit page is used only after it has received the contract info.
            calculator.childFragmentManager.fragments.filterIsInstance<FutureCalculatorProfitFragment>().firstOrNull()
                ?.takeIf { it.kuMexInfo != null }
        }

        // a long of 0.1 BTC (100 lots of 0.001) from 60000 to 66000 gains 600 USDT
        with(profit.binding) {
            inputEntryPrice.currentText = "60000"
            inputClosePrice.currentText = "66000"
            inputOpenAmount.currentText = "0.1"
            etLeverage.setText("10")
            // Lets the input changes reach the page before the calculate click reads them.
            shadowOf(Looper.getMainLooper()).idle()
            btCalculate.performClick()
            // Matched as a substring, so a formatted value such as 600.00 also passes.
            waitFor("the profit") { tvProfit.text.toString().takeIf { "600" in it } }
        }
    }

    @Test
    fun calculatorGivesTheLiquidationPriceOfAnIsolatedLong() {
        val calculator = openCalculator(LIQ)
        // Selects the liquidation tab at index 2 before looking for its fragment.
        calculator.binding.tabLayout.getTabAt(2)!!.select()
        val page = waitFor("the liquidation page") {
            calculator.childFragmentManager.fragments.filterIsInstance<FutureCalculatorLiqPriceFragment>().firstOrNull()
                ?.takeIf { it.kuMexInfo != null }
        }
        with(page.binding) {
            // the margin mode picker switches the page to isolated margin
            tvPositionMode.performClick()
            val modes = waitFor("the margin mode sheet") {
                // Takes the first shown dialog that holds a list with this id, because other
                // dialogs may also be open.
                ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.viewList) }
            }
            // Clicks the second entry, at position 1, of the margin mode list.
            waitFor("the isolated row") { modes.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
            // Isolated margin is confirmed by the page's marginRequired flag turning false.
            assertTrue(!page.marginRequired)
            // a 10X long of 0.1 BTC (100 lots of 0.001) from 60000, at 0.5% maintenance margin,
            // is liquidated at (6000 / 10 - 6000) / (0.1 x (0.005 - 1)) = 54271.35 USDT
            inputEntryPrice.currentText = "60000"
            inputOpenAmount.currentText = "0.1"
            etLeverage.setText("10")
            shadowOf(Looper.getMainLooper()).idle()
            btCalculate.performClick()
            // Checks only the leading digits after removing separators, so rounding past the first
            // decimal does not matter.
            waitFor("the liquidation price") { tvLiqPrice.text.toString().replace(",", "").takeIf { "54271.3" in it } }
        }
    }

    /** The controller and those under it, through its child routers. */
    private fun tree(controller: Controller): List<Controller> =
        listOf(controller) + controller.childRouters.flatMap { it.backstack }.flatMap { tree(it.controller) }

    @Test
    fun contractDetailFromTheTradeScreenShowsTheOrderBook() {
        server.state.open(DETAIL, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(DETAIL, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        // a limit buy below the last price rests in the contract's book
        buyOnTheForm(trade, "60000")
        // Waits for a successful order result before opening the detail screen.
        waitFor("the order placed") { trade.viewModel.placeOrderResultEvent.value?.takeIf { it } }
        trade.binding.ivMarketDetailEntry.performClick()
        val router = trade.parentController!!.router
        val detail = waitFor("the contract detail") { router.backstack.lastOrNull()?.controller as? MarketDetailContainerController }
        // When no order book appears, the failure is rethrown naming every controller under the
        // detail and whether it has a view.
        val book = runCatching {
            waitFor("the order book") { tree(detail).filterIsInstance<FuturesMarketOrderBooksController>().firstOrNull()?.takeIf { it.view != null } }
        }.getOrElse { throw AssertionError("no order book under " + tree(detail).map { it.javaClass.simpleName + ":" + (it.view != null) }, it) }
        // opening it loads the contract's book at the precision shown, with the resting bid first
        val rows = book.binding.buyOrderList
        // Reads the top bid's price from the adapter; "--" counts as no price yet.
        val bid = { (rows.adapter as? FuturesMarketDetailBuyOrderListAdapter)?.items?.firstOrNull()?.price?.takeIf { it != "--" } }
        assertEquals(60000.0, waitFor("the bids on opening") { bid() }.toDouble(), 0.0)
        // a bid placed afterwards comes in over the socket, on top of the book
        Futures.rest(server, DETAIL, "BTC_USDT_PERP", "BUY", "61000", "5")
        waitFor("the live bid") { bid()?.takeIf { it.toDouble() == 61000.0 } }
        // picking another precision loads the book again
        (rows.adapter as FuturesMarketDetailBuyOrderListAdapter).items = emptyList()
        book.binding.precisionContainer.performClick()
        val precisions = waitFor("the precision sheet") {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.viewList) }
        }
        // Picks the second precision in the sheet; afterwards the view model's precision must read
        // "1".
        waitFor("the precisions") { precisions.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        waitFor("the bids") { bid() }
        assertEquals("1", book.viewModel.precision)
    }

    @Test
    fun aTrialCouponOpensATrialPosition() {
        server.state.open(TRIAL, null, "US", PASSWORD)
        // Gives the account a trial coupon and then activates its card; the no-card test skips the
        // second call.
        FuturesTrial.give(server, TRIAL, "50", 20)
        FuturesTrial.activateCard(server, TRIAL)
        signIn(TRIAL, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        // The coupon count comes from the server, and the banner is checked only once it reads 1.
        waitFor("the coupon count") { trade.viewModel.couponCount.value?.takeIf { it == 1 } }
        // a card holder's tab shows the coupon banner with the count
        assertTrue(trade.binding.clCouponContainer.isShown)
        assertTrue("1" in trade.binding.tvCouponTip.text.toString())

        // the coupon banner's button opens the coupon dialog on the account's coupons
        trade.binding.tvUseCoupon.performClick()
        // The coupon dialog is a separate activity that Robolectric records, so it is built from
        // that intent.
        val intent = waitFor("the coupon dialog") { shadowOf(trade.activity).nextStartedActivity }
        val dialog = Robolectric.buildActivity(FutureCouponDialogActivity::class.java, intent).setup().get()
        val list = waitFor("the coupon list") {
            dialog.supportFragmentManager.fragments.filterIsInstance<FutureAvailableCouponListFragment>().firstOrNull()
                ?.takeIf { it.couponAdapter.rewardDetails.size == 1 }
        }
        list.binding.btConfirm.performClick()

        // the coupon's order page picks a contract; a 10X long is confirmed on the confirm sheet
        val order = waitFor("the order page") {
            dialog.supportFragmentManager.fragments.filterIsInstance<FutureCouponPlaceOrderFragment>().firstOrNull()
                ?.takeIf { it.viewModel.currentSymbolItem != null && it.viewModel.state.value.inputLeverage != null }
        }
        assertEquals("20x", order.binding.tvMaxLeverage.text.toString())
        order.binding.inputLeverageAmount.editText.setText("10")
        shadowOf(Looper.getMainLooper()).idle()
        order.binding.btConfirm.performClick()
        // Takes the latest shown dialog of the coupon confirm type.
        val confirm = waitFor("the confirm sheet") { ShadowDialog.getShownDialogs().filterIsInstance<FutureCouponPlaceOrderConfirmDialog>().lastOrNull() }
        confirm.findViewById<View>(R.id.bt_confirm).performClick()
        val position = waitFor("the trial position") { Futures.positions(server, TRIAL).firstOrNull() }
        assertTrue(position.qty.signum() > 0)
        // The coupon dialog activity finishes after the position opens.
        waitFor("the dialog to close") { Unit.takeIf { dialog.isFinishing } }
    }

    @Test
    fun leverageSetOnTheFormOpensThePositionAtIt() {
        server.state.open(LEVER, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(LEVER, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        val form = trade.binding.viewTradeFormContainer
        // The form starts at 20X once it has read the leverage.
        waitFor("the leverage read") { form.binding.tvLeverage.text.toString().takeIf { it == "20X" } }
        // the leverage button opens the leverage sheet, where 10X is confirmed
        form.binding.tvLeverage.performClick()
        // Waits for the latest dialog to be showing with a leverage field, so another dialog is
        // not used by mistake.
        val sheet = waitFor("the leverage sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.et_leverage) != null } }
        sheet.findViewById<EditText>(R.id.et_leverage).setText("10")
        sheet.findViewById<View>(R.id.bt_confirm).performClick()
        waitFor("the new leverage") { form.binding.tvLeverage.text.toString().takeIf { it == "10X" } }
        buyOnTheForm(trade)
        // The position opened by the buy carries the 10X set before it.
        assertEquals(10, waitFor("the position") { Futures.positions(server, LEVER).firstOrNull() }.lever)
    }

    @Test
    fun leverageChangedFromThePositionRow() {
        server.state.open(ROW_LEVER, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(ROW_LEVER, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        buyOnTheForm(trade)
        waitFor("the position in the list") { positionsShown(trade).takeIf { it == 1 } }
        val form = trade.binding.viewTradeFormContainer
        waitFor("the leverage read") { form.binding.tvLeverage.text.toString().takeIf { it == "20X" } }

        // the row's leverage icon loads the contract's risk limits and opens the leverage sheet on them
        val list = (trade.futuresPositionController!!.binding as FuturesPositionControllerBinding).list
        waitFor("the row") { list.findViewById<View>(R.id.iv_edit_leverage) }.performClick()
        // Takes the last showing dialog with a leverage field, since more than one dialog may be
        // shown.
        val sheet = waitFor("the leverage sheet") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.et_leverage) != null } }
        sheet.findViewById<EditText>(R.id.et_leverage).setText("10")
        sheet.findViewById<View>(R.id.bt_confirm).performClick()
        // the new leverage holds on the server, and the trade form reads it back
        waitFor("the position at 10X") { Futures.positions(server, ROW_LEVER).firstOrNull()?.takeIf { it.lever == 10 } }
        // The form reads the new leverage back after the row changes it.
        waitFor("the form at 10X") { form.binding.tvLeverage.text.toString().takeIf { it == "10X" } }
    }

    @Test
    fun isolatedMarginPickedOnTheFormOpensAnIsolatedPosition() {
        server.state.open(MARGIN, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("1000")
        signIn(MARGIN, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        val form = trade.binding.viewTradeFormContainer
        waitFor("the futures wallet") { form.kuMexBalance }
        // the margin mode label opens the switch sheet; isolated is picked and confirmed
        form.binding.tvSelectCrossOrIsolated.performClick()
        val sheet = waitFor("the margin mode sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rb_isolated_margin) != null } }
        sheet.findViewById<View>(R.id.rb_isolated_margin).performClick()
        // Clicks the first child of the sheet's button row to confirm the isolated choice.
        sheet.findViewById<ViewGroup>(R.id.ll_buttons).getChildAt(0).performClick()
        // Read at once without waiting, so the label must change as soon as the sheet confirms.
        assertEquals("ISOLATED", form.binding.tvSelectCrossOrIsolated.text.toString())
        buyOnTheForm(trade)
        assertEquals("ISOLATED", waitFor("the position") { Futures.positions(server, MARGIN).firstOrNull() }.mgnMode)
    }

    @Test
    fun anOrderBeyondTheWalletIsRefusedAndOpensNothing() {
        // Funds only 10 USDT, which is less than the 32.5 USDT of margin the buy needs.
        server.state.open(POOR, null, "US", PASSWORD).balance("FUTURES", "USDT").available = BigDecimal("10")
        signIn(POOR, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the contract") { trade.viewModel.kuMexInfo.symbol.takeIf { it == "BTC_USDT_PERP" } }
        // 0.01 BTC at 20X needs 32.5 USDT of margin
        buyOnTheForm(trade)
        // A false order result marks the refusal, and the toast gives the reason.
        waitFor("the refusal") { trade.viewModel.placeOrderResultEvent.value?.takeIf { !it } }
        assertEquals("Insufficient balance", trade.viewModel.uiChangeLiveData.toastEvent.value)
        assertTrue(Futures.positions(server, POOR).isEmpty())
    }

    @Test
    fun withoutACardTheTabShowsTheSubscribeTipInsteadOfTheCoupon() {
        server.state.open(NO_CARD, null, "US", PASSWORD)
        // Gives a coupon without activating a card, so the tab shows the subscribe tip and hides
        // the coupon banner.
        FuturesTrial.give(server, NO_CARD, "50", 20)
        signIn(NO_CARD, PASSWORD)
        val trade = openFuturesTab()
        waitFor("the coupon count") { trade.viewModel.couponCount.value?.takeIf { it == 1 } }
        assertTrue(trade.binding.clSuperContainer.isShown)
        assertTrue(!trade.binding.clCouponContainer.isShown)
    }

    @Test
    fun confirmingTheOpenFuturesDialogClosesIt() {
        server.state.open(OPEN, null, "US", PASSWORD)
        signIn(OPEN, PASSWORD)
        val trade = openFuturesTab()
        // the stand-in's accounts have futures open, so the tab's dialog is made here on its screen
        var confirmed = 0
        // The callback counts confirmations, so the check can prove it ran exactly once.
        val dialog = OpenFutureMarginDialog(trade.binding.rootView.context) { confirmed++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // Ticks the agreement before confirming.
        dialog.findViewById<View>(R.id.cb_argeement).performClick()
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun aMaintenanceThatLosesItsEndKeepsItsBarPastTheEarlierCountdown() {
        val now = System.currentTimeMillis()
        // Announces futures maintenance with times of 2 hours and 1 hour before now and 2 minutes
        // after now. The screen has to show both the maintenance bar and the countdown.
        Start.announce(server.state, "futures", now - 7_200_000, now - 3_600_000, now + 120_000)
        try {
            server.state.open(MAINTENANCE, null, "US", PASSWORD)
            signIn(MAINTENANCE, PASSWORD)
            val trade = openFuturesTab()
            waitFor("the maintenance countdown") { trade.binding.llCutDown.takeIf { trade.binding.llInMaintenance.visibility == View.VISIBLE && it.visibility == View.VISIBLE } }
            // the exchange no longer knows the end: a later poll shows the maintenance without a countdown
            Start.announce(server.state, "futures", now - 7_200_000, now - 3_600_000, 0)
            waitFor("the maintenance without an end") { trade.binding.llCutDown.takeIf { it.visibility == View.GONE } }
            // Advancing the looper 3 minutes carries it past the 2 minutes of the first
            // announcement, so any timer tied to that end would have fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
            assertEquals(View.VISIBLE, trade.binding.llInMaintenance.visibility)
        } finally {
            // Clears the announcement even if the test fails, so the other tests on the shared
            // server are not under maintenance.
            Start.announce(server.state, "futures", 0, 0, 0)
        }
    }

    companion object {
        /**
         * Each test signs in with its own address, so positions, modes and coupons on the shared
         * server stay apart between tests.
         */
        private const val MAINTENANCE = "maintenance@example.com"
        private const val TRIAL = "trial@example.com"
        private const val POOR = "poor@example.com"
        private const val NO_CARD = "nocard@example.com"
        private const val OPEN = "openfutures@example.com"
        private const val LEVER = "leverage@example.com"
        private const val ROW_LEVER = "rowleverage@example.com"
        private const val MARGIN = "isolated@example.com"
        private const val OTHER = "hedge@example.com"
        private const val TPSL = "tpsl@example.com"
        private const val SHARE = "share@example.com"
        private const val CALC = "calculator@example.com"
        private const val LIQ = "liquidation@example.com"
        private const val DETAIL = "detail@example.com"
        private const val EMAIL = "futures@example.com"
        private const val PASSWORD = "Futures#Pass123"
        /**
         * Set once in start and shared by every test in the class.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installs the device key store before the server starts and before any test signs in.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
