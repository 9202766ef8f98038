/*
 * Checks that the withdrawal settings screen turns "whitelisted addresses only" on through the
 * e-mail code check, and that the setting is still on when the screen is opened afresh.
 * openSettings builds a new host activity each time it is called, so its second call checks a new
 * fragment instance. The companion object shares one local server across the class, and signedIn
 * must run before the screen opens.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.ConductorControllerActivity.NavigationTo
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A signed-in user opens the withdrawal address settings (as the security centre does), turns
 * "whitelisted addresses only" on and passes the e-mail code check; the switch shows it on, and
 * so does the page opened again, as the server keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class WithdrawalSettingsTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Each call builds and sets up a new activity, then waits until that activity's container
     * holds the settings fragment.
     */
    private fun openSettings(): Pair<ConductorControllerActivity, WithdrawalSettingsFragment> {
        val intent = ConductorControllerActivity.newIntent(RuntimeEnvironment.getApplication(), NavigationTo.WITHDRAWAL_SETTINGS)
        val host = Robolectric.buildActivity(ConductorControllerActivity::class.java, intent).setup().get()
        val settings = waitFor("the address settings") {
            host.supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? WithdrawalSettingsFragment
        }
        return host to settings
    }

    @Test
    fun whitelistOnlyTurnsOnAfterTheCodeCheck() {
        signedIn(server, EMAIL, PASSWORD)

        val (host, settings) = openSettings()
        val switch = settings.binding.withlistSwitch
        // The account is new, so the switch starts off.
        assertFalse(switch.isChecked)
        // Tapping the container, not the switch, starts the verification that passVerification
        // then completes with the code sent to EMAIL.
        settings.binding.whitelistSwitchContainer.performClick()
        passVerification(host, server, EMAIL)
        waitFor("the switch on") { switch.takeIf { it.isChecked } }

        // A new fragment instance, so its switch state comes from a fresh load.
        val (_, again) = openSettings()
        waitFor("the kept setting") { again.binding.withlistSwitch.takeIf { it.isChecked } }
    }

    companion object {
        private const val EMAIL = "whitelister@example.org"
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
