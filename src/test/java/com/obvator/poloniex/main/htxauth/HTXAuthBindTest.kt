/*
 * Two Robolectric tests push the HTX_AUTH_BIND page onto MainActivity's router as a
 * CommonController with a Bundle of authorisation arguments, then check the agreement text. When
 * no account is given, the second test also taps the bind-other view and looks for the sign-in
 * fragment. androidx.startup's provider is started before each test, and the device key store is
 * installed once per class before any test runs. openBindPage idles the main looper after building
 * the activity and again after the push, so the views the assertions read exist by then.
 */
package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A validated partner-exchange authorisation opens the bind page on the main screen's router; a
 * signed-out user who binds another account is sent to the partner sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class HTXAuthBindTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs the tasks queued on the main looper, so posted work such as the router's fragment
     * transactions finishes before the next step reads views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openBindPage(htxAccount: String?): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the activity's own startup work settle before the bind page is pushed on top of it.
        idle()
        main.router.pushController(
            RouterTransaction.with(
                CommonController(
                    FragmentType.HTX_AUTH_BIND,
                    Bundle().apply {
                        putString("arg_state", "state")
                        putString("arg_token", "token")
                        putString("arg_redirect_uri", "app://callback")
                        // htxAccount may be null; the Bundle then holds a null string, and the
                        // page shows the generic agreement text instead of the account-specific
                        // one.
                        putString("arg_htx_account", htxAccount)
                    },
                )
            )
        )
        idle()
        return main
    }

    @Test
    fun theAuthorisedAccountIsNamedOnTheBindPage() {
        val withAccount = openBindPage("user@example.com")
        assertEquals(
            withAccount.getString(R.string.agreement_htx_account_info_with_account, "user@example.com"),
            withAccount.findViewById<TextView>(R.id.tv_agreement).text.toString()
        )
    }

    @Test
    fun signedOutBindOtherOpensThePartnerSignIn() {
        val main = openBindPage(null)
        assertEquals(
            main.getString(R.string.agreement_htx_account_info),
            main.findViewById<TextView>(R.id.tv_agreement).text.toString()
        )

        main.findViewById<TextView>(R.id.tv_bind_other).performClick()
        idle()

        // Only the activity's top-level fragments are searched, so the sign-in fragment must be
        // added directly on supportFragmentManager for this to pass.
        assertTrue(main.supportFragmentManager.fragments.any { it is HTXBindNewLoginFragment })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
