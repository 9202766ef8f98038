/*
 * Walks the security centre's linked-accounts page against a local exchange server that the
 * companion starts once for the class, with Play services installed before the centre is built.
 * googleRow() looks up the holder at adapter position 0 on every call, and its e-mail text is the
 * only state checked: the not_linked string before linking and after unlinking, the chosen address
 * in between. The Google chooser is played by hand: the activity the centre started for a result
 * is built from its intent and its result handed back, after which the mailed code verifies the
 * link.
 */
package com.belbetor.securitycenter

import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.passkey.PasskeyPhone
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.accountlinking.AccountLinkingAdapter
import com.belbetor.securitycenter.accountlinking.AccountLinkingFragment
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phone.GoogleAccounts

/**
 * The security centre's linked accounts page links the Google account the person picks on
 * the phone, once the link is verified by the mailed code, and unlinks it; the Google row shows
 * each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AccountLinkingTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun aGoogleAccountIsLinkedAndUnlinked() {
        server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        // Installed before the centre is built, so the link button can start Google sign-in.
        PasskeyPhone.withPlayServices()
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val host = centre.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        ((host.childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding)
            .accountLinking.performClick()
        val page = waitFor("the linked accounts page") { host.childFragmentManager.primaryNavigationFragment as? AccountLinkingFragment }
        // Looked up on every call, since the row at position 0 can be rebound as the link state
        // changes; the Google row is the first in the list.
        fun googleRow() = waitFor("the Google row") {
            page.binding.recyclerView.findViewHolderForAdapterPosition(0) as? AccountLinkingAdapter.ListHolder
        }.binding
        waitFor("the unlinked Google row") { googleRow().takeIf { it.email.text.toString() == page.getString(R.string.not_linked) } }

        // Chosen before the click, so the chooser built below hands back this account.
        GoogleAccounts.choose(GMAIL)
        googleRow().btnLink.performClick()
        // The link button starts Google sign-in for a result; Robolectric records the request
        // instead of launching it.
        val asked = waitFor("the Google chooser") { shadowOf(centre).nextStartedActivityForResult }
        // Only create() is run on the chooser; its result code and intent are then passed to the
        // centre as the answer to that request.
        val chooser = Robolectric.buildActivity(SignInHubActivity::class.java, asked.intent).create().get()
        shadowOf(centre).receiveResult(asked.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // The link is then verified by the code mailed to the account's own e-mail.
        verifyByMailedCode(centre, server, EMAIL)
        waitFor("the linked Google account") { googleRow().takeIf { it.email.text.toString() == GMAIL } }

        // Once an account is linked, the same button unlinks it, and the row returns to
        // not_linked.
        googleRow().btnLink.performClick()
        waitFor("the unlinked Google row") { googleRow().takeIf { it.email.text.toString() == page.getString(R.string.not_linked) } }
    }

    companion object {
        private const val EMAIL = "linker@example.org"
        private const val GMAIL = "linker@gmail.com"
        private const val PASSWORD = "Right#Pass123"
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
