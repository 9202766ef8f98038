/*
 * Withdraws USDT to a linked partner-exchange account and checks the debit and the form's max
 * button. The account is opened, funded with 100 and linked in server state before it signs in.
 * The app then goes through the coin list, the withdrawal kinds and the partner-exchange form to
 * verification. After the debit, max is tapped until it shows the new balance. One server is
 * shared across the class through the companion object.
 */
package com.obvator.poloniex.main.withdrawal2

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.pickCoin
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import exchange.ExchangeServer
import exchange.PartnerExchange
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
import org.robolectric.annotation.Config

/**
 * A user who linked a partner-exchange account sends USDT to it: withdraw, pick the coin, the
 * partner-exchange kind, an amount, withdraw and pass the e-mail code check; the spot balance is
 * debited, and the form's "max" then fills in what is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PartnerExchangeWithdrawalTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun withdrawalToTheLinkedAccountDebitsTheBalance() {
        // Funding and linking happen in server state before sign-in, so the app loads them when
        // the screens open.
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        account.balance("SPOT", "USDT").available = BigDecimal("100")
        // What the user did before: linked their partner-exchange account.
        PartnerExchange.link(server.state, account, PARTNER_UID)
        signedIn(server, account, PASSWORD)

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        pickCoin(main, "USDT")
        val type = waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }
        // The partner-exchange kind is tapped only once it is enabled.
        waitFor("the partner-exchange kind") { type.binding.clWithdrawalHtx.takeIf { it.isEnabled } }.performClick()

        val form = waitFor("the partner-exchange form") {
            (main.commonScreen as? WithdrawalHtxFragment)?.takeIf { it.viewModel.state.value.currencyAsset != null }
        }
        form.binding.amountInput.setText("20")
        // The button must be enabled with 20 typed before the security items are awaited and the
        // button pressed.
        waitFor("the linked account") { form.binding.withdrawalButton.takeIf { it.isEnabled } }
        waitFor("the verification items", shown = { main.commonScreen }) { form.viewModel.securityItems }
        form.binding.withdrawalButton.performClick()

        passVerification(main, server, EMAIL)

        // 100 minus 20 leaves 80, polled until the server applies the debit.
        waitFor("the debit") { account.takeIf { BigDecimal("80").compareTo(it.balance("SPOT", "USDT").available) == 0 } }
        waitFor("what is left", shown = { form.binding.amountInput.text }) {
            // Max is tapped on every poll, so it fills in the balance once the form has the new
            // one; toBigDecimalOrNull gives null for empty or bad text, and the wait goes on.
            form.binding.maxAmountBtn.performClick()
            form.binding.amountInput.text.toString().toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal("80")) == 0 }
        }
        // compareTo ignores scale, so 80 and 80.00 both pass.
        assertEquals(0, BigDecimal("80").compareTo(BigDecimal(form.binding.amountInput.text.toString())))
    }

    companion object {
        private const val EMAIL = "partner-sender@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * The partner account id that link ties to the account.
         */
        private const val PARTNER_UID = 70012345L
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
