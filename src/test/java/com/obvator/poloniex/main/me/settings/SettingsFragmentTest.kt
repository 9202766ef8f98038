package com.obvator.poloniex.main.me.settings

import android.os.Looper
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import org.junit.Assert.assertFalse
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
 * The settings screen opens on the main router as the app pushes it, and its switches act.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SettingsFragmentTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun withoutPlayServicesThePushSwitchStaysOffAndDisabled() {
        val (_, settings) = openSettings()
        assertFalse(settings.binding.pushNotification.switchItem.isChecked)
        assertFalse(settings.binding.pushNotification.isEnabled)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
