/*
 * Drives the deposit flow against a local server, starting from MainActivity's deposit controller.
 * The flow covers the coin list, the network picker dialog, the currency screen with its address,
 * the search field and the geofence sheet. Each test signs in its own account with signedIn,
 * builds the activity from startController's intent, and waits for the common container to hold
 * the expected fragment before touching it. tapRow lays a RecyclerView out at a fixed size so its
 * rows get holders, clicks one, and idles the main looper so the click's work runs.
 */
package com.obvator.poloniex.main.deposit2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter
import com.obvator.poloniex.main.deposit.adapter.DepositSelectNetworkAdapter
import com.obvator.poloniex.main.deposit.dialog.SelectDepositNetworkDialog
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListFragment
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import exchange.ExchangeServer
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user opens deposit, taps a coin, picks one of its networks and sees the
 * account's deposit address on that network, the one the server keeps for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class DepositTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun RecyclerView.tapRow(position: Int) {
        // A RecyclerView creates no holders until it is measured and laid out; a 1080 by 4000 box
        // gives room for the rows the tests reach.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Throws on the null if the position falls outside the laid-out area.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedCoinAndNetworkShowTheAccountsAddress() {
        signedIn(server, EMAIL, PASSWORD)

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.DEPOSIT_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Looked up afresh on each call, because the container's fragment changes as the flow
        // moves on.
        fun screen() = main.supportFragmentManager.findFragmentById(R.id.fragment_common_container)

        // the coin list comes from the server; tap USDT
        val list = waitFor("the coin list") {
            (screen() as? DepositCoinListFragment)?.takeIf { f -> f.coinsAdapter.coinItems.any { it.currency.currency == "USDT" } }
        }
        val row = list.coinsAdapter.coinItems.indexOfFirst { it.currency.currency == "USDT" }
        // Coin indexes are shifted by the adapter's header rows. For example, with one header,
        // USDT at index 3 is adapter position 4.
        list.binding.viewCoinsList.tapRow(row + list.coinsAdapter.getHeaderCount())

        // USDT moves on two networks: the picker opens; pick Tron
        val currency = waitFor("the deposit screen") { screen() as? DepositCurrencyFragment }
        val picker = waitFor("the network picker") {
            // Takes the newest picker that is still showing, in case earlier dialogs are still
            // recorded.
            ShadowDialog.getShownDialogs().filterIsInstance<SelectDepositNetworkDialog>().lastOrNull { it.isShowing }
        }
        val chains = picker.findViewById<RecyclerView>(R.id.blockchain_list)
        val networks = (chains.adapter as DepositSelectNetworkAdapter).networks
        // Found by blockchain code rather than by order, so TRX is tapped wherever it sits in the
        // list.
        val tron = networks.indexOfFirst { it.blockchain.blockchain == "TRX" }
        chains.tapRow(tron)
        // Picking a network must close the picker.
        assertFalse(picker.isShowing)

        // an address on the picked network (Tron), not on the other one
        val address = { currency.binding.tvAddress.text?.toString() }
        waitFor("the Tron address", shown = address) { address()?.takeIf { it.matches(Regex("T[1-9A-HJ-NP-Za-km-z]{33}")) } }
        assertEquals(View.VISIBLE, currency.binding.tvAddress.visibility)
    }

    @Test
    fun theCoinListOpensOnThePopularCoinsAndPartOfANameFindsTheCoin() {
        // A fresh account, so no coin has been picked before.
        signedIn(server, "searcher@example.org", PASSWORD)

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.DEPOSIT_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Waits for both the popular coins and the coin rows, because the first row's kind depends
        // on the popular data.
        val list = waitFor("the coin list with its popular coins") {
            (main.supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? DepositCoinListFragment)
                ?.takeIf { f -> f.coinsAdapter.popularDatas.isNotEmpty() && f.coinsAdapter.coinItems.isNotEmpty() }
        }
        // with no coin picked before, the first row is the popular coins, not an empty history
        val rows = list.binding.viewCoinsList
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // Adapter position 0 must hold the popular-coins row.
        assertTrue(rows.findViewHolderForAdapterPosition(0) is DepositCoinsListAdapter.PopularViewHolder)

        list.binding.etSearch.setText("US")
        val found = { list.coinsAdapter.coinItems.map { it.currency.currency } }
        waitFor("the coins whose name holds US", shown = found) { found().takeIf { "USDT" in it } }
        // The search narrows the list: every coin left must contain "US" exactly as typed.
        assertTrue(found().all { it.contains("US") })
    }

    @Test
    fun aGeofencedCoinPickedInTheCoinListShowsTheGeofenceSheet() {
        signedIn(server, "geofenced@example.org", PASSWORD)

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.DEPOSIT_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = waitFor("the coin list") {
            (main.supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? DepositCoinListFragment)
                ?.takeIf { f -> f.coinsAdapter.coinItems.any { it.currency.currency == "USDT" } }
        }
        // the stand-in serves no geofenced coin: USDT as one that is
        val usdt = list.coinsAdapter.coinItems.first { it.currency.currency == "USDT" }.currency
        // Calls the selection handler directly, with no row tap; copy keeps every other field of
        // the USDT the server sent.
        list.onCurrencySelected(usdt.copy(isGeofenced = true), false)
        shadowOf(Looper.getMainLooper()).idle()

        // Takes the newest sheet still showing; its title and first subtitle are both formatted
        // with the coin code.
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<ExpandableBottomSheetDialog>().lastOrNull { it.isShowing }
        assertTrue("no geofence sheet is shown", sheet != null)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.geofended_popup_deposit_title, "USDT"), sheet!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(app.getString(R.string.geofended_popup_withdrawal_subtitle1, "USDT", "USDT"), sheet.findViewById<TextView>(R.id.tv_subtitle1)!!.text.toString())
    }

    companion object {
        private const val EMAIL = "depositor@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Shared by all three tests; each signs in with its own email, so their accounts never
         * mix.
         */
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
