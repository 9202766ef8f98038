/*
 * Tests the account-activity page's two tabs against a local server started once for the class.
 * `openAccountActivity` opens the centre and clicks the overview's account-activity row. It
 * returns both the activity and the nav host, so each test can dig into the tabbed fragment's
 * children. The sessions test adds a second session directly on the server and signs it out
 * through the page and mailed verification. It then checks both the list and the server. The
 * history test signs in twice and reads the second tab's first row.
 */
package com.belbetor.securitycenter

import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.accountactivity.AccountActivityFragment
import com.belbetor.securitycenter.accountactivity.LoginManageAdapter
import com.belbetor.securitycenter.accountactivity.LoginManageFragment
import com.belbetor.securitycenter.accountactivity.LoginRecordAdapter
import com.belbetor.securitycenter.accountactivity.LoginRecordFragment
import com.belbetor.securitycenter.databinding.FragmentAccountActivityBinding
import com.belbetor.securitycenter.databinding.FragmentAccountActivityListBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account-activity page lists the account's sessions; signing another device out is
 * verified by the mailed code, ends that session on the server and leaves this device's row. Its
 * second tab lists the account's sign-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SessionsTest {

    /**
     * Starts androidx.startup's provider so the Application's process-lifecycle observers run,
     * which Robolectric would otherwise skip.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the overview's click and idles, so the account-activity page is the host's current
     * fragment when the caller looks for it.
     */
    private fun openAccountActivity(): Pair<SecurityCenterActivity, NavHostFragment> {
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val host = centre.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        ((host.childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding)
            .layoutAccountActivity.performClick()
        idle()
        return centre to host
    }

    @Test
    fun signingAnotherDeviceOutEndsItsSession() {
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        // Creates a second session for the same account on the server alone, with no screen
        // involved; its token is later used to pick its row.
        val other = server.state.signIn(account)
        val (centre, host) = openAccountActivity()

        // The tabs are child fragments of the account-activity page and attach asynchronously, so
        // the sessions fragment is polled for.
        val page = waitFor("the sessions tab") {
            (host.childFragmentManager.primaryNavigationFragment as AccountActivityFragment)
                .childFragmentManager.fragments.filterIsInstance<LoginManageFragment>().firstOrNull()
        }
        val list = (page.binding as FragmentAccountActivityListBinding).list
        // Two sessions are expected: the one from the sign-in screen and the one added on the
        // server.
        waitFor("both sessions") { page.adapter.sessions.takeIf { it.size == 2 } }
        // Idling lets the list lay out its rows, since `findViewHolderForAdapterPosition` finds
        // only rows that are attached.
        idle()
        // The other device's row is found by matching its session hash to the server token;
        // `indexOfFirst` gives -1 if nothing matches.
        val row = page.adapter.sessions.indexOfFirst { it.sessionHash == other.token }
        (list.findViewHolderForAdapterPosition(row) as LoginManageAdapter.SessionHolder).binding.btnSignOut.performClick()
        // The sign-out button starts verification, and the session ends only after the mailed code
        // is passed.
        verifyByMailedCode(centre, server, EMAIL)

        waitFor("this device's row alone") { page.adapter.sessions.takeIf { it.size == 1 } }
        // The remaining row is the one flagged as the current device.
        assertEquals(true, page.adapter.sessions.single().currentDevice)
        // The ended session is checked on the server, not just removed from the list.
        assertNull(server.state.session(other.token))
    }

    @Test
    fun theHistoryTabListsEachSignIn() {
        server.state.open(HISTORY_EMAIL, null, null, PASSWORD)
        signIn(HISTORY_EMAIL, PASSWORD)
        // Signing in twice with a fresh address gives exactly two sign-in records, which the wait
        // below counts.
        signIn(HISTORY_EMAIL, PASSWORD)
        val (_, host) = openAccountActivity()
        val activity = host.childFragmentManager.primaryNavigationFragment as AccountActivityFragment
        (activity.binding as FragmentAccountActivityBinding).tabLayout.getTabAt(1)!!.select()
        idle()

        val page = waitFor("the history tab") {
            activity.childFragmentManager.fragments.filterIsInstance<LoginRecordFragment>().firstOrNull()
        }
        val list = (page.binding as FragmentAccountActivityListBinding).list
        waitFor("both sign-ins") { list.adapter?.itemCount?.takeIf { it == 2 } }
        idle()
        // Only the first row is read; the two sign-ins from the same test device should give the
        // same source and IP.
        val row = (list.findViewHolderForAdapterPosition(0) as LoginRecordAdapter.RecordHolder).binding
        assertEquals("Source: Android", row.tvSource.text.toString())
        assertEquals("IP: 127.0.0.1", row.tvIp.text.toString())
    }

    /**
     * Each test uses its own address, so the history count of two is not raised by the sessions
     * test's sign-ins on the shared server.
     */
    companion object {
        private const val EMAIL = "two.devices@example.org"
        private const val HISTORY_EMAIL = "signs.in.often@example.org"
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
