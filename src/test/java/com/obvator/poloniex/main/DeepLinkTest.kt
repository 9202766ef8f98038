/*
 * Starts MainActivity with link intents and checks where it routes them. A routed link starts a
 * further MainActivity carrying a root_controller extra; the wallet test feeds that intent back
 * into start to see the bottom navigation open on the wallet tab's futures page. Links with no
 * matching route, or to another web host, start no activity and leave a single
 * BottomNavigationController on the router's back stack. The login case goes through openLink and
 * checks that the sign-in activity is started while the bottom navigation stays shown.
 */
package com.obvator.poloniex.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.belbetor.authentication.AuthenticationActivity
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.BottomNavigationControllerBinding
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.MainScreens.openLink
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A link that reaches MainActivity (as intent data or the "appUrl" extra) opens its screen
 * through Navigator; a login link opens the sign-in screen over the bottom navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class DeepLinkTest {

    private fun start(intent: Intent): MainActivity {
        // setClass points any intent, even one with only an extra, at MainActivity before
        // Robolectric builds the activity from it.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Drains the main looper so routing work posted during setup has run before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun walletLinkOpensTheWalletTabOnItsFuturesPage() {
        val linked = start(link("polo://wallet/futures"))
        // nextStartedActivity gives the intent the linked activity started.
        val next = shadowOf(linked).nextStartedActivity
        assertEquals(RootController.WALLET_CONTROLLER, next.getSerializableExtra("root_controller"))

        // Starting that intent shows the outcome: one BottomNavigationController whose start_key
        // argument is the wallet, and Futures as the first value of the wallet tab stream.
        val main = start(next)
        val root = main.router.backstack.single().controller as BottomNavigationController
        assertEquals(BottomNavigationScreen.Wallet, root.args.getSerializable("start_key"))
        assertEquals(WalletTabScreen.Futures, main.navigationManager.walletTabScreens.blockingFirst())
    }

    @Test
    fun appUrlExtraIsFollowedLikeIntentData() {
        // This intent has no data: the link comes only from the appUrl extra, and it must route as
        // intent data would.
        val linked = start(Intent().putExtra("appUrl", "polo://markets"))
        val next = shadowOf(linked).nextStartedActivity
        assertEquals(RootController.MARKETS_CONTROLLER, next.getSerializableExtra("root_controller"))
    }

    @Test
    fun depositAndWithdrawLinksNamingACoinOpenTheirLists() {
        for ((uri, root) in listOf("polo://wallet/deposit/BTC" to RootController.DEPOSIT_CONTROLLER,
                "polo://wallet/withdraw/BTC" to RootController.WITHDRAW_LIST_CONTROLLER)) {
            val next = shadowOf(start(link(uri))).nextStartedActivity
            // The uri is the assertion message, so a failure names the link; the safe call lets a
            // missing intent fail the equality instead of throwing.
            assertEquals(uri, root, next?.getSerializableExtra("root_controller"))
        }
    }

    @Test
    fun unknownRouteOrForeignWebHostStaysOnTheBottomNavigation() {
        for (uri in listOf("polo://nowhere/at/all", "https://elsewhere.example.org/page")) {
            val main = start(link(uri))
            // Neither link may start an activity, and single() throws unless the back stack holds
            // exactly one entry, which must be the bottom navigation.
            assertNull(uri, shadowOf(main).nextStartedActivity)
            assertTrue(uri, main.router.backstack.single().controller is BottomNavigationController)
        }
    }

    /** The login link opens the sign-in screen, and the main screen beneath it keeps its bottom navigation. */
    @Test
    fun loginLinkOpensSignInOverTheBottomNavigation() {
        val main = openLink("polo://login")
        val signIn = shadowOf(main).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, signIn?.component?.className)
        // singleOrNull and as? turn a missing or different root into null, so the assertion below
        // reports it with its message.
        val root = main.router.backstack.singleOrNull()?.controller as? BottomNavigationController
        assertNotNull("the main screen has no root screen", root)
        // isShown requires the navigation view and each of its ancestors to be visible, not only
        // the view itself.
        assertTrue(BottomNavigationControllerBinding.bind(root!!.view!!).navigation.isShown)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
