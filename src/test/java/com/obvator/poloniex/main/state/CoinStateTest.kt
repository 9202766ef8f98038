/*
 * Drives MainActivity's coin status page against a local exchange server and checks both the list
 * it shows and its abnormal-network filter. The companion object installs the device key store and
 * starts the server once for the whole class. Before each test, the startup providers are
 * initialised. The test suspends a network in the server's state before the activity is built. It
 * then reads the view model's state for what the page holds and the view binding for what is
 * drawn.
 */
package com.obvator.poloniex.main.state

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.Screens.waitFor
import exchange.ExchangeServer
import exchange.Funds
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
 * The coin status page lists each coin with its deposit and withdrawal state from the server;
 * "abnormal networks only" narrows it to the coins with a suspended network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CoinStateTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun suspendedWithdrawalShowsAndTheAbnormalFilterKeepsOnlyItsCoin() {
        // This is set before the activity exists, so the page's first load already returns USDT on
        // TRX with withdrawals off.
        Funds.suspend(server.state, "USDT", "TRX", "withdrawal", true)
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.COIN_STATUS, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        fun screen() = main.supportFragmentManager.findFragmentById(R.id.fragment_common_container)
        // The block yields null until the common container holds a CoinStateFragment whose list
        // has loaded.
        val page = waitFor("the coin states") {
            (screen() as? CoinStateFragment)?.takeIf { it.viewModel.state.value.showList.isNotEmpty() }
        }
        val shown = page.viewModel.state.value.showList
        assertEquals(listOf("BTC", "ETH", "TRX", "USDT"), shown.map { it.currency })
        // An adapter count equal to the state list's size shows that the list on screen is bound
        // to the same data.
        assertEquals(shown.size, page.binding.list.adapter!!.itemCount)
        // A withdrawal state of 0 here comes from the suspension set at the start of the test.
        assertEquals(0, shown.single { it.currency == "USDT" }.withdrawalEnable)

        page.binding.cbAbnormalNetwork.setIsChecked(true)
        // The block stays null until the filtered list has exactly one coin, so the test does not
        // read a list the filter has not narrowed yet.
        waitFor("the filtered list") { page.viewModel.state.value.showList.takeIf { it.size == 1 } }
        assertEquals("USDT", page.viewModel.state.value.showList.single().currency)
    }

    companion object {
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
