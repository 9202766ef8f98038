/*
 * The test opens the settings page on MainActivity's router through a CommonController, taps its
 * language row, and picks the third entry of LanguageSelectorFragment's list. It then checks the
 * locale LanguageSetting reports, the locale string and position the selector stores in its shared
 * preferences, and that the picked adapter row is the only one marked selected. androidx.startup's
 * provider is started before the test, and the device key store is installed once per class.
 */
package com.obvator.poloniex.main.language

import android.os.Looper
import androidx.startup.InitializationProvider
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.me.settings.SettingsFragment
import java.util.Locale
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
 * The language row of the settings screen opens the language list; a pick sets the app's locale
 * and is remembered for the list's next opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class LanguageSelectorFragmentTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs queued main-looper work, so each push or click has taken effect before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun settingsLanguageRowOpensTheListAndAPickSetsTheLocale() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // SETTINGS is pushed with no arguments bundle.
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        idle()
        // single() fails unless exactly one SettingsFragment is attached.
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        settings.binding.languageSection.performClick()
        idle()
        val selector = main.supportFragmentManager.fragments.filterIsInstance<LanguageSelectorFragment>().single()
        val list = selector.binding.languageListView
        val languages = main.resources.getStringArray(com.obvator.poloniex.R.array.language_string_array)
        // The list shows exactly one row per entry of language_string_array.
        assertEquals(languages.size, list.adapter.count)

        // A view is built for position 2 and passed with id 2L, as a tap on the third row would
        // deliver it.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2L)
        idle()

        // Locale.US is only the fallback when no language is stored, so a pass means the pick was
        // saved.
        assertEquals(Locale.SIMPLIFIED_CHINESE, LanguageSetting.getLanguageWithDefault(main, Locale.US))
        assertEquals(Locale.SIMPLIFIED_CHINESE.toString(), selector.sharedPreferences.getString("current_languague", null))
        // The default 100 would surface if the position had never been written.
        assertEquals(2, selector.sharedPreferences.getInt("language_position", 100))
        val rows = (list.adapter as LanguageAdapter).items
        assertTrue(rows[2].selected)
        // Selecting a row must clear the mark on every other row, leaving exactly one.
        assertEquals(1, rows.count { it.selected })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
