/*
 * Opens the copy trading page for a signed-in account, then closes the local server before opening
 * an order's detail, so the detail's fill request cannot reach it. The order is opened through
 * FollowerResultHandler with a hand-built CTOrderBean, and the detail is found by walking every
 * fragment, nested children included. The test passes when the error text reads the no-network
 * string, the loading view is still visible and the fills list is hidden.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterFragment
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.velrivex.poloniex.domain.model.CTOrderBean
import exchange.ExchangeServer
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
 * A copy-trade order's detail whose fills can't be fetched (the network is gone) shows the
 * no-network state in place of its fills list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CopyTradeOrderDetailTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Depth first through child fragment managers, so fragments nested inside pages are found as
     * well.
     */
    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    @Test
    fun anOrderWhoseFillsCantBeFetchedShowsTheNoNetworkState() {
        // The server field is nullable because this test closes it; !! holds here because start
        // has already run.
        signedIn(server!!, "copy.orders@example.org", "Right#Pass123")
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.URI_STRATEGY_COPY_TRADING, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val screens = { main.supportFragmentManager.fragments.flatMap { it.all() } }
        waitFor("the copy trading page") { screens().filterIsInstance<FuturesCTFollowerCenterFragment>().firstOrNull() }

        // the network drops, then a row of the order history opens its order
        server!!.close().also { server = null }
        // The bean carries only the fields set here; the detail must load its fills itself.
        FollowerResultHandler(0)(CTOrderBean(id = "6001", side = "buy", type = "limit", createdAt = 1_700_000_000_000L))
        val detail = waitFor("the order detail") { screens().filterIsInstance<CTOrderDetailFragment>().firstOrNull() }

        val noNetwork = detail.getString(R.string.nowifi)
        waitFor("the no-network state", shown = { detail.binding.tvError.text }) {
            // The no-network text and a visible loading view must both hold at the same time.
            detail.binding.takeIf { it.tvError.text.toString() == noNetwork && it.loadingView.visibility == View.VISIBLE }
        }
        // The fills list stays hidden behind the error state.
        assertEquals(View.GONE, detail.binding.recyclerView.visibility)
    }

    companion object {
        private var server: ExchangeServer? = null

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
