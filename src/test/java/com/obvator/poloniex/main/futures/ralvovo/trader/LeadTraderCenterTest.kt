/*
 * Signs in as the lead trader the server creates at its start and walks from the copy-trading
 * center into the trader center, with Robolectric running the real screens against a local server.
 * The center loads the account's own trader data, and its nickname is awaited before the assets
 * button is used. The trader center fragment is then found on the activity's fragment manager, and
 * its header text is asserted exactly.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterFragment
import exchange.ExchangeServer
import exchange.State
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
 * A lead trader opens the copy-trading center, which reads their own trader account (identity
 * 2), and from it their trader center, whose header shows their nickname and followers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class LeadTraderCenterTest {

    /**
     * Creates the App Startup provider before each test so its initializers run before any
     * activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the main looper's queued tasks so clicks and posted work take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun leadTraderSeesTheirTraderCenter() {
        // The lead trader the server opens at its start.
        signIn("lead@example.org", State.DEMO_PASSWORD)
        val account = server!!.state.account("lead@example.org")
        // The wait only ends when the stored cookie holds a token of this account's server
        // sessions.
        waitFor("the session") {
            PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
                ?.takeIf { cookie -> server!!.state.sessionsOf(account).any { cookie.contains(it.token) } }
        }

        val app = RuntimeEnvironment.getApplication()
        // The link activity starts a second MainActivity that Robolectric only records, so the
        // test builds that activity from the recorded intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/ralvovo")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        // single() fails if the center fragment is missing or present more than once.
        val center = main.supportFragmentManager.fragments.filterIsInstance<FuturesCTFollowerCenterFragment>().single()
        waitFor("the lead's own account in the center") {
            center.binding.tvNickname.takeIf { it.text.toString() == "Lead trader" }
        }
        // Clicked only after the nickname shows, so the trader data has loaded.
        center.binding.btnMyAssets.performClick()

        val traderCenter = waitFor("the trader center with the lead's account") {
            // Takes the newest trader center that has a view and has bound the lead's data.
            main.supportFragmentManager.fragments.filterIsInstance<TraderCenterFragment>().lastOrNull()
                ?.takeIf { it.view != null && it.binding.p.text.toString() == "Lead trader" }
        }
        assertEquals("0/100", traderCenter.binding.m.text.toString())
        assertEquals(View.VISIBLE, traderCenter.binding.o.visibility)
    }

    companion object {
        private var server: ExchangeServer? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installs the device key store before the server starts.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
