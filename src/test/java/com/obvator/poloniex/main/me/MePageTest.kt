/*
 * Checks the Me page of a signed-in account against what the local server keeps. The test opens an
 * account, puts a NEW badge on the referrals entry and marks the KYC review passed. It then starts
 * MainActivity straight on the Me controller and waits for each profile field as it loads. It
 * checks that only the referrals entry carries a badge, and that the toolbar's navigation icon
 * leaves just the bottom-navigation screen. The activity's controller is kept in a field so that
 * the @After step can end its lifecycle whether or not the test passed.
 */
package com.obvator.poloniex.main.me

import android.widget.ImageButton
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.R
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Kyc
import exchange.Me
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A signed-in user opens the Me page from the program's start and sees the profile the server
 * keeps (nickname, id, trading level, the KYC level once the review passed) and the badges the
 * platform puts on the page's entries; the toolbar's close icon closes the page, back to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MePageTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Null until a test builds the activity; closeScreen then skips the teardown.
     */
    private var app: ActivityController<MainActivity>? = null

    /** Closing the screen clears the shared screen hooks that its page set. */
    @After
    fun closeScreen() {
        // Lifecycle steps in order: pause, then stop, then destroy.
        app?.pause()?.stop()?.destroy()
    }

    @Test
    fun signedInMePageShowsTheProfileAndTheEntriesBadges() {
        val account = signedIn(server, EMAIL, PASSWORD)
        Me.corners(server.state).put("referrals", "NEW")
        // Must run before the page opens, so the page reads the passed review.
        Kyc.reviewed(server.state, account)

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        val me = waitFor("the Me page") { main.commonScreen as? MeFragment }

        waitFor("the nickname", shown = { me.binding.tvNickname.text }) {
            me.binding.tvNickname.text.toString().takeIf { it == account.loginName() }
        }
        // The label uses the full-width colon "：", and the assertion needs that exact character.
        assertEquals("ID：${account.userId}", me.binding.tvUid.text.toString())
        waitFor("the level", shown = { me.binding.tvLevel.text }) {
            me.binding.tvLevel.text.toString().takeIf { it == me.getString(R.string.user_level, "0") }
        }
        // The list can show before its badges arrive, so the wait lasts until some item carries
        // one.
        val items = waitFor("the badge") {
            (me.binding.rvActivity.adapter as MeFragment.ListAdapter).items.takeIf { list -> list.any { it.badgeText != null } }
        }
        assertEquals("NEW", items.single { it.textId == R.string.me_entrance_referral }.badgeText)
        // An entry that the server gave no badge keeps a null badge.
        assertNull(items.single { it.textId == R.string.my_orders_tab }.badgeText)
        waitFor("the verified KYC level", shown = { me.binding.btnKyc.text }) {
            me.binding.btnKyc.text.toString().takeIf { it == me.getString(R.string.kyc_base_certification) }
        }

        // The icon's button is found by identity with the navigation drawable; single fails if
        // none or several match.
        val toolbar = me.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>()
            .single { it.drawable === toolbar.navigationIcon }.performClick()
        // Passes only when the backstack holds the one bottom-navigation controller.
        waitFor("the main screen") { main.router.backstack.singleOrNull()?.controller as? BottomNavigationController }
        assertNull(main.commonScreen)
    }

    companion object {
        private const val EMAIL = "me.page@example.org"
        private const val PASSWORD = "Right#Pass123"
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
