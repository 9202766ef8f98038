/*
 * Runs the points screens against an HTTP server that LocalServer starts once per class. Each test
 * signs in a new account, sets balances directly in server state, and opens the points link. It
 * then waits on adapter items rather than on drawn views. The exchange test follows the exchange
 * row into an activity that the test builds from the recorded intent. It checks the balances in
 * server state and relays the activity's result, so the home reloads its points. The calendar test
 * follows the home's "more" row and checks that the calendar lists every programme name the home
 * listed.
 */
package com.obvator.poloniex.main.brilavo

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.MainScreens.screen
import com.obvator.poloniex.main.MainScreens.signedIn
import com.obvator.poloniex.main.MainScreens.waitFor
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.AirdropsCalendarItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.MoreItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.MyPointsExchangeItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.MyPointsItem
import com.obvator.poloniex.main.brilavo.adapter.AirdropCalendarAdapter
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import exchange.ExchangeServer
import java.math.BigDecimal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Against the server stand-in: the points link opens the points home, which lists the points
 * the account holds with what holding its ETH adds a day; its exchange row opens the exchange
 * screen, where part of the points buys the programme's tokens into the spot balance, and the home
 * then shows the points left. The home's "more" under the airdrops opens the airdrop calendar on the same programmes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class BrilavoTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Waits until the home lists ERP points with exactly this sum. The sum is compared as a
     * string, so "100" and "100.00" would not match.
     */
    private fun BrilavoHomeFragment.points(sum: String): MyPointsItem = waitFor("$sum points") {
        (binding.contentList.adapter as BrilavoHomeListAdapter).items.filterIsInstance<MyPointsItem>()
            .firstOrNull { it.pointsDetail.rewardPointsSymbol == "ERP" && it.pointsDetail.rewardPointsSum == sum }
    }

    @Test
    fun pointsAreExchangedForTokensAndTheHomeShowsWhatIsLeft() {
        val account = signedIn(server, "points@example.org", "ETH", "2")
        // The points balance is written straight into server state, before the screen first loads
        // it.
        account.balance("POINTS", "ERP").available = BigDecimal("100")
        val main = openLink("polo://brilavo")
        val home = main.screen<BrilavoHomeFragment>()
        // 2 ETH at 3200 USDT, at the programme's daily rate of 0.001
        assertEquals(0, BigDecimal("6.4").compareTo(BigDecimal(home.points("100").pointsDetail.rewardPointsDaily)))

        val list = home.binding.contentList
        // Finds the row by item type. The value is -1 if the home has no exchange row.
        val row = (list.adapter as BrilavoHomeListAdapter).items.indexOfFirst { it is MyPointsExchangeItem }
        list.scrollToPosition(row)
        // A view holder exists only once the scroll has laid out that row, so the test waits for
        // it.
        waitFor("the exchange row") { list.findViewHolderForAdapterPosition(row) as RecyclerView.ViewHolder? }
            .itemView.performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val exchange = Robolectric.buildActivity(BrilavoExchangeCurrencyActivity::class.java, started).setup().get()
        // Waits until the view model has loaded the user's points, before text is entered.
        waitFor("the points to exchange") { exchange.viewModel.state.value.selectedUserPoints }
        exchange.binding.etPoints.setText("40")
        // Idling lets the text change be handled so that the confirm button can become enabled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exchange.binding.btConfirm.isEnabled)
        exchange.binding.btConfirm.performClick()

        // The activity finishing marks the exchange as done on the server.
        waitFor("the exchange") { exchange.takeIf { it.isFinishing } }
        // 100 points less the 40 exchanged leaves 60, read directly from server state.
        assertEquals(0, BigDecimal("60").compareTo(account.balance("POINTS", "ERP").available))
        assertEquals(0, BigDecimal("20").compareTo(account.balance("SPOT", "ERT").available))
        assertEquals(0, BigDecimal("0.4").compareTo(account.balance("SPOT", "USDT").available))
        // The OK result is relayed to the main activity, and the home then waits for its item to
        // show 60.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(exchange).resultIntent)
        home.points("60")
    }

    @Test
    fun theAirdropCalendarListsTheProgrammesOfTheHome() {
        signedIn(server, "calendar@example.org", "ETH", "1")
        val main = openLink("polo://brilavo")
        val home = main.screen<BrilavoHomeFragment>()
        val list = home.binding.contentList
        val adapter = list.adapter as BrilavoHomeListAdapter
        // The home's programme names. Waiting for a non-empty list makes sure the airdrops have
        // loaded.
        val names = waitFor("the home's airdrops") {
            adapter.items.filterIsInstance<AirdropsCalendarItem>().map { it.projectDetail.brilavoProjectName }.takeIf { it.isNotEmpty() }
        }
        // the home's "more" under the airdrops opens the calendar, which lists the programmes from the server
        val row = adapter.items.indexOfFirst { it is MoreItem }
        list.scrollToPosition(row)
        (waitFor("the more row") { list.findViewHolderForAdapterPosition(row) } as BrilavoHomeListAdapter.MoreHolder).binding.label.performClick()
        val calendar = main.screen<AirdropCalendarFragment>().binding.contentList
        // Blank names are dropped, and containsAll allows the calendar to list more programmes
        // than the home.
        waitFor("the calendar's projects") {
            (calendar.adapter as AirdropCalendarAdapter).projectDetails.map { it.brilavoProjectName }.filter { it.isNotEmpty() }
                .takeIf { it.containsAll(names) }
        }
        // The item count may include rows other than programmes, hence at least and not equal.
        assertTrue(calendar.adapter!!.itemCount >= names.size)
    }

    companion object {
        /**
         * Shared by both tests and set in startServer before either runs.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            DeviceKeyStore.install()
            // DeviceKeyStore is installed before the server starts and before any sign-in.
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop(server)
    }
}
