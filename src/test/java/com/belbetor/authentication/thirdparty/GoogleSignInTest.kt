/*
 * Runs the sign-in activity against a local test server on a phone set up to have Play services,
 * and plays the person's part at Google's account chooser. signInWithGoogle waits for the sign-in
 * services to load and sets the account the chooser will return. It then clicks the Google button,
 * builds the chooser from the intent the screen started, and passes the chooser's result back.
 * Each test then goes through skipPasskeyOffer, checks the activity's result code, and waits for a
 * server session of the expected account whose token is inside the stored cookie.
 */
package com.belbetor.authentication.thirdparty

import android.app.Activity
import android.os.Looper
import android.view.View
import com.belbetor.authentication.AuthenticationActivity
import androidx.startup.InitializationProvider
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.authentication.R
import com.belbetor.passkey.create.PasskeyEnableFragment
import com.belbetor.passkey.databinding.FragmentPasskeyEnableBinding
import com.belbetor.passkey.PasskeyPhone
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.openAuthentication
import com.obvator.poloniex.Screens.screen
import com.obvator.poloniex.Screens.waitFor
import exchange.ExchangeServer
import exchange.ThirdParties
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import phone.GoogleAccounts

/**
 * On a phone with Play services: the sign-in screen's Google button signs in the account that
 * the picked Google account is linked to; a Google account linked to none is linked on the bind
 * screen by the account's e-mail and password, which signs that account in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class GoogleSignInTest {

    /**
     * Besides starting androidx.startup's provider, each test marks the phone as having Play
     * services, under which the app offers a passkey after sign-in.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        PasskeyPhone.withPlayServices()
    }

    /** Taps the Google button of the sign-in screen; the person picks [google] on the phone's chooser. */
    private fun signInWithGoogle(google: String): AuthenticationActivity {
        val activity = openAuthentication(isLogin = true)
        val login = activity.screen as LoginFragment
        waitFor("the sign-in services") { login.viewModel.thirdParties.takeIf { it.isNotEmpty() } }
        GoogleAccounts.choose(google)
        (login.binding as FragmentLoginBinding).googleButton.performClick()
        // nextStartedActivityForResult is null until the screen has started the chooser, so it is
        // polled.
        val asked = waitFor("the Google chooser") { shadowOf(activity).nextStartedActivityForResult }
        // Only create() is run on the chooser; its result code and data are then handed to the
        // sign-in activity by hand, as Robolectric does not pass results between activities.
        val chooser = Robolectric.buildActivity(SignInHubActivity::class.java, asked.intent).create().get()
        shadowOf(activity).receiveResult(asked.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        return activity
    }

    /** Signed in on a phone with Play services, the app offers a passkey; the person skips it. */
    private fun skipPasskeyOffer(activity: AuthenticationActivity) {
        // Either the activity already finishes or it has moved to the passkey offer; shown gives
        // the current destination's label for the wait's message.
        waitFor("the signed-in state", shown = { activity.navController.currentDestination?.label }) {
            activity.takeIf { it.isFinishing || it.navController.currentDestination?.id == R.id.passkeyEnableFragment }
        }
        ((activity.screen as? PasskeyEnableFragment)?.binding as? FragmentPasskeyEnableBinding)?.tvSkip?.performClick()
        // Skipping the offer, or having none, must end with the activity finishing.
        waitFor("the sign-in screen to close") { activity.takeIf { it.isFinishing } }
    }

    /**
     * Null when no cookie is stored yet; the checks compare with == true, so null counts as no
     * match.
     */
    private fun cookie() = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)

    @Test
    fun aLinkedGoogleAccountSignsIn() {
        // The account and the link from the Google account's subject to it exist on the server
        // before the screen opens.
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        ThirdParties.link(server.state, account, GoogleAccounts.subject(GMAIL), GMAIL)
        val activity = signInWithGoogle(GMAIL)
        skipPasskeyOffer(activity as AuthenticationActivity)
        assertEquals(151, shadowOf(activity).resultCode)
        // A session is the Google sign-in's when its token appears inside the stored cookie
        // string; firstOrNull stays null until one does.
        waitFor("the Google sign-in's session") {
            server.state.sessionsOf(account).firstOrNull { cookie()?.contains(it.token) == true }
        }
    }

    @Test
    fun anUnknownGoogleAccountIsLinkedOnTheBindScreen() {
        // Only the app account exists and NEW_GMAIL is linked to nothing, so the Google sign-in
        // leads to the link-or-sign-up sheet.
        val account = server.state.open(OTHER, null, null, PASSWORD)
        val activity = signInWithGoogle(NEW_GMAIL)
        // The sheet is found as the latest dialog Robolectric saw, taken only while it is showing.
        val offer = waitFor("the link-or-sign-up sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        offer.findViewById<View>(com.belbetor.authentication.R.id.bindButton).performClick()
        val bind = waitFor("the bind screen") { (activity as AuthenticationActivity).screen as? ThirdBindFragment }
        bind.binding.userInfoContainer.authInput.viewInput.setText(OTHER)
        bind.binding.passwordInput.viewInput.setText(PASSWORD)
        // Drains the main looper so the form has taken both entries before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        bind.binding.loginButton.performClick()
        skipPasskeyOffer(activity as AuthenticationActivity)
        assertEquals(151, shadowOf(activity).resultCode)
        waitFor("the bound account's session") {
            server.state.sessionsOf(account).firstOrNull { cookie()?.contains(it.token) == true }
        }
    }

    /**
     * Each test uses its own e-mail addresses, so the two tests never touch the same account on
     * the shared server.
     */
    companion object {
        private const val OTHER = "google.binder@example.org"
        private const val NEW_GMAIL = "google.binder@gmail.com"
        private const val EMAIL = "google.user@example.org"
        private const val GMAIL = "google.user@gmail.com"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set in start before any test runs and stopped after the last one.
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
