/*
 * Checks spot price alerts against a local exchange server shared by the whole class, with each
 * test under its own email so that one test's alerts stay out of another's counts. Each test opens
 * the account on the server, signs in through the app, and waits until the app's stored cookie
 * holds one of that account's sessions. It then opens the ETH_USDT reminder screen by pushing a
 * CommonController onto a fresh MainActivity and waits for the price form to show the pair's last
 * price. From there one test creates an alert and finds it in the alert list. Another first fills
 * the account to the server's limit and expects the limit dialog. A third turns notifications off
 * and follows the prompt to the system settings.
 */
package com.obvator.poloniex.main.ticketreminder

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceChangeReminderFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import com.belbetor.common.FragmentType
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceReminderFragment
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import exchange.ExchangeServer
import exchange.MarketsReminders
import exchange.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A price alert for a spot pair, set on the pair's reminder screen as the markets list and the
 * trade screen's "more" menu open it, is kept by the server and shown in the alert list; an account
 * that holds as many alerts as the server allows is told so and keeps no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PriceAlertTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Walks the fragment tree depth first, with each fragment followed by everything under its
     * child manager, so fragments nested at any depth are found.
     */
    private fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun open(type: FragmentType, arguments: Bundle?): MainActivity {
        // setup() takes the activity through create, start and resume, so its router takes the
        // controller straight away.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.router.pushController(RouterTransaction.with(CommonController(type, arguments)))
        return main
    }

    private fun signedIn(email: String): State.Account {
        // The account is opened on the server first, then the same email and password are signed
        // in through the app's screens.
        val account = server.state.open(email, null, null, PASSWORD)
        signIn(email, PASSWORD)
        // the app holds this account's session (not only the server), or the alert screen opens signed out
        waitFor("the session") {
            val cookie = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
            server.state.sessionsOf(account).firstOrNull { cookie?.contains(it.token) == true }
        }
        return account
    }

    /** The ETH/USDT reminder screen's price form, once the pair's last price shows on it. */
    private fun priceForm(reminder: MainActivity): SpotPriceReminderFragment =
        waitFor("the price form with the pair's last price", shown = { reminder.texts }) {
            // singleOrNull yields null while no form, or more than one, is attached; the form only
            // counts once some text on screen starts with 3200.00.
            reminder.supportFragmentManager.all().filterIsInstance<SpotPriceReminderFragment>().singleOrNull()
                ?.takeIf { reminder.texts.any { it.startsWith("3200.00") } }
        }

    private fun openEthReminder() = open(FragmentType.SPOT_REMINDER_TICKER, Bundle().apply {
        putString("symbol", "ETH_USDT")
        putString("source", "Kline")
    })

    @Test
    fun alertSetOnThePairIsListedWithItsPrice() {
        signedIn(EMAIL)

        val reminder = openEthReminder()
        val form = priceForm(reminder)
        form.binding.etPrice.setText("3500")
        form.binding.btCreateReminder.performClick()
        // A created alert finishes the reminder activity, so isFinishing marks the create as done.
        waitFor("the created alert to close the screen", shown = { reminder.texts }) { reminder.takeIf { it.isFinishing } }

        val list = open(FragmentType.TICKER_REMINDER, null)
        waitFor("the ETH/USDT alert at 3500 in the list", shown = { list.texts }) {
            // Both the pair and the price must show: some text starting with ETH, and one text
            // that is exactly 3500.
            list.texts.takeIf { it.any { text -> text.startsWith("ETH") } && "3500" in it }
        }
    }

    @Test
    fun alertPastTheLimitShowsTheLimitDialogAndIsNotKept() {
        // The server's alert store is filled directly, not through the app.
        val reminders = MarketsReminders.reminders(server.state)
        val account = signedIn(FULL_EMAIL)
        // Each stored alert gets its own BTC_USDT price, 70000 plus its index; a limit of 3 would
        // give 70000, 70001 and 70002.
        repeat(MarketsReminders.LIMIT) { reminders.put(server.state, account, "BTC_USDT", "${70000 + it}") }

        val reminder = openEthReminder()
        val form = priceForm(reminder)
        form.binding.etPrice.setText("3500")
        form.binding.btCreateReminder.performClick()

        val title = reminder.getString(R.string.ticker_reminder_create_limit_title)
        // Only a showing CommonTipsHorizontalDialog whose window text includes the limit title
        // counts.
        waitFor("the limit dialog", shown = { ShadowDialog.getLatestDialog() }) {
            (ShadowDialog.getLatestDialog() as? CommonTipsHorizontalDialog)
                ?.takeIf { it.isShowing && title in texts(it.window!!.decorView) }
        }
        // The screen stays open and the server still holds exactly LIMIT alerts, so the ETH alert
        // at 3500 was not kept.
        assertFalse(reminder.isFinishing)
        assertEquals(MarketsReminders.LIMIT, reminders.count(account))
    }

    @Test
    fun alertWithNotificationsOffAsksToAllowThemAndAllowOpensTheirSettings() {
        signedIn(MUTED_EMAIL)
        val reminder = openEthReminder()
        // The form is awaited while notifications are still on; they are switched off only after
        // the screen has loaded.
        priceForm(reminder)
        // the app's notifications are off
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // on the price change tab a tap on create asks for them; allow opens the app's notification settings
        val tabs = reminder.window.decorView.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == reminder.getString(R.string.amplitude_reminder) }.view.performClick()
        // The price change form counts only once its view is shown, not merely attached.
        val change = waitFor("the price change form") {
            reminder.supportFragmentManager.all().filterIsInstance<SpotPriceChangeReminderFragment>().singleOrNull()?.takeIf { it.view?.isShown == true }
        }
        change.binding.btCreateReminder.performClick()
        // Only a PushPermissionDialog that is showing counts; the last such one is taken if
        // several were shown.
        val prompt = waitFor("the notification prompt") { ShadowDialog.getShownDialogs().filterIsInstance<PushPermissionDialog>().lastOrNull { it.isShowing } }
        prompt.findViewById<View>(R.id.btn_allow).performClick()
        // Robolectric records the activity that allow starts instead of running it, and its action
        // must be the app notification settings.
        val settings = waitFor("the notification settings opened") { shadowOf(reminder).nextStartedActivity }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
    }

    companion object {
        private const val MUTED_EMAIL = "muted.alerts@example.org"
        private const val EMAIL = "alerting.user@example.org"
        private const val FULL_EMAIL = "full.alerts@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * The field is lateinit because start() sets it before any test runs.
         */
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
