/*
 * Moves USDT from one user to another through the withdraw screens and checks both balances on the
 * server. Only the sender signs in. The receiver is opened directly in server state, so the app's
 * session belongs to the sender. The flow goes coin list, withdrawal kinds, the inner-transfer
 * form, then verification. Balances are read from the server's account objects. The companion
 * object keeps one server for the class.
 */
package com.obvator.poloniex.main.withdrawal2

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.pickCoin
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import exchange.ExchangeServer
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
 * A signed-in user sends USDT to another user by e-mail: withdraw, pick the coin, "send to a
 * user", type the receiver and the amount, pass the e-mail code check; the success page opens and
 * the amount moves from one spot balance to the other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class InnerTransferTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun sendingToAnotherUserMovesTheAmountAndOpensTheSuccessPage() {
        // The receiver is opened before the sender signs in, so the sender's session is the one
        // the app holds.
        val receiver = server.state.open(OTHER, null, null, PASSWORD)
        val sender = signedIn(server, EMAIL, PASSWORD)
        // Funds the sender with 50 directly in server state before any screen opens.
        sender.balance("SPOT", "USDT").available = BigDecimal("50")

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        pickCoin(main, "USDT")

        val type = waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }
        type.binding.clInnerTransfer.performClick()
        val form = waitFor("the transfer form") {
            (main.commonScreen as? WithDrawlInnerTransferFragment)?.takeIf { it.viewModel.state.value.availableBalance != null }
        }
        // compareTo equal to 0 ignores scale, so 50 and 50.00 both pass.
        assertEquals(0, BigDecimal("50").compareTo(form.viewModel.state.value.availableBalance))
        // The e-mail account type makes the receiver's e-mail in etInput the destination.
        form.binding.rgAccountType.check(R.id.rb_email)
        form.binding.etInput.setText(OTHER)
        form.binding.amountInput.setText("12.5")
        // Waits for the security items, which the verification step needs, before the button is
        // pressed.
        waitFor("the verification items", shown = { main.commonScreen }) { form.viewModel.securityItems }
        waitFor("the enabled button") { form.binding.withdrawalButton.takeIf { it.isEnabled } }.performClick()

        // The code check uses the sender's e-mail, since the sender's session started the
        // verification.
        passVerification(main, server, EMAIL)

        // 50 minus 12.5 leaves 37.5, polled until the server has applied the transfer.
        waitFor("the move") { sender.takeIf { BigDecimal("37.5").compareTo(it.balance("SPOT", "USDT").available) == 0 } }
        waitFor("the success page", shown = { main.commonScreen }) { main.commonScreen as? WithdrawSuccessFragment }
        // The receiver's available USDT must equal exactly the 12.5 sent.
        assertEquals(0, BigDecimal("12.5").compareTo(receiver.balance("SPOT", "USDT").available))
    }

    companion object {
        private const val EMAIL = "sender@example.org"
        private const val OTHER = "receiver@example.org"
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
