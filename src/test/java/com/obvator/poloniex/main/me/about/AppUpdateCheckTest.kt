package com.obvator.poloniex.main.me.about

import android.content.Intent
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.me.settings.SettingsFragment
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The about page asks the exchange for its newest build; a newer one than this app is offered,
 * and the offer leads to the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AppUpdateCheckTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun aNewerBuildIsOfferedAndLeadsToTheStore() {
        server.publishRelease("2.46.0")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pushes the settings page onto the Conductor router directly, with no null-guarded extra.
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        // singleOrNull keeps waiting while there is no SettingsFragment, or more than one.
        val settings = waitFor("the settings") { main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().singleOrNull() }
        settings.binding.about.performClick()
        val about = waitFor("the about page") { main.supportFragmentManager.fragments.filterIsInstance<AboutFragment>().singleOrNull() }

        val tip = main.getString(R.string.new_version_tip)
        waitFor("the new-version tip", shown = { texts(about.binding.versionUpdate) }) {
            tip.takeIf { it in texts(about.binding.versionUpdate) }
        }
        about.binding.versionUpdate.performClick()
        // The newest dialog shown becomes the result only once it is a CommonTipsDialog.
        val reminder = waitFor("the update reminder") { ShadowDialog.getLatestDialog() as? CommonTipsDialog }
        reminder.findViewById<android.view.View>(R.id.bt_close).performClick()

        // Reads the next intent that the application recorded as started, here the one that the
        // dialog's button sent.
        val store = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${main.packageName}", store.dataString)
    }

    companion object {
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
