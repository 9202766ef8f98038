package com.obvator.poloniex.main.me.settings

import android.os.Looper
import android.view.WindowManager
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun keepScreenOnSwitchKeepsTheScreenOnAndIsRemembered() {
        val (main, settings) = openSettings()
        assertFalse(settings.binding.keepScreenOn.switchItem.isChecked)

        settings.binding.keepScreenOn.performClick()
        idle()

        assertTrue(settings.binding.keepScreenOn.switchItem.isChecked)
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(settings.sharedPreferences.getBoolean("keep-screen-on", false))

        settings.binding.keepScreenOn.performClick()
        idle()
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        assertFalse(settings.sharedPreferences.getBoolean("keep-screen-on", true))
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
