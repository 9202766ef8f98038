/*
 * Drives the Google Authenticator setup the way a person would, using a local exchange server that
 * is started once for the class. The test signs in, opens the security centre, goes through the
 * intro and the mailed-code check, then reads the key shown on the details page. It works out that
 * key's current six-digit code, types it in and expects the authenticator page's switch to be on.
 * The code is computed by `currentCode`, so the test never needs to know the server's secret
 * beyond what the page displays.
 */
package com.belbetor.securitycenter

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.databinding.FragmentGaBinding
import com.belbetor.securitycenter.databinding.FragmentGaDetailsBinding
import com.belbetor.securitycenter.databinding.FragmentGaIntroBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.ga.GAFragment
import com.belbetor.securitycenter.ga.details.GADetailsFragment
import com.belbetor.securitycenter.ga.intro.GAIntroFragment
import com.belbetor.securitycenter.security.SecurityFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import exchange.ExchangeServer
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The overview's authenticator row opens the intro; once the action is verified, the details
 * page shows the key to enter into the app, and the app's current code binds it: the authenticator
 * page shows it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class GoogleAuthenticatorSetupTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * The fragment the nav host currently shows, so each step can cast it to the page it expects;
     * the cast fails if another page is on top.
     */
    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun theKeysCurrentCodeBindsTheAuthenticator() {
        // Opens a fresh account on the local server with the test's e-mail and password, so the
        // sign-in below has an account to use.
        server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        // Lets the queued fragment transactions run, so the overview is the shown fragment before
        // its row is clicked.
        idle()
        ((centre.shown as SecurityFragment).binding as FragmentSecurityBinding).securityItemGoogle.performClick()
        idle()

        ((centre.shown as GAIntroFragment).binding as FragmentGaIntroBinding).continueButton.performClick()
        // The continue button starts the verify screen for a result; this passes it and hands the
        // result back to the security centre.
        verifyByMailedCode(centre, server, EMAIL)
        // The server answers on other threads, so the page change is polled instead of checked
        // once.
        val details = waitFor("the details page") { centre.shown as? GADetailsFragment }
        // The key is read from the copy widget's text, which is the same string a person would
        // type into the authenticator app.
        val key = details.requireView().findViewById<TextView>(R.id.copy_code_widget).text.toString()
        (details.binding as FragmentGaDetailsBinding).authenticator.viewInput.setText(currentCode(key))
        // Runs the main thread so the typed code is handled before continue is pressed.
        idle()
        (details.binding as FragmentGaDetailsBinding).continueButton.performClick()

        val page = waitFor("the authenticator page") { centre.shown as? GAFragment }
        assertTrue((page.binding as FragmentGaBinding).googleAuthenticatorSwitch.isChecked)
    }

    /** The authenticator app's code for the key now (RFC 6238: HMAC-SHA1 over 30-second steps). */
    private fun currentCode(base32Key: String): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        // Each base32 character becomes its 5-bit index, so the key must be made only of the
        // alphabet's characters; for example "B" becomes "00001".
        val bits = base32Key.map { alphabet.indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
        // Whole bytes are taken from the bit string and leftover bits are dropped; for example, 16
        // characters give 80 bits, which is 10 bytes, and 26 characters give 130 bits, which is 16
        // bytes with 2 bits unused.
        val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        // The step number is the 30-second window count, for example 95_000 ms gives step 3,
        // written as 8 big-endian bytes.
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array())
        // The low 4 bits of the last byte pick an offset of 0 to 15; a 20-byte SHA-1 hash always
        // has 4 bytes from there.
        val offset = hash.last().toInt() and 0xf
        // Clearing the sign bit keeps the number non-negative, and the modulo keeps six digits,
        // left-padded so that 42 reads "000042".
        return "%06d".format((ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000)
    }

    /**
     * Holds one server for every test in the class; it is set in `start` before any test runs and
     * stopped after the last.
     */
    companion object {
        private const val EMAIL = "two.factors@example.org"
        private const val PASSWORD = "Right#Pass123"
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The device key store is installed before the server starts and before any screen is
            // built.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
