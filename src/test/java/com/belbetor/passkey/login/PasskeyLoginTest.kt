/*
 * Runs sign-in through AuthenticationActivity against a local exchange server shared by the class,
 * with Play services installed before every test. enterAccount is the common first step: it types
 * the e-mail and presses the button, and the server's answer then decides between the password
 * step and the passkey page. A successful sign-in is read as the activity finishing with result
 * code 151 and, for a passkey, as a new session token in the stored cookie. A failed one is read
 * from the toast texts found among the views added to the window manager.
 */
package com.belbetor.passkey.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.passkey.PasskeyPhone
import com.belbetor.passkey.create.PasskeyEnableFragment
import com.belbetor.passkey.dialog.PasskeyTypeDialog
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.openAuthentication
import com.obvator.poloniex.Screens.screen
import com.obvator.poloniex.Screens.waitFor
import exchange.ExchangeServer
import exchange.Passkeys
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

/**
 * On a phone with Play services: a passkey made when the app offers it after a password
 * sign-in signs the account in the next time, from the sign-in screen's passkey step. A passkey
 * that the server knows and the phone doesn't hold fails the sign-in on the passkey page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PasskeyLoginTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Installed for every test, so both the offer after a password sign-in and the passkey
        // page can appear.
        PasskeyPhone.withPlayServices()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the sign-in screen and gives the account; the next step asks the server how it signs in. */
    private fun enterAccount(email: String): Pair<AuthenticationActivity, FragmentLoginBinding> {
        val activity = openAuthentication(isLogin = true)
        val form = (activity.screen as LoginFragment).binding as FragmentLoginBinding
        // The looper is idled after the text goes in, so the form holds the e-mail when the button
        // is pressed.
        form.userInfoContainer.authInput.viewInput.setText(email)
        idle()
        form.loginButton.performClick()
        return activity to form
    }

    /**
     * Reads the cookie stored under current_cookie; getString gives null when none is stored.
     */
    private fun cookie() = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)

    @Test
    fun aPasskeyMadeAfterSignInSignsInTheNextTime() {
        val account = server.state.open(MAKER, null, null, PASSWORD)
        val (first, form) = enterAccount(MAKER)
        // For an account without a passkey, the server's answer opens the password group on the
        // same form.
        waitFor("the password step") { form.passwordGroup.takeIf { it.visibility == View.VISIBLE } }
        form.passwordInput.viewInput.setText(PASSWORD)
        idle()
        form.loginButton.performClick()
        // After the password sign-in the app shows the passkey offer instead of finishing.
        val offer = waitFor("the passkey offer") { first.screen as? PasskeyEnableFragment }
        offer.binding.btnEnable.performClick()
        // Enabling the passkey needs verification by the mailed code before the type sheet shows.
        verifyByMailedCode(first, server, MAKER)
        waitFor("the passkey type sheet") { ShadowDialog.getLatestDialog() as? PasskeyTypeDialog }
            .findViewById<View>(com.belbetor.passkey.R.id.clPlatform).performClick()
        // Making the passkey completes the sign-in, so the activity finishes with result code 151.
        waitFor("the signed-in state") { first.takeIf { it.isFinishing } }
        assertEquals(151, shadowOf(first).resultCode)
        // Kept so the passkey's session can be told apart below: its token must not appear in this
        // cookie.
        val passwordSession = cookie()

        // A new sign-in screen for the same e-mail; with a passkey now bound, the server's answer
        // leads to the passkey page and the phone signs in with no password typed.
        val (again, _) = enterAccount(MAKER)
        waitFor("the passkey page") { again.screen as? PasskeyLoginFragment }
        waitFor("the signed-in state") { again.takeIf { it.isFinishing } }
        assertEquals(151, shadowOf(again).resultCode)
        // the app holds the session that the passkey opened
        waitFor("the passkey's session") {
            // Finds a session of the account whose token is in the current cookie but not in the
            // password session's cookie; the !! relies on the first sign-in having stored one.
            server.state.sessionsOf(account).firstOrNull { cookie()?.contains(it.token) == true && it.token !in passwordSession!! }
        }
    }

    @Test
    fun aPasskeyThePhoneDoesNotHoldFailsTheSignIn() {
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        // A passkey the server knows but this phone never made, so the phone's passkey sheet
        // cannot answer the challenge.
        Passkeys.bind(server.state, account, "passkey-of-another-phone", "Pixel 8")
        val (activity, _) = enterAccount(EMAIL)

        val page = waitFor("the passkey page") { activity.screen as? PasskeyLoginFragment }
        // The challenge reaches the view model's state from the server later; it names the login
        // and allows only the bound credential.
        val challenge = waitFor("the challenge") { page.viewModel.state.value.passkeyChallenge }
        assertEquals(EMAIL, challenge.loginName)
        assertEquals(listOf("passkey-of-another-phone"), challenge.allowCredentials?.map { it.id })
        // The page shows the e-mail in masked form, as the expected string gives for EMAIL.
        assertEquals("pass****user@exa*****org", page.binding.tvMail.text.toString())
        // Read from the passkey module's resources, so the check follows the app's own text.
        val failed = page.getString(com.belbetor.passkey.R.string.passkey_login_fail)
        waitFor("the failure") { toasts().takeIf { failed in it } }
        // After the failure the sign-in screen stays on the passkey page.
        assertEquals(activity.screen, page)
    }

    /** The texts of the toasts shown (the app's toast adds its view to the window manager). */
    private fun toasts(): List<String> {
        // WindowManagerGlobal is reached by reflection: getInstance() gives the singleton, and its
        // private mViews list holds the views added to the window manager.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Views without the design module's toast_text field are dropped, so only toast texts
        // remain.
        return views.mapNotNull { (it as? View)?.findViewById<TextView>(com.velrivex.design.R.id.toast_text)?.text?.toString() }
    }

    companion object {
        private const val EMAIL = "passkey.user@example.org"
        private const val MAKER = "passkey.maker@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set in start() and shared by both tests, which is why each opens a different account.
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
