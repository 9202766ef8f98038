/*
 * Runs one verification end to end against an in-process exchange server: the account is opened on
 * the server, signed in through the sign-in screen, then the verify activity is opened for a
 * withdrawal that needs only the e-mail factor. The test asks for a code, reads what the server
 * sent, submits a different code and expects the screen to stay open with no token, then submits
 * the sent code and expects RESULT_OK with an auth token in the result. The server starts once
 * before any test and is stopped after all of them.
 */
package com.belbetor.securityverify

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.design.view.inputs.TextActionInputWidget
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A sensitive action is verified by the code mailed to the signed-in account: a wrong code is
 * refused on the screen, the mailed one hands the server's auth token back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class VerifyByCodeTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun wrongCodeIsRefusedAndTheMailedOneGivesTheAuthToken() {
        // The account is created on the server before signing in, so the sign-in that follows has
        // an account with this password to accept.
        server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        val intent = SecurityVerifyActivity.newIntent(
            RuntimeEnvironment.getApplication(),
            SecurityItems(needVerifyAll = false, email = true, google = false, phone = false),
            BizType.WITHDRAW
        )
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, intent).setup().get()
        idle()
        // The verify screen is the primary fragment of the nav host in R.id.container; its view
        // model's state is what the later waits read.
        val screen = (verify.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SecurityVerifyFragment
        // The send button sends nothing until the screen has the account's e-mail from the server.
        waitFor("the account's e-mail") { screen.viewModel.state.value.email }
        val code = verify.findViewById<TextActionInputWidget>(R.id.emailLayout)
        code.getBtnAction().performClick()
        // The right code is read from the server itself, so the test knows it without any mailbox.
        val mailed = waitFor("the mailed code") { server.sentCode(EMAIL) }

        // Picks a code certain to differ from the sent one: if the server sent "000000" the wrong
        // code is "111111", otherwise it is "000000".
        code.viewInput.setText(if (mailed == "000000") "111111" else "000000")
        idle()
        verify.findViewById<View>(R.id.verifyButton).performClick()
        // The wait ends once the state is no longer loading, that is, once the answer to the wrong
        // code has been handled; only then are the still-open activity and the missing token
        // checked.
        waitFor("the refusal") { screen.viewModel.state.value.takeIf { !it.isLoading } }
        assertFalse(verify.isFinishing)
        assertNull(screen.viewModel.state.value.authToken)

        code.viewInput.setText(mailed)
        idle()
        verify.findViewById<View>(R.id.verifyButton).performClick()
        // With the right code the activity finishes; its result code must be RESULT_OK and
        // getAuthTokenResult must find a token in the result intent.
        waitFor("the verified action") { verify.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertNotNull(SecurityVerifyActivity.getAuthTokenResult(
            ActivityResult(shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        ))
    }

    companion object {
        private const val EMAIL = "careful.sender@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * lateinit: set in start() before any test runs and handed to stop() after all of them.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            // Starts the server before Robolectric creates the test's application, so the server
            // URL property already points here when the app reads it.
            server = LocalServer.start()
        }

        /**
         * Closes the server and puts the server URL property back once the class is done.
         */
        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
