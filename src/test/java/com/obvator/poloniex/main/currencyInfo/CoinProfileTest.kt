/*
 * Signs in as the demo account before each test, then opens a spot pair's detail by link and
 * selects its information tab. The test waits for the coin's name and symbol to show. tabs walks
 * the view tree to collect every TabLayout tab, and the tab is matched by its localized label
 * rather than by position. The local server runs once for the whole class.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainScreens.openLink
import exchange.ExchangeServer
import exchange.State
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The pair detail's information page shows the coin's profile as the server keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CoinProfileTest {

    @Before
    fun signInFirst() {
        // The startup initializers run first, then the demo sign-in, which counts as done once the
        // session cookie is stored.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
    }

    /**
     * A TabLayout returns only its own tabs and is not searched further; other groups are searched
     * through all their children.
     */
    private fun tabs(view: View): List<TabLayout.Tab> = when (view) {
        is TabLayout -> (0 until view.tabCount).mapNotNull { view.getTabAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun infoPageShowsTheCoinsProfile() {
        val main = openLink("polo://markets/spot/detail?symbol=ETH_USDT")
        // a person taps the detail's information tab
        val info = RuntimeEnvironment.getApplication().getString(R.string.market_detail_tab_info)
        // The tab is matched by the resource string, so the match follows the app's own label.
        waitFor("the information tab", shown = { main.texts }) {
            tabs(main.window.decorView).firstOrNull { it.text?.toString() == info }
        }.select()
        waitFor("ETH's profile", shown = { main.texts }) {
            // Both the name and the symbol must be among the screen's texts at the same time.
            main.texts.takeIf { "Ethereum" in it && "ETH" in it }
        }
    }

    companion object {
        /**
         * The test body never uses this field; it is held so the server can be stopped after the
         * class.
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
