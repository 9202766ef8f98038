/*
 * Changes the password through the security centre against a local exchange server that the
 * companion starts once for the class. The shown extension reads the nav host's primary navigation
 * fragment, so each step casts the current screen to the page it expects and fails at once if
 * navigation went elsewhere. The form is filled, the looper idled and continue pressed;
 * verifyByMailedCode then passes the verification the change started. The test waits on the nav
 * controller for the result destination before checking the password held in the server state.
 */
package com.belbetor.securitycenter

import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.changepassword.ChangePasswordFragment
import com.belbetor.securitycenter.databinding.FragmentChangePasswordBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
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
 * The security centre's change-password row takes the old and the new password, the change
 * is verified by the mailed code, and the result page shows once the server holds the new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ChangePasswordTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * A getter, so each read gives the screen shown at that moment rather than one captured
     * earlier.
     */
    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun verifiedChangeShowsTheResultAndTheServerHoldsTheNewPassword() {
        server.state.open(EMAIL, null, null, OLD)
        signIn(EMAIL, OLD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        ((centre.shown as SecurityFragment).binding as FragmentSecurityBinding).changePassword.performClick()
        idle()

        val form = (centre.shown as ChangePasswordFragment).binding as FragmentChangePasswordBinding
        form.oldPasswordInput.passwordInput.viewInput.setText(OLD)
        form.newPasswordInput.passwordInput.viewInput.setText(NEW)
        form.confirmPasswordInput.passwordInput.viewInput.setText(NEW)
        // All three fields are set before one idle, so the form holds them all when continue is
        // pressed.
        idle()
        form.continueButton.performClick()
        verifyByMailedCode(centre, server, EMAIL)

        // Waits on the nav controller's destination id, which reaches changePasswordResult only
        // after the verification's result returns.
        waitFor("the result page") {
            centre.navController.currentDestination?.id?.takeIf { it == R.id.changePasswordResult }
        }
        // Checked after the result page shows, so the server has stored the change by then.
        assertEquals(NEW, server.state.account(EMAIL).password)
    }

    companion object {
        private const val EMAIL = "changing.user@example.org"
        private const val OLD = "Old#Pass1234"
        private const val NEW = "New#Pass5678"
        /**
         * Set in start() and shared by the class's tests.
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
