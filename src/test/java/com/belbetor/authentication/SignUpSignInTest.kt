package com.belbetor.authentication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.belbetor.authentication.databinding.FragmentSignUpBinding
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.authentication.register.SignUpFragment
import com.belbetor.authentication.register.SignUpViewModel
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.openAuthentication
import com.obvator.poloniex.Screens.screen
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.session.SessionManager
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Sign-up then sign-in, against the server stand-in started in-process: a new user signs up on the sign-up
 * screen (the code mailed to the address comes back through the verification screen), then signs
 * in on the sign-in screen; the session the server issued is the app's session and its customer
 * arrives, until the server ends it and the app signs out. A wrong password is refused with the
 * code the app handles and opens no session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SignUpSignInTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The sign-up screen's banner animation restarts itself while the screen is resumed: frames
        // run only as the clock moves, which these waits never move.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Signs up on the sign-up screen, typing the code the server mailed into the verification
     * screen; returns the screen's view model once the screen closes on success.
     */
    private fun signUp(email: String, password: String): SignUpViewModel {
        val activity = openAuthentication(isLogin = false)
        val screen = activity.screen as SignUpFragment
        val form = screen.binding as FragmentSignUpBinding
        form.userInfoContainer.authInput.viewInput.setText(email)
        form.passwordWidget.passwordInput.viewInput.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        form.signUpButton.performClick()

        val verifyIntent = waitFor("the verification screen") {
            shadowOf(activity).peekNextStartedActivityForResult()?.intent
                ?.takeIf { it.component?.className == SecurityVerifyActivity::class.java.name }
        }
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, verifyIntent).setup().get()
        val verifyScreen = waitFor("the code form") {
            verify.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<SecurityVerifyFragment>().firstOrNull()
        }
        val codeForm = verifyScreen.binding as FragmentSecurityVerifyBinding
        codeForm.emailLayout.getBtnAction().performClick()
        val code = waitFor("the mailed code") { server.sentCode(email) }
        codeForm.emailLayout.viewInput.setText(code)
        shadowOf(Looper.getMainLooper()).idle()
        codeForm.verifyButton.performClick()
        val result: Intent = waitFor("the verification result") { shadowOf(verify).resultIntent }
        shadowOf(activity).receiveResult(verifyIntent, Activity.RESULT_OK, result)
        waitFor("the signed-up screen to close") { activity.takeIf { it.isFinishing } }
        return screen.viewModel
    }

    /** The app's session token: the cookie its sign-in or sign-up kept. */
    private fun SessionManager.sessionToken() =
        getSession().token.takeIf { it.startsWith("SESSID=") }?.substringAfter("SESSID=")

    @Test
    fun signUpThenSignInOpensTheSessionTheServerIssuedUntilItExpires() {
        val app = signUp(EMAIL, PASSWORD)
        val signedUp = waitFor("the sign-up session") { app.sessionManager.sessionToken() }
        assertEquals(EMAIL, server.state.session(signedUp)?.email)

        signIn(EMAIL, PASSWORD)
        val signedIn = waitFor("the sign-in session") { app.sessionManager.sessionToken()?.takeIf { it != signedUp } }
        assertEquals(EMAIL, server.state.session(signedIn)?.email)

        // the customer of that session reaches the app (the main screen's tabs wait for it)
        val customers = mutableListOf<Customer>()
        app.customerManager.observeCustomer().subscribe { customers.add(it) }
        val customer = waitFor("the customer") { customers.lastOrNull() }
        assertEquals(EMAIL, customer.accountName)
        assertEquals(server.state.account(EMAIL).uuid, customer.uuid)

        // the server ends its sessions: the next private call is answered 401 and the app signs out
        server.state.expireSessions()
        app.customerManager.customerRepository.refreshCustomer().subscribe({}, {})
        waitFor("the sign-out") { Unit.takeIf { app.sessionManager.sessionToken() == null } }
        assertNull(server.state.session(signedIn))
    }

    @Test
    fun aWrongPasswordIsRefusedAndOpensNoSession() {
        server.state.open(OTHER, null, null, PASSWORD)
        val login = signIn(OTHER, "Wrong#Pass123").screen as LoginFragment
        waitFor("the refusal") { Unit.takeIf { server.failedSignIns(OTHER) == 1 } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(login.viewModel.sessionManager.sessionToken())
        assertTrue(server.state.sessionsOf(server.state.account(OTHER)).isEmpty())
    }

    companion object {
        private const val EMAIL = "first.user@example.org"
        private const val OTHER = "second.user@example.org"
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
