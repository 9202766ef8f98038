package com.belbetor.securitycenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.ga.intro.GAIntroFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.SecurityItems
import org.junit.Assert.assertEquals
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
 * J13: binding an authenticator app starts on the intro page; once the action is verified, the
 * details page shows the key to enter into the app.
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openBindGa(): SecurityCenterActivity {
        val intent = SecurityCenterActivity.newIntent(
            RuntimeEnvironment.getApplication(), bizType = BizType.BIND_GA
        )
        val activity = Robolectric.buildActivity(SecurityCenterActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun bindGaOpensTheIntroPage() {
        val activity = openBindGa()

        assertEquals(R.id.gaIntroFragment, activity.navController.currentDestination?.id)
        val intro = activity.shown as GAIntroFragment
        assertEquals("What is 2fa", intro.binding.textWhatIs2fa.text.toString())
    }

    @Test
    fun verifiedSetupShowsTheKeyOnTheDetailsPage() {
        val activity = openBindGa()
        val intro = activity.shown as GAIntroFragment
        intro.googleAuth = GoogleAuth("otpauth://totp/user?secret=JBSWY3DPEHPK3PXP", "JBSWY3DPEHPK3PXP")

        intro.verifyLauncher.launch(
            SecurityVerifyActivity.newIntent(
                activity, SecurityItems(needVerifyAll = false, email = true, google = false, phone = false),
                BizType.BIND_GA
            )
        )
        val verify = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(
            verify.intent, Activity.RESULT_OK,
            Intent().putExtra("auth_token", "token").putExtra("biz_type", BizType.BIND_GA)
        )
        idle()

        assertEquals(R.id.gaDetailsFragment, activity.navController.currentDestination?.id)
        val key = activity.shown!!.requireView().findViewById<TextView>(R.id.copy_code_widget)
        assertEquals("JBSWY3DPEHPK3PXP", key.text.toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
