/*
 * Tests the QR sign-in of a web session from start to end against a local exchange server shared
 * by the class's tests. The test opens an account, signs the app in, asks the server for a web
 * sign-in and takes back its QR text. It then feeds a drawn frame of that code to the scanner
 * until the confirmation page replaces it. It confirms, and checks that the scanner finishes and
 * that the server holds a session for that code.
 */
package com.obvator.poloniex.main.login

import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ScanCodeControllerBinding
import com.obvator.poloniex.databinding.ScanLoginAuthControllerBinding
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.velrivex.android.shared.qrcode.camera.Frame
import exchange.ExchangeServer
import exchange.ScanLogin
import java.nio.ByteBuffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The scanner reads the QR code of a web sign-in; the confirmation page shows where the web
 * asks from, and confirming it gives the web a session of the account and closes the scanner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ScanLoginTest {

    @Before
    fun startProviders() {
        // Creates androidx.startup's provider so its initializers run before the test builds any
        // activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** The camera's frame of the code: its luminance plane, dark modules black. */
    private fun frameOf(text: String): Frame {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // Row-major fill, so x is i % width and y is i / width: with width 400, index 401 is (1,
        // 1); -1 is the byte 0xFF, full white luminance.
        val pixels = ByteArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0 else -1
        }
        return Frame().apply {
            buffer = ByteBuffer.wrap(pixels)
            // Sizes come from the matrix itself, so the metadata always agrees with the buffer's
            // length.
            metadata = Frame.Metadata().apply { width = matrix.width; height = matrix.height }
        }
    }

    @Test
    fun confirmedScanSignsTheWebIn() {
        // The account must exist on the server before signIn, and the app must be signed in before
        // the scan, since confirming hands the web this account's session.
        server.state.open(EMAIL, null, "+1", PASSWORD)
        signIn(EMAIL, PASSWORD)
        // The returned text is both what the QR encodes and the key that webSession looks up at
        // the end.
        val qr = ScanLogin.webLogin(server, "203.0.113.7", "Canada", "Firefox on Linux")
        val scanner = Robolectric.buildActivity(
            ScanCodeActivity::class.java, ScanCodeActivity.newInstance(RuntimeEnvironment.getApplication())
        ).setup().get()
        val host = scanner.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Only a gate: the result is dropped, and the frames are fed once the scanner is the shown
        // page.
        waitFor("the scanner") { host.childFragmentManager.primaryNavigationFragment as? ScanCodeFragment }
        val frame = frameOf(qr)

        // as a camera does, the scanner shown gets the code's frame until the confirmation page opens
        val page = waitFor("the confirmation page") {
            when (val shown = host.childFragmentManager.primaryNavigationFragment) {
                is ScanCodeFragment -> {
                    (shown.binding as ScanCodeControllerBinding).qrScanner.barcodeDetector.processFrame(frame)
                    // Returning null keeps waitFor polling, so each pass hands the scanner the
                    // same frame again.
                    null
                }
                else -> (shown as? ScanLoginAuthFragment)?.binding
            }
        } as ScanLoginAuthControllerBinding
        // The page shows the address passed to webLogin above.
        assertEquals("203.0.113.7", page.viewIPAddress.text.toString())
        page.authButton.performClick()

        // takeIf turns a scanner that is not yet finishing into null, so the wait lasts until
        // confirming closes it.
        waitFor("the scanner closed") { scanner.takeIf { it.isFinishing } }
        assertNotNull(ScanLogin.webSession(server, qr))
    }

    companion object {
        private const val EMAIL = "web.signer@example.org"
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
