/*
 * Runs the earn screens from the earn link against a local server. openProduct waits for the list
 * to hold four products, taps one by its id, and returns once the subscribe screen has that
 * product, a positive remaining quota and a maximum amount. subscribe builds on openProduct by
 * typing an amount, ticking the agreement and submitting, then returns the success screen. Tests
 * check results on screen and in the account that signedIn returns, comparing BigDecimal values
 * with compareTo so that scale does not matter. Each test signs in with its own email, so balances
 * never mix on the shared server.
 */
package com.obvator.poloniex.main.earn

import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import com.belbetor.spotearn.assetdetails.EarnAssetDetailsFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.earn.activity.EarnActivityListAdapter
import com.obvator.poloniex.main.earn.activity.SpotEarnActivityFragment
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.obvator.poloniex.main.earn.success.EarnRedeemSuccessFragment
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessFragment
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import exchange.ExchangeServer
import java.math.BigDecimal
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The earn screens against the server stand-in. The earn link opens the products the server
 * offers; a signed-in user taps one, types an amount, ticks the agreement and subscribes, which moves
 * the amount from the spot balance into a holding. The success screen's orders button opens the
 * earn records, which list it. The holding's details open from its link, and redeeming
 * part of it gives that part back to the spot balance. An amount below the product's minimum or above
 * the balance is refused on the subscribe screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class EarnTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Opens the earn list from its link and taps the product; returns its subscribe screen. */
    private fun openProduct(productId: String): Pair<MainActivity, SpotEarnSubscribeFragment> {
        val main = openLink("polo://earn")
        val list = main.screen<SpotEarnProductFragment>()
        val adapter = list.binding.listProduct.adapter as SpotEarnProductAdapter
        // The list state is shown if the wait times out; waiting for all four products avoids
        // tapping into a partly filled list.
        val products = waitFor("the products", { list.viewModel.state.value }) {
            adapter.dataList?.takeIf { it.size == 4 }
        }
        // If the id is absent, the index is -1 and no row holder is ever found.
        val position = products.indexOfFirst { it.productId == productId }
        waitFor("the product row") { list.binding.listProduct.findViewHolderForAdapterPosition(position) }
            .itemView.performClick()
        val subscribe = main.screen<SpotEarnSubscribeFragment>()
        waitFor("the selected product") { subscribe.viewModel.currentItem()?.takeIf { it.productId == productId } }
        waitFor("the quota and the balance") {
            // signum() == 1 means the quota is above zero; both values are loaded before any
            // amount is typed.
            subscribe.viewModel.takeIf { it.remainingQuota?.signum() == 1 && it.maxAmount != null }
        }
        return main to subscribe
    }

    /** Types the amount, ticks the agreement and subscribes; returns once the success screen shows. */
    private fun subscribe(productId: String, amount: String): Pair<MainActivity, EarnSubscribeSuccessFragment> {
        val (main, subscribe) = openProduct(productId)
        subscribe.binding.amountInput.setText(amount)
        subscribe.binding.cbAgreement.isChecked = true
        // Idling lets the input and checkbox listeners update the button before its state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(subscribe.binding.btnSubscribe.isEnabled)
        subscribe.binding.btnSubscribe.performClick()
        return main to main.screen<EarnSubscribeSuccessFragment>()
    }

    @Test
    fun subscribingMovesTheAmountFromTheSpotBalanceIntoAHolding() {
        val account = signedIn(server, "saver@example.org", "USDT", "500")
        val (_, success) = subscribe("earn-usdt-flexible", "120")

        assertEquals("120 USDT", success.binding.tvAmount.text.toString())
        // 500 minus the 120 subscribed leaves 380 on spot, and the 120 now sits in the earn
        // balance.
        assertEquals(0, BigDecimal("380").compareTo(account.balance("SPOT", "USDT").available))
        assertEquals(0, BigDecimal("120").compareTo(account.balance("EARN", "USDT").available))
    }

    @Test
    fun theSubscriptionIsListedInTheEarnRecords() {
        signedIn(server, "recorded.saver@example.org", "USDT", "100")
        val (main, success) = subscribe("earn-usdt-30d", "40")
        success.binding.btnOrder.performClick()

        val records = main.screen<SpotEarnActivityFragment>()
        val rows = waitFor("the subscribe record") {
            (records.binding.h.adapter as EarnActivityListAdapter).data
                .filterIsInstance<SpotEarnSubscribeOrder>().takeIf { it.isNotEmpty() }
        }
        assertEquals("earn-usdt-30d", rows.single().productId)
        assertEquals(0, BigDecimal("40").compareTo(rows.single().quantity))
    }

    @Test
    fun theHoldingOpensItsDetailsAndIsRedeemedToTheSpotBalance() {
        val account = signedIn(server, "redeeming.saver@example.org", "USDT", "300")
        val (main, _) = subscribe("earn-usdt-flexible", "200")

        // the holding's link (as the banners and web pages give it) opens its details
        main.navigationManager.handleInternalUri(Uri.parse("polo://earnassetdetails?productId=earn-usdt-flexible")).subscribe()
        val details = main.screen<EarnAssetDetailsFragment>()
        waitFor("the holding") { details.binding.assetName.text.takeIf { it.startsWith("USDT") } }
        details.binding.redeemButton.performClick()

        val redeem = main.screen<SpotEarnRedemptionFragment>()
        redeem.binding.amountInput.setText("150")
        redeem.binding.cbAgreement.isChecked = true
        // Confirm is enabled only after both the amount and the agreement are set, so the test
        // waits for it instead of clicking it while disabled.
        waitFor("the amount to be taken") { redeem.binding.btnConfirm.takeIf { it.isEnabled } }.performClick()

        main.screen<EarnRedeemSuccessFragment>()
        // 300 minus 200 leaves 100 on spot; redeeming 150 of the 200 makes spot 250 and leaves 50
        // in earn. Trailing zeros are stripped so scale does not affect the match.
        assertEquals("250", account.balance("SPOT", "USDT").available.stripTrailingZeros().toPlainString())
        assertEquals("50", account.balance("EARN", "USDT").available.stripTrailingZeros().toPlainString())
    }

    @Test
    fun anAmountBelowTheMinimumOrAboveTheBalanceIsRefusedOnTheSubscribeScreen() {
        val account = signedIn(server, "small.saver@example.org", "BTC", "0.5")
        val (_, subscribe) = openProduct("earn-btc-flexible")
        subscribe.binding.cbAgreement.isChecked = true
        // 0.00004 is below the 0.0001 minimum, while the 0.5 balance covers it, so only the
        // minimum error applies.
        subscribe.binding.amountInput.setText("0.00004")
        shadowOf(Looper.getMainLooper()).idle()

        // the product's minimum is 0.0001 BTC
        val belowMinimum = subscribe.getString(R.string.earn_input_less_than_min, "0.0001", "BTC")
        waitFor("the minimum error") {
            subscribe.binding.amountErrorMessage.takeIf { it.isShown && it.text.toString() == belowMinimum }
        }
        assertFalse(subscribe.binding.btnSubscribe.isEnabled)

        // 2 BTC clears the minimum but exceeds the 0.5 balance.
        subscribe.binding.amountInput.setText("2")
        shadowOf(Looper.getMainLooper()).idle()
        val aboveBalance = subscribe.getString(R.string.earn_input_larger_than_available)
        waitFor("the balance error") {
            subscribe.binding.amountErrorMessage.takeIf { it.isShown && it.text.toString() == aboveBalance }
        }
        assertFalse(subscribe.binding.btnSubscribe.isEnabled)

        // a lone point is no amount: nothing may be subscribed
        subscribe.binding.amountInput.setText(".")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(subscribe.binding.btnSubscribe.isEnabled)
        // None of the three refused amounts took anything from the spot balance.
        assertEquals(0, BigDecimal("0.5").compareTo(account.balance("SPOT", "BTC").available))
    }

    companion object {
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop(server)
    }
}
