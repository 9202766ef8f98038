package com.belbetor.securitycenter

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.databinding.FragmentEmailBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.email.EmailFragment
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SecurityItemView
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J14: the overview's bound e-mail opens the e-mail page; switching it off is confirmed, verified by
 * the mailed code and takes the e-mail off the account, and the overview shows it unbound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class EmailBindingTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun verifiedUnbindingTakesTheEmailOffTheAccount() {
        server.state.open(EMAIL, null, "+1", PASSWORD).phone = PHONE
        signIn(EMAIL, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        waitFor("the bound e-mail") { overview.securityItemEmail.takeIf { it.type == SecurityItemView.Type.BINDED } }
            .performClick()
        idle()

        val page = (centre.shown as EmailFragment).binding as FragmentEmailBinding
        page.emailSwitch.switchItem.isChecked = false
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrivex.design.R.id.positive_button).performClick()
        verifyByMailedCode(centre, server, EMAIL)

        waitFor("the overview") { centre.navController.currentDestination?.id?.takeIf { it == R.id.securityFragment } }
        assertNull(server.state.account(PHONE)!!.email)
        val shown = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        waitFor("the unbound e-mail") { shown.securityItemEmail.takeIf { it.type != SecurityItemView.Type.BINDED } }
    }

    companion object {
        private const val EMAIL = "mail.owner@example.org"
        private const val PHONE = "2025550148"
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
