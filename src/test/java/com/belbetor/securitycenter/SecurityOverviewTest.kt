/*
 * Checks the security centre's overview as it is opened from the Me menu, with a local server
 * shared by the class. One test signs in an account that verifies by e-mail alone, then checks
 * which rows are visible, which items are bound and the low security level the page reports. The
 * other test clicks the Google row and expects navigation to the authenticator intro. Items load
 * from the server on other threads, so the bound state is awaited while visibility is checked at
 * once.
 */
package com.belbetor.securitycenter

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SecurityItemView
import com.obvator.poloniex.LocalServer
import exchange.ExchangeServer
import org.junit.AfterClass
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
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
 * The Me menu's security row opens the security centre on its overview, which shows the signed-in
 * account's security items and level from the server; a row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SecurityOverviewTest {

    /**
     * Starts androidx.startup's provider, as the other security-centre tests do, so the
     * Application's lifecycle observers run under Robolectric.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the centre with the plain intent and no extra arguments, then idles so the nav
     * graph's start page is shown.
     */
    private fun openAsTheMeMenuDoes(): SecurityCenterActivity {
        val intent = SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SecurityCenterActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The overview's binding is taken from the nav host's current fragment; this throws
     * ClassCastException when another page is on top.
     */
    private val SecurityCenterActivity.overview
        get() = ((supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding

    @Test
    fun meMenuOpensTheOverviewWithTheAccountsItems() {
        server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        val activity = openAsTheMeMenuDoes()

        // With no extra arguments, the start destination is the overview page.
        assertEquals(R.id.securityFragment, activity.navController.currentDestination?.id)
        val overview = activity.overview
        listOf(overview.securityItemPasskey, overview.securityItemGoogle, overview.securityItemPhone,
            overview.securityItemEmail, overview.changePassword, overview.layoutAccountActivity)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }
        // Outside the OTC entry the nickname row stays hidden.
        assertEquals(View.GONE, overview.layoutNickname.visibility)
        // The account verifies by e-mail alone: no authenticator and no passkey make the level low.
        waitFor("the account's items") { overview.securityItemEmail.takeIf { it.type == SecurityItemView.Type.BINDED } }
        // Read only after the e-mail row has turned bound, so the Google row shows the loaded
        // state and not the initial one.
        assertEquals(SecurityItemView.Type.UNBINDED, overview.securityItemGoogle.type)
        // Compared with the app's own string resource, so the check does not depend on the wording
        // in any locale.
        assertEquals(activity.getString(R.string.security_level_low), overview.tvSecurityLevel.text.toString())
    }

    @Test
    fun googleRowOpensTheIntroWhileNoAuthenticatorIsBound() {
        // No account is opened or signed in here; the row's click alone decides the destination.
        val activity = openAsTheMeMenuDoes()

        activity.overview.securityItemGoogle.performClick()
        idle()

        assertEquals(R.id.gaIntroFragment, activity.navController.currentDestination?.id)
    }

    /**
     * Shares one server across the class; `start` sets it before any test runs and `stop` shuts it
     * down after the last.
     */
    companion object {
        private const val EMAIL = "careful.user@example.org"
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
