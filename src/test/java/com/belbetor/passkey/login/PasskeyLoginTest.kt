package com.belbetor.passkey.login

import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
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

/**
 * The passkey sign-in: an account with a bound passkey, entered on the sign-in screen, goes on to
 * the passkey page, which shows the account masked and fetches the server's challenge naming that
 * passkey, up to where the phone's passkey service takes over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PasskeyLoginTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun anAccountWithAPasskeyOpensThePasskeyPageWithItsChallenge() {
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        Passkeys.bind(server.state, account, "passkey-of-this-phone", "Pixel 8")
        val activity = openAuthentication(isLogin = true)
        val form = (activity.screen as LoginFragment).binding as FragmentLoginBinding
        form.userInfoContainer.authInput.viewInput.setText(EMAIL)
        shadowOf(Looper.getMainLooper()).idle()
        // A phone with a passkey service starts the screen with the password hidden, so that the
        // next step asks the server how the account signs in (this host has no such service).
        form.passwordGroup.visibility = View.GONE
        form.loginButton.performClick()

        val page = waitFor("the passkey page") { activity.screen as? PasskeyLoginFragment }
        val challenge = waitFor("the challenge") { page.viewModel.state.value.passkeyChallenge }
        assertEquals(EMAIL, challenge.loginName)
        assertEquals(listOf("passkey-of-this-phone"), challenge.allowCredentials?.map { it.id })
        assertEquals("pass****user@exa*****org", page.binding.tvMail.text.toString())
    }

    companion object {
        private const val EMAIL = "passkey.user@example.org"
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
