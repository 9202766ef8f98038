package com.belbetor.securitycenter

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.databinding.FragmentPhoneBinding
import com.belbetor.securitycenter.phone.PhoneFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J14: a finished phone binding brings the security center to the phone page with verification on;
 * switching it off only asks for confirmation, the switch stays on until the unbind is verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PhoneBindingTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun phonePageAfterBinding(): SecurityCenterActivity {
        val intent = SecurityCenterActivity.newIntent(
            RuntimeEnvironment.getApplication(), bizType = BizType.BIND_GA
        )
        val activity = Robolectric.buildActivity(SecurityCenterActivity::class.java, intent).setup().get()
        idle()
        activity.lifecycleScope.launch {
            activity.securityCenterManager.securityMfaSuccess(BizType.BIND_PHONE, "")
        }
        // The event is handed over on a background dispatcher; wait for the page to change.
        val deadline = System.currentTimeMillis() + 5_000
        while (activity.navController.currentDestination?.id != R.id.phoneFragment &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(10)
            idle()
        }
        return activity
    }

    private val SecurityCenterActivity.phonePage
        get() = ((supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PhoneFragment).binding as FragmentPhoneBinding

    @Test
    fun boundPhoneOpensThePhonePageSwitchedOn() {
        val activity = phonePageAfterBinding()

        assertEquals(R.id.phoneFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.phonePage.phoneSwitch.switchItem.isChecked)
    }

    @Test
    fun switchingOffAsksFirstAndKeepsTheSwitchOn() {
        val activity = phonePageAfterBinding()

        activity.phonePage.phoneSwitch.switchItem.isChecked = false
        idle()

        assertTrue(activity.phonePage.phoneSwitch.switchItem.isChecked)
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
