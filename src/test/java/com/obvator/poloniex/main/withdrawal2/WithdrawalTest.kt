/*
 * Drives the withdrawal screens end to end under Robolectric, against a local exchange server that
 * is started once for the class and shared by both tests. Each test signs an account in on that
 * server and opens MainActivity straight onto the withdraw list. It then picks USDT, chooses the
 * on-chain kind and waits for the form to load its first network. The FundsScreens helpers carry
 * the steps between screens. Every action that depends on asynchronous view-model or UI work is
 * gated on a waitFor block, which yields the value the next step needs once that work is done.
 */
package com.obvator.poloniex.main.withdrawal2

import android.os.Looper
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.pickCoin
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in user withdraws USDT on-chain: withdraw, pick the coin, "on-chain", the network,
 * an address and an amount, confirm and pass the e-mail code check; the form closes and the spot
 * balance is debited by the amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class WithdrawalTest {

    /**
     * Runs the androidx.startup InitializationProvider before each test, so the initializers it
     * discovers are in place when the activity starts; Robolectric does not create manifest
     * content providers on its own.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Drains the main looper's queued work, since Robolectric's paused looper only runs posted
     * messages when told to.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onChainWithdrawalDebitsTheBalanceAndClosesTheForm() {
        // signedIn returns the server-side account, so the test can set its balance here and read
        // it back later.
        val account = signedIn(server, EMAIL, PASSWORD)
        // Starts with 100 USDT available; withdrawing 20 below must leave 80.
        account.balance("SPOT", "USDT").available = BigDecimal("100")

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        // setup() takes the activity through create, start and resume before the coin is picked.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        pickCoin(main, "USDT")
        // Picking the coin leads to the screen that offers the kinds of withdrawal;
        // clChainWithdrawl is the on-chain choice.
        val type = waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }
        type.binding.clChainWithdrawl.performClick()

        // the first network (Ethereum) comes selected
        val form = waitFor("the withdrawal form") {
            (main.commonScreen as? WithdrawalFragment)?.takeIf { it.viewModel.blockchain.value?.blockchain == "ETH" }
        }
        form.binding.addressInput.setText(ADDRESS)
        form.binding.amountInput.setText("20")
        // The view model takes the typed address asynchronously; waiting until it holds exactly
        // ADDRESS keeps the click from racing that update.
        waitFor("the checked address") { form.viewModel.address.value?.takeIf { it == ADDRESS } }
        waitFor("the enabled button") { form.binding.withdrawalButton.takeIf { it.isEnabled } }
        // The click is only made once the button is enabled and the security items have arrived on
        // the view model.
        waitFor("the verification items", shown = { main.commonScreen }) { form.viewModel.securityItems }
        form.binding.withdrawalButton.performClick()
        // Lets the work posted by the click run, so the confirm dialog exists before its positive
        // button is pressed.
        idle()
        form.confirmDialog.value.binding.positiveButton.performClick()

        // passVerification completes the e-mail code step against the same server, for this
        // account's e-mail.
        passVerification(main, server, EMAIL)

        // Uses compareTo rather than equals, because BigDecimal equals also compares scale, so 80
        // and 80.00 would differ; 100 − 20 = 80.
        waitFor("the debit") { account.takeIf { BigDecimal("80").compareTo(it.balance("SPOT", "USDT").available) == 0 } }
        // The block yields true once the current screen is no longer the form, and null while it
        // still is, as takeIf { it } maps false to null.
        waitFor("the form to close", shown = { main.commonScreen }) { (main.commonScreen !is WithdrawalFragment).takeIf { it } }
    }

    @Test
    fun anAddressTypedIntoTheFieldIsChecked() {
        // A separate e-mail keeps this account apart from the other test's account on the shared
        // server.
        signedIn(server, "typist@example.org", PASSWORD)
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        pickCoin(main, "USDT")
        waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }.binding.clChainWithdrawl.performClick()
        val form = waitFor("the withdrawal form") {
            (main.commonScreen as? WithdrawalFragment)?.takeIf { it.viewModel.blockchain.value?.blockchain == "ETH" }
        }

        // typing edits the field's own text, where setText would put in a new one; a pause
        // between two parts lets the first reach the form
        form.binding.addressInput.text!!.append(ADDRESS.take(20))
        // ADDRESS.take(20) is the first 20 characters; the rest follows in the next append.
        waitFor("the first part") { form.viewModel.address.value?.takeIf { it == ADDRESS.take(20) } }
        form.binding.addressInput.text!!.append(ADDRESS.drop(20))

        // The whole address only appears if the second append extended the first part rather than
        // replacing it.
        waitFor("the whole address") { form.viewModel.address.value?.takeIf { it == ADDRESS } }
    }

    companion object {
        private const val EMAIL = "withdrawer@example.org"
        private const val PASSWORD = "Right#Pass123"
        private const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
        /**
         * Shared by both tests; lateinit because it is only assigned in start().
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installed before the server starts and before any test runs.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        /**
         * Stops the shared server once every test of the class is done.
         */
        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
