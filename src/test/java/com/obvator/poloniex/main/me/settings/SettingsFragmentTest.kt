package com.obvator.poloniex.main.me.settings

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The settings screen opens on the main router as the app pushes it, and its switches act; a
 * picked display currency shows on the settings screen, and again the next time it opens; a picked
 * dark theme dresses the program's screens from then on.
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

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Closing the screens clears the shared screen hooks that their pages set. */
    @After
    fun closeScreens() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also(opened::add).get()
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

    /** Picks the row showing [text] in the list sheet the screen opened. */
    private fun pick(text: String) {
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(com.obvator.poloniex.R.id.list_view)
        shadowOf(list).performItemClick((0 until list.count).first { list.getItemAtPosition(it) == text })
        idle()
    }

    private val View.description get() = findViewById<TextView>(com.obvator.poloniex.R.id.description).text.toString()

    @Test
    fun aPickedCurrencyShowsWhenSettingsOpenAgain() {
        val (_, settings) = openSettings()
        settings.binding.currencySection.performClick()
        pick("EUR")
        assertEquals("EUR", settings.binding.currencySection.description)

        val (_, again) = openSettings()
        assertEquals("EUR", again.binding.currencySection.description)
    }

    @Test
    fun aPickedDarkThemeDressesTheScreensFromThenOn() {
        val (main, settings) = openSettings()
        val dark = main.getString(com.obvator.poloniex.R.string.dark_mode)
        settings.binding.darkTheme.performClick()
        pick(dark)

        val (again, reopened) = openSettings()
        assertEquals(com.obvator.poloniex.R.style.PoloStyle_Dark, shadowOf(again).callGetThemeResId())
        assertEquals(dark, reopened.binding.darkTheme.description)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
