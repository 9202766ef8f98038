package com.obvator.poloniex.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.home.HomeAdapter
import com.velrivex.design.view.AnimBottomNavigationView
import com.velrivex.poloniex.domain.server.ServerLocal
import exchange.ExchangeServer
import exchange.State
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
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
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): a person signs in with the server's account, then starts the program from
 * the launcher; the main screen and each of its five tabs, opened by tapping its menu item, are
 * written as a PNG of the window and the texts on it (target/start, or -Dstart.out). It runs
 * against the server that app.server.url names when one listens there (the start script starts
 * it), else against one started in-process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Lets the server's answers reach the screen and its animations end (the clock moves on with them). */
    private fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View, into: MutableList<String>) {
        // Only what shows on the window: the pager's other pages and empty views are left out.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    /** Scrolls the home page's list to its market section, as a person scrolls down to it. */
    private fun scrollHomeToMarkets(view: View): Boolean = when {
        view is RecyclerView && view.adapter is HomeAdapter -> {
            val items = (view.adapter as HomeAdapter).items
            view.scrollToPosition(items.indexOfFirst { it is HomeAdapter.Market }.coerceAtLeast(0))
            true
        }
        view is ViewGroup -> (0 until view.childCount).any { scrollHomeToMarkets(view.getChildAt(it)) }
        else -> false
    }

    /** Writes NAME.png (the window) and NAME.txt (its texts); returns the texts. */
    private fun record(activity: MainActivity, name: String): List<String> {
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>().also { texts(window, it) }
        File(out, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("== $name: ${texts.joinToString(" | ")}")
        return texts
    }

    @Test
    fun launcherOpensTheMainScreenWithItsFiveTabs() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity)
            .setup().get()
        val root = main.router.backstack.first().controller as BottomNavigationController
        val navigation = root.view!!.findViewById<AnimBottomNavigationView>(R.id.navigation)
        waitFor("the tabs") { navigation.menu.size().takeIf { it == 5 } }
        settle()
        record(main, "0-main")

        val tabs = listOf(R.id.navigation_home to "1-home", R.id.navigation_markets to "2-markets",
            R.id.navigation_trade to "3-trade", R.id.navigation_futures to "4-futures", R.id.navigation_wallet to "5-wallet")
        // A text of each page's own that shows once its tab is tapped (the trade page: its order form's button).
        val shown = mapOf("1-home" to "Search", "2-markets" to "Market favorite", "3-trade" to "Buy currency BTC", "4-futures" to "Open long",
            "5-wallet" to "Wallet spot overview")
        for ((id, name) in tabs) {
            main.findViewById<View>(id).performClick()
            settle()
            if (name == "1-home" && scrollHomeToMarkets(main.window.decorView)) settle()
            assertEquals(id, navigation.selectedItemId)
            val texts = record(main, name)
            assertTrue(texts.containsAll(listOf("Home", "Markets", "Trade", "Futures", "Wallet")))
            shown[name]?.let { assertTrue("$name shows $it", it in texts) }
            // the home page's market list: the server's USDT pairs, ETH/USDT at its price
            if (name == "1-home") assertTrue("$name shows ETH/USDT at 3200", "/USDT" in texts &&
                texts.any { it.replace(",", "").toBigDecimalOrNull()?.compareTo(BigDecimal("3200")) == 0 })
        }
    }

    companion object {
        private var server: ExchangeServer? = null

        /** Whether a server listens where app.server.url points. */
        private fun listening(url: String?) = url != null && runCatching {
            val uri = URI(url)
            Socket().use { it.connect(InetSocketAddress(uri.host, uri.port), 500) }
        }.isSuccess

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            if (!listening(System.getProperty(ServerLocal.PROPERTY))) server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            server?.let { LocalServer.stop(it) }
        }
    }
}
